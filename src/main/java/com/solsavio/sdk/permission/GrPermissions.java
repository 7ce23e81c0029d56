/*
 * Holds one pending runtime-permission request: request asks the system only when at least one
 * listed permission is missing, storing the Activity and callback, and otherwise calls onGranted
 * at once with every permission. The answer comes through GrSDK.onRequestPermissionsResult; only
 * this class's request code is handled, and a new request before the answer replaces the stored
 * callback, so the earlier caller gets no reply. A GListener is wrapped in an adapter so both
 * listener kinds share this path.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.solsavio.sdk.interfaces.GListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Answers at once when all are held, else from the result GrSDK forwards. */
public class GrPermissions {
    /**
     * A fixed code, so results of permission requests made elsewhere in the host are ignored by
     * the check in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x4752;
    private static GrPermissions instance;
    private Activity activity;
    private OnPermissionCallback callback;

    public static GrPermissions getInstance() {
        if (instance == null) {
            instance = new GrPermissions();
        }
        return instance;
    }

    public void request(Activity activity, String[] permissions, GListener listener) {
        // The GListener is wrapped in an adapter so the same request path serves both callback
        // types.
        request(activity, permissions, new GListenerCallback(listener));
    }

    public void request(Activity activity, String[] permissions, OnPermissionCallback callback) {
        // The scan stops at the first missing permission, and the whole array is then requested,
        // granted ones included; an empty array skips the loop and reports onGranted with an empty
        // list.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                this.activity = activity;
                this.callback = callback;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // Called synchronously, before request returns.
        callback.onGranted(REQUEST_CODE, Arrays.asList(permissions), true);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A foreign request code or no pending callback is ignored, so the same result delivered
        // twice is reported once.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        OnPermissionCallback cb = callback;
        // Cleared before the call, so a callback that starts a new request keeps its own new
        // callback.
        callback = null;
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // True when the system would not show a rationale for at least one denied
                // permission, which is the case after the user chose not to be asked again.
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        // An empty result array, as from an interrupted request, counts as a denial with an empty
        // list.
        if (denied.isEmpty() && grantResults.length > 0) {
            cb.onGranted(requestCode, Arrays.asList(permissions), true);
        } else {
            cb.onDenied(requestCode, denied, never);
        }
    }

    private static class GListenerCallback implements OnPermissionCallback {
        final GListener listener;

        GListenerCallback(GListener listener) {
            this.listener = listener;
        }

        /**
         * Forwards both permission results to the GListener unchanged. The listener must be non-null,
         * or either callback throws.
         */
        public void onGranted(int requestCode, List<String> permissions, boolean all) {
            listener.onGranted(requestCode, permissions, all);
        }

        public void onDenied(int requestCode, List<String> permissions, boolean never) {
            listener.onDenied(requestCode, permissions, never);
        }
    }
}
