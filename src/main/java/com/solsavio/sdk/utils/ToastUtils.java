/*
 * Shows short toasts, either on a given Context or on the one GrSDK holds.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.solsavio.sdk.common.GrSDK;

public class ToastUtils {
    public static void toastShow(Context context, String msg) {
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShow(String msg) {
        toastShow(GrSDK.getInstance().getContext(), msg);
    }
}
