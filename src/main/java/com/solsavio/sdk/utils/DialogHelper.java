/*
 * Keeps at most one blocking progress dialog: showing a new one first dismisses the one held in
 * the static field.
 */
package com.solsavio.sdk.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogHelper {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context, String msg) {
        hideProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Not cancelable, so the back button cannot close it; it stays until hideProgressDialog
        // runs.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
