/*
 * Resolves a string resource by name in the application's own package.
 */
package com.solsavio.sdk.utils;

import android.app.Application;

import com.solsavio.sdk.common.GrSDK;

public class GrRUtil {
    /** The app's string resource of this name. */
    public static String string(String name) {
        Application app = GrSDK.getInstance().getApplication();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }
}
