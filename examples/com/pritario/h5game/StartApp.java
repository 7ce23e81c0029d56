/*
 * Boots MainActivity under Robolectric and gives its permission request a grant before reading the
 * WebView's shadow, since MainActivity calls loadGame only from its permission listener.
 */
package com.pritario.h5game;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.pritario.h5game.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

/** Starts MainActivity under Robolectric, grants phone state when asked, prints what the page got. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These are the permissions MainActivity asked for in onCreate, handed back unchanged with
        // the grant.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("asked for: " + Arrays.toString(asked));
        // One PERMISSION_GRANTED per asked permission, which matches the single READ_PHONE_STATE
        // request onCreate makes.
        activity.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // setContentView(webView) made the X5 WebView the first child of the content frame.
        WebView x5 = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // getView exposes the platform WebView inside the X5 one, and its shadow records the
        // loaded URL, the headers and the bound bridge objects.
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        System.out.println("loaded: " + web.getLastLoadedUrl() + " headers " + web.getLastAdditionalHttpHeaders());
        System.out.println("JS bridge: " + MainActivity.JS_BRIDGE + " -> "
                + web.getJavascriptInterface(MainActivity.JS_BRIDGE).getClass().getName());
    }
}
