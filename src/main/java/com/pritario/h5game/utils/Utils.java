/*
 * Stores and reads strings in the private SharedPreferences file "h5game". saveData uses apply, so
 * the value can be read at once while the write to disk finishes in the background.
 */
package com.pritario.h5game.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {
    private static final String PREFS = "h5game";

    public static void saveData(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** null when nothing was saved under key. */
    public static String getData(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
