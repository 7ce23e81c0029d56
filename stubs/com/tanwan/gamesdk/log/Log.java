// Stand-in for the Tanwan sign-in/billing SDK's logger: writes to android.util.Log.
package com.tanwan.gamesdk.log;

public class Log {
    public static void i(String msg) { android.util.Log.i("tanwan", msg); }
    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }
    public static void e(String msg) { android.util.Log.e("tanwan", msg); }
    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
