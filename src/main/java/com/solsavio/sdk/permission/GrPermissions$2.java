package com.solsavio.sdk.permission;

import com.solsavio.sdk.interfaces.GListener;

import java.util.List;

class GrPermissions$2 implements OnPermissionCallback {
    final   GrPermissions           this$0;
    final   GListener listener;

    GrPermissions$2(GrPermissions this$0, GListener listener) {
        this.this$0 = this$0;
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
