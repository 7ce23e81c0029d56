/*
 * Builds an X5 WebView as the whole content view, can serve the page's requests from the app's
 * assets, and binds BaseJsObject under JS_BRIDGE so the page can call native code. The Tanwan
 * listener passes login and exit outcomes to LoginXJ and posts pay outcomes to EventBus, and
 * onEvent turns each event into a call to the page's JS function for its type. The game URL loads
 * only after the phone-state permission request is answered, whether it was granted or denied.
 * Lifecycle callbacks are relayed to LoginXJ.
 */
package com.pritario.h5game.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belretix.mobile.fgcq.BuildConfig;
import com.pritario.h5game.cacheWebView.WebResourceResponseAdapter;
import com.pritario.h5game.common.BaseActivity;
import com.pritario.h5game.common.EventParam;
import com.pritario.h5game.interfaceListener.PermissionListener;
import com.pritario.h5game.sdk.DevInfo;
import com.pritario.h5game.sdk.LoginXJ;
import com.pritario.h5game.sdk.PurchaseXJ;
import com.pritario.h5game.x5WebView.BaseJsObject;
import com.tanwan.game.sdk.verify.TwUser;
import com.tanwan.gamesdk.TwAPI;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

/** Hosts the H5 game page in an X5 WebView and joins it to the Tanwan SDK through LoginXJ. */
public class MainActivity extends BaseActivity {

    /** The name the page calls BaseJsObject by. */
    public static final String JS_BRIDGE = "h5Bridge";
    /** The page's JS function for each EventType, from BASE + 1 on. */
    private static final String[] JS_CALLS = {"onLoginSucc", "onLoginFail", "onLogout",
            "onIdentification", "onPayResult", "onExitGame"};

    /**
     * Set in onCreate and not cleared in onDestroy; NotchScreenUtil.getScreenRotation reads it, so
     * it points at the most recently created MainActivity.
     */
    public static MainActivity instance;

    private final LoginXJ login = LoginXJ.getInstance();
    private WebView webView;
    /**
     * Kept so onDestroy can release the bridge object.
     */
    private BaseJsObject jsObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so static helpers can reach this activity during the rest of
        // setup.
        instance = this;
        webView = new WebView(this);
        // The page and the JS_BRIDGE object both need JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The asset's name is the URL's path without its leading '/'.
                String path = android.net.Uri.parse(url).getPath();
                if (BuildConfig.isNeedLoadAssetsRes && path != null && path.length() > 1) {
                    try {
                        // The MIME type is guessed from the file extension, and is null when the
                        // extension is unknown; the adapter converts the platform response into
                        // the X5 type this client must return.
                        return WebResourceResponseAdapter.adapter(new android.webkit.WebResourceResponse(
                                URLConnection.guessContentTypeFromName(path), "UTF-8",
                                getAssets().open(path.substring(1))));
                    } catch (IOException notInAssets) {
                        // fall through to the network
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        });
        // The WebView is the entire content view, which StartApp relies on when it takes child 0
        // of android.R.id.content.
        setContentView(webView);
        // Bound before loadGame can run, because a JavaScript interface takes effect only for
        // pages loaded after it is added.
        webView.addJavascriptInterface(jsObject = new BaseJsObject(this, webView), JS_BRIDGE);
        login.setActivity(this);
        login.setWebView(webView);
        PurchaseXJ.getInstance().setActivity(this);
        DevInfo.getInstance().setActivity(this);
        // From here on onEvent receives EventParam posts; onDestroy undoes this first.
        EventBus.getDefault().register(this);
        TwAPI.getInstance().setListener(new TwAPI.Listener() {
            public void onLoginSuccess(TwUser user) {
                // user is stored before loginSucc, and onExit later checks it to choose between
                // finish and exitGame.
                login.user = user;
                login.loginSucc(user);
            }

            public void onLoginFail(String msg) {
                login.loginFail();
            }

            public void onExit() {
                // LoginXJ.exitGame needs a user: before any login the app just closes.
                if (login.user == null) finish(); else login.exitGame();
            }

            public void onPayResult(boolean paid) {
                // The args become {"result":1} when paid and {"result":0} otherwise, and onEvent
                // hands them to the page function for the PayResult type.
                EventBus.getDefault().post(new EventParam(EventParam.EventType.PayResult,
                        "{\"result\":" + (paid ? 1 : 0) + "}"));
            }
        });
        // Both outcomes call loadGame, so a denial never stops the game from starting; until the
        // answer arrives the WebView stays empty.
        requestRunPermisssion(new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionListener() {
            public void onGranted() {
                loadGame();
            }

            public void onDenied(List<String> deniedPermissions) {
                loadGame();
            }
        });
    }

    private void loadGame() {
        // The only page load here sends a single Referer header taken from BuildConfig.
        webView.loadUrl(BuildConfig.URL, Collections.singletonMap("Referer", BuildConfig.UrlHeadersReferer));
    }

    /** Passes each event to the page's function for its type; ExitGame then closes the app. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventParam event) {
        // The index is type - BASE - 1, so type BASE + 1 calls onLoginSucc and BASE + 6 calls
        // onExitGame; any type outside that range throws ArrayIndexOutOfBoundsException.
        // String.valueOf turns null args into the text "null".
        login.commonToCallJS(JS_CALLS[event.getType() - EventParam.EventType.BASE - 1],
                String.valueOf(event.getArgs()));
        // The page's function is called first, and only then does the activity finish.
        if (event.getType() == EventParam.EventType.ExitGame) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to LoginXJ's SDK exit flow instead of the default finish.
        login.exitGameSDK();
    }

    /**
     * Each lifecycle hook calls super first and then the matching LoginXJ method; onDestroy
     * reverses this and calls super last.
     */
    @Override
    protected void onStart() {
        super.onStart();
        login.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        login.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        login.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        login.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        login.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus posts from reaching onEvent while the bridge and
        // LoginXJ are torn down.
        EventBus.getDefault().unregister(this);
        jsObject.onDestroy();
        login.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        login.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        login.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        login.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        login.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both BaseActivity and LoginXJ receive every permission result, the base class first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        login.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        login.onWindowFocusChanged(hasFocus);
    }
}
