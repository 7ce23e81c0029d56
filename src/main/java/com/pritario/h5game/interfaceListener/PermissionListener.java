/*
 * Answer to a permission request: onGranted, or onDenied with the refused names.
 */
package com.pritario.h5game.interfaceListener;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
