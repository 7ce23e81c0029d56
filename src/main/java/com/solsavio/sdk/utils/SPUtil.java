/*
 * Reads and writes flags, strings and ints in one private preferences file of GrSDK's Application.
 * sp() reopens the file on each call.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.common.GrSDK;

/** The SDK's SharedPreferences ("solsavio_sp"). */
public class SPUtil {
    private static SharedPreferences sp() {
        return GrSDK.getInstance().getApplication().getSharedPreferences("solsavio_sp", Context.MODE_PRIVATE);
    }

    public static void share(String key, boolean value) {
        // apply() writes to disk in the background and reports no failure, while readers see the
        // new value in memory at once.
        sp().edit().putBoolean(key, value).apply();
    }

    public static void share(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void share(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolValue(String key) {
        return sp().getBoolean(key, false);
    }

    public static String getStringValue(String key) {
        // A missing key reads as "" here and as false in getBoolValue, so an absent key looks the
        // same as a stored empty string or false.
        return sp().getString(key, "");
    }
}
