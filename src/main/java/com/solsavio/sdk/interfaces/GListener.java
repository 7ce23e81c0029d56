/*
 * Receives GrPermissions outcomes: all granted, or the denied list plus whether any may no longer
 * show a rationale.
 */
package com.solsavio.sdk.interfaces;

import java.util.List;

public interface GListener {
    void onGranted(int requestCode, List<String> permissions, boolean all);

    void onDenied(int requestCode, List<String> permissions, boolean never);
}
