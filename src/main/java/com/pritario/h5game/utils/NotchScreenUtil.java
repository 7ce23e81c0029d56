package com.pritario.h5game.utils;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.pritario.h5game.activity.MainActivity;

/**
 * DisplayCutout needs API 28; on older devices these throw an Error, which BaseJsObject catches.
 */
public class NotchScreenUtil {

    public static boolean hasNotchInScreen(Activity activity) {
        return getNotchSize(activity) > 0;
    }

    /** The largest cutout inset in pixels, 0 when the screen has none. */
    public static int getNotchSize(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        return Math.max(Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()),
                Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }

    /** Surface.ROTATION_0 .. ROTATION_270 of MainActivity's display. */
    public static int getScreenRotation() {
        return MainActivity.instance.getWindowManager().getDefaultDisplay().getRotation();
    }
}
