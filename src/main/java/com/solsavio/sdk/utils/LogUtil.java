/*
 * Writes info and error lines under the tag GrSDK; e formats them as "title: msg (code)".
 */
package com.solsavio.sdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "GrSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String title, String msg, int code) {
        Log.e(TAG, title + ": " + msg + " (" + code + ")");
    }
}
