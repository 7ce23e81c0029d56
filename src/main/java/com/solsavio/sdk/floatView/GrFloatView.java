/*
 * Lazily created singleton holding the float view; onDestroyFloatView detaches it from its parent
 * ViewGroup when attached and clears the reference either way, so a second call does nothing.
 */
package com.solsavio.sdk.floatView;

import android.view.View;
import android.view.ViewGroup;

public class GrFloatView {
    private static GrFloatView instance;
    private View floatView;

    public static GrFloatView getInstance() {
        if (instance == null) {
            instance = new GrFloatView();
        }
        return instance;
    }

    /** Removes the float view if it is shown. */
    public void onDestroyFloatView() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
