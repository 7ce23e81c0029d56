/*
 * Lazily creates one shared main-thread Handler; the synchronized getHandler lets any thread post
 * UI work through it.
 */
package com.solsavio.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    private static Handler handler;

    /** A Handler on the main thread. */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
