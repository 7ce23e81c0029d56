/*
 * Drives MainActivity under Robolectric and checks two directions: calls made on the page's
 * JavaScript bridge reach the TwAPI singleton, and SDK answers come back to the page as
 * javascript: URLs loaded into the WebView. Each test calls start(), which builds the activity,
 * takes the platform WebView out from under the X5 view in the content layout, and fetches the
 * bridge object. The SDK records each call by name in sdk.calls. clear() empties that record
 * before every test, so assertions see only the current test's calls. stop() tears down whatever
 * activity is still alive.
 */
package com.pritario.h5game.activity;

import static android.Manifest.permission.*;
import static android.content.Context.TELEPHONY_SERVICE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.*;
import android.view.Surface;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;

import com.belretix.mobile.fgcq.BuildConfig;
import com.pritario.h5game.interfaceListener.PermissionListener;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.x5WebView.BaseJsObject;
import com.tanwan.game.sdk.TWPayParams;
import com.tanwan.game.sdk.TWUserExtraData;
import com.tanwan.gamesdk.TwAPI;
import com.tanwan.gamesdk.manager.PolicyPermissionRequestManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One TwAPI instance serves every test in the class, which is why its calls map must be
     * cleared in clear() rather than rebuilt.
     */
    private final TwAPI sdk = TwAPI.getInstance();
    private ActivityController<MainActivity> app;
    private MainActivity activity;
    private android.webkit.WebView view;
    private ShadowWebView web;
    private BaseJsObject page;

    /** Starts the app; READ_PHONE_STATE is held unless the test asks otherwise. */
    private void start(boolean phoneState) {
        // Granting before setup() means the activity finds READ_PHONE_STATE already held and loads
        // at once; without it the activity first asks, as the first test checks.
        if (phoneState) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        // The content view's first child is the X5 WebView; its getView() yields the android
        // WebView whose shadow records loaded URLs, extra headers and registered JavaScript
        // interfaces.
        view = (android.webkit.WebView) ((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getView();
        web = shadowOf(view);
        // Calling this object's methods directly plays the part of the page's script; the results
        // are read back through web.getLastLoadedUrl().
        page = (BaseJsObject) web.getJavascriptInterface(MainActivity.JS_BRIDGE);
    }

    @Before public void clear() { sdk.calls.clear(); }

    /**
     * runPermissionsAndLifecycleReachSdk destroys its own activity, so the teardown is skipped
     * when the current activity is already destroyed.
     */
    @After public void stop() { if (!activity.isDestroyed()) app.pause().stop().destroy(); }

    /**
     * Reflective access to TwAPI's private fields: the instance field listener and the static paid
     * flag, read or set by the tests below.
     */
    private static Field sdkField(String name) throws Exception {
        Field f = TwAPI.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test public void startAsksPhoneStateThenLoadsGameAndAnswersFromAssets() throws Exception {
        start(false);
        // Without the permission the activity's first step is the request, and no URL is loaded
        // until the result arrives.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(web.getLastLoadedUrl());
        // Even a denial lets the game load: the build's URL goes out with the build's Referer
        // header.
        activity.onRequestPermissionsResult(100, new String[]{READ_PHONE_STATE}, new int[]{PERMISSION_DENIED});
        assertEquals(BuildConfig.URL, web.getLastLoadedUrl());
        assertEquals(BuildConfig.UrlHeadersReferer, web.getLastAdditionalHttpHeaders().get("Referer"));
        // an asset every AssetManager holds (the framework's); a missing one goes to the network
        WebResourceResponse r = web.getWebViewClient().shouldInterceptRequest(view, "https://res.example/images/clock_font.png");
        assertEquals("image/png", r.getMimeType());
        // Byte counts are compared rather than contents: the intercepted response must carry the
        // whole asset that the path after the host names.
        assertEquals(activity.getAssets().open("images/clock_font.png").available(), r.getData().available());
        assertNull(web.getWebViewClient().shouldInterceptRequest(view, "https://res.example/absent.js"));
    }

    @Test public void loginFailLogoutAndDeleteReachPageAndSdk() throws Exception {
        start(true);
        page.loginSDK();
        // The SDK succeeds as guest user 1. The JSON is passed as a JavaScript string literal, so
        // its quotes appear escaped twice in the Java source.
        assertEquals("javascript:onLoginSucc(\"{\\\"result\\\":1,\\\"sdkUserName\\\":\\\"guest\\\",\\\"userId\\\":1,"
                + "\\\"token\\\":\\\"guest-token\\\"}\")", web.getLastLoadedUrl());
        ((TwAPI.Listener) sdkField("listener").get(sdk)).onLoginFail("refused");
        // The listener that the activity registered with the SDK is told that login failed; the
        // page gets result 0 and no reason text.
        assertEquals("javascript:onLoginFail(\"{\\\"result\\\":0}\")", web.getLastLoadedUrl());
        page.logout();
        assertEquals("javascript:onLogout(\"{\\\"result\\\":1,\\\"userId\\\":1}\")", web.getLastLoadedUrl());
        page.deleteAccount();
        // For deleteAccount nothing comes back to the page; only its arrival at the SDK is
        // checked.
        assertTrue(sdk.calls.keySet().containsAll(Arrays.asList("login", "logout", "deleteAccount")));
    }

    @Test public void backPressExitsThroughSdkAndCloses() {
        // With no logged-in user, back press finishes the activity directly without involving the
        // SDK.
        LoginXJ.getInstance().user = null;
        start(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The first activity is destroyed by hand so that a fresh one is built; stop() then
        // handles the second one.
        app.pause().stop().destroy();
        start(true);
        page.loginSDK();
        activity.onBackPressed();
        // After a login, back press goes through the SDK's exit and tells the page through
        // onExitGame before finishing.
        assertTrue(sdk.calls.containsKey("exit"));
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:onExitGame("));
        assertTrue(activity.isFinishing());
    }

    @Test public void rechargeFillsParamsAndAnswerReachesPage() throws Exception {
        start(true);
        page.showRecharge("{\"userId\":\"u1\",\"price\":600,\"productName\":\"gems\",\"releId\":\"r9\",\"releLevel\":12,\"vip\":\"3\"}");
        // The order is payV2's second argument. The page's releId and releLevel arrive as roleId
        // and roleLevel, the number types are kept, and a missing serverId becomes "".
        TWPayParams p = (TWPayParams) sdk.calls.get("payV2")[1];
        assertEquals(600, p.values.get("price"));
        assertEquals("r9", p.values.get("roleId"));
        assertEquals(12, p.values.get("roleLevel"));
        assertEquals("", p.values.get("serverId"));
        // With TwAPI's paid flag false, the page is told result 0.
        assertEquals("javascript:onPayResult(\"{\\\"result\\\":0}\")", web.getLastLoadedUrl());
        // paid is static, so it is reset in finally; otherwise later tests would see paid orders
        // even after a failed assertion.
        sdkField("paid").set(null, true);
        try {
            page.showRecharge("{\"price\":1}");
            assertEquals("javascript:onPayResult(\"{\\\"result\\\":1}\")", web.getLastLoadedUrl());
        } finally {
            sdkField("paid").set(null, false);
        }
        sdk.calls.clear();
        // Unparsable JSON is dropped before reaching the SDK.
        page.showRecharge("{not json");
        assertFalse(sdk.calls.containsKey("payV2"));
    }

    @Test public void pageCallsReachSdkAndDevice() {
        start(true);
        page.subUserInfo("{\"roleName\":\"hero\",\"power\":77}");
        // submitExtendData receives the role data as its second argument, with fields copied under
        // the page's own names and 77 kept as a number.
        TWUserExtraData d = (TWUserExtraData) sdk.calls.get("submitExtendData")[1];
        assertEquals("hero", d.values.get("roleName"));
        assertEquals(77, d.values.get("power"));
        page.saveData("level", "5");
        assertEquals("5", page.getData("level"));
        page.showTip("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        page.openUrl("https://example.org/news");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/news", opened.getDataString());
        assertEquals("Stand-in user agreement", page.getAgreement());
        page.showAgreementDialog();
        page.startGameCenter();
        page.extraChanged(7, "x", null);
        assertTrue(sdk.calls.keySet().containsAll(Arrays.asList("showAgreementDialog", "startGameCenter", "extraChanged")));
        // Each title/desc pair becomes one Permission in request order: the first pair maps to
        // CAMERA and the second to RECORD_AUDIO, as shown by PolicyPermissionRequestManager.last.
        page.requestPermission("{\"title\":\"Camera\",\"desc\":\"scan\",\"title2\":\"Mic\",\"desc2\":\"talk\"}");
        List<PolicyPermissionRequestManager.Permission> asked = PolicyPermissionRequestManager.last;
        assertEquals("Permission{Camera, scan, [" + CAMERA + "]}", asked.get(0).toString());
        assertEquals("Permission{Mic, talk, [" + RECORD_AUDIO + "]}", asked.get(1).toString());
    }

    @Test public void pageQueries() {
        start(true);
        // This is the PhoneStateListener the activity registered with the telephony service;
        // calling it directly feeds signal changes.
        PhoneStateListener phone = shadowOf((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).getListener();
        phone.onSignalStrengthsChanged(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(-85, 0, 0),
                new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), new CellSignalStrengthLte(), new CellSignalStrengthNr()));
        phone.onSignalStrengthsChanged(new SignalStrength()); // unknown: the last level stays
        // The GSM reading of -85 dBm set level 4, and the following reading with no known strength
        // left that level in place.
        assertEquals(4, page.getSignalLevel());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(page.isWifi());
        // Once the active network is Wi-Fi, the level follows WifiManager's five-level scale for
        // -55 dBm instead of the cellular reading.
        assertEquals(WifiManager.calculateSignalLevel(-55, 5), page.getSignalLevel());
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 60));
        // The sticky battery broadcast only reaches the receiver once the main looper runs. Level
        // 30 of scale 60 gives 50 percent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, page.getBattery());
        assertTrue(page.checkPermission(READ_PHONE_STATE));
        assertFalse(page.checkPermission(CAMERA));
        assertEquals(0, page.getNotchSize());
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // The rotation is read live from the default display, so changing the shadow display is
        // enough.
        assertEquals(Surface.ROTATION_90, page.getScreenRotation());
    }

    @Test public void runPermissionsAndLifecycleReachSdk() {
        start(true);
        final List<String> answers = new ArrayList<>();
        PermissionListener l = new PermissionListener() {
            public void onGranted() { answers.add("granted"); }
            public void onDenied(List<String> denied) { answers.add("denied " + denied); }
        };
        // READ_PHONE_STATE is already held, so the listener hears onGranted at once and no request
        // is made.
        activity.requestRunPermisssion(new String[]{READ_PHONE_STATE}, l);
        activity.requestRunPermisssion(new String[]{CAMERA, RECORD_AUDIO}, l);
        // Both results use request code 100. A mix of granted and denied calls onDenied with only
        // the refused permission, and a later all-granted result for the same permissions calls
        // onGranted.
        activity.onRequestPermissionsResult(100, new String[]{CAMERA, RECORD_AUDIO}, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        activity.onRequestPermissionsResult(100, new String[]{CAMERA, RECORD_AUDIO}, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals("[granted, denied [" + RECORD_AUDIO + "], granted]", answers.toString());
        // The controller chain fires each lifecycle callback the activity forwards;
        // onActivityResult is called directly because the chain offers no step for it.
        app.pause().stop().restart().start().resume().newIntent(new Intent("again"))
                .saveInstanceState(new Bundle()).configurationChange(new Configuration()).windowFocusChanged(true);
        activity.onActivityResult(1, 2, null);
        assertTrue(sdk.calls.keySet().containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onSaveInstanceState", "onConfigurationChanged", "onWindowFocusChanged",
                "onActivityResult", "onRequestPermissionsResult")));
        app.pause().stop().destroy();
        // onDestroy is only forwarded on destruction, so it is checked after the final teardown.
        assertTrue(sdk.calls.containsKey("onDestroy"));
    }
}
