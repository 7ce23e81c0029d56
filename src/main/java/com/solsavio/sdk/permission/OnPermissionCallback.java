/*
 * Reports a permission request's result through one granted and one denied call, each carrying its
 * request code.
 */
package com.solsavio.sdk.permission;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(int requestCode, List<String> permissions, boolean all);

    void onDenied(int requestCode, List<String> permissions, boolean never);
}
