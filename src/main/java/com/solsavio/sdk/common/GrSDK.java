/*
 * Singleton that the host wires up in steps: onAppAttachBaseContext loads the settings and server
 * domain, onAppCreate stores the Application and starts SDKControl, and setMainContext supplies
 * the Activity that SDK dialogs are built on. Results fan out to every added GRSDKListener, and
 * lifecycle calls to every ActivityCallback, in the order they were added; pause, resume, destroy
 * and permission results then also reach SDKControl. A login body goes to the listeners, then to
 * /user/verify, whose token is kept in uToken and passed to onAuthResult.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gr.sdk.control.SDKControl;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.interfaces.ActivityCallback;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.plugin.SolsavioTTChannel;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The SDK core: settings, the host's Application/Activity, listeners and the lifecycle. */
public class GrSDK {
    private static GrSDK instance;
    /**
     * Both stay null until onAppAttachBaseContext; HttpUtil prefixes every request path with
     * domainInfo.
     */
    public GrSDKParams developInfo;
    public String domainInfo;
    private Application application;
    private Activity context;
    /**
     * Set only by a /user/verify reply, successful or not; a network failure leaves the previous
     * token in place, so getUToken returns the last server answer or null.
     */
    private GrTokenBean uToken;
    private CustomerBean customerBean;
    /**
     * setSDKListener appends and never replaces, so adding the same listener twice makes it
     * receive every event twice; only clearSDKListener empties the list.
     */
    private final List<GRSDKListener> listeners = new ArrayList<>();
    private final List<ActivityCallback> activityCallbacks = new ArrayList<>();

    public static synchronized GrSDK getInstance() {
        if (instance == null) {
            instance = new GrSDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void onAppCreate(Application application) {
        this.application = application;
        SDKControl.getInstance().init();
        SDKControl.getInstance().activateEvent();
    }

    /** Loads assets/solsavio_sdk.properties into developInfo and its SOLSAVIO_DOMAIN into domainInfo. */
    public void onAppAttachBaseContext(Context base) {
        Properties properties = new Properties();
        // A missing or unreadable file is only logged; developInfo is still built from whatever
        // was loaded, possibly nothing, so later getString calls may find no keys.
        try (InputStream in = base.getAssets().open("solsavio_sdk.properties")) {
            properties.load(in);
        } catch (Exception e) {
            LogUtil.e("solsavio_sdk.properties", e.toString(), 0);
        }
        developInfo = new GrSDKParams(properties);
        domainInfo = developInfo.getString("SOLSAVIO_DOMAIN");
        SolsavioTTChannel.getInstance().init();
    }

    public GrSDKParams getSDKParams() {
        return developInfo;
    }

    public void setMainContext(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void setSDKListener(GRSDKListener listener) {
        listeners.add(listener);
    }

    public void clearSDKListener() {
        listeners.clear();
    }

    public void addActivityCallback(ActivityCallback callback) {
        activityCallbacks.add(callback);
    }

    public void onResult(int code, String msg) {
        for (GRSDKListener l : listeners) {
            l.onResult(code, msg);
        }
    }

    public void onLogout() {
        for (GRSDKListener l : listeners) {
            l.onLogout();
        }
    }

    /** A login's body reaches the listeners, then the server verifies it (/user/verify) into the token. */
    public void onLoginResult(String body, Activity activity) {
        // Listeners see the raw login body before verification starts, and onAuthResult follows
        // later on the main thread.
        for (GRSDKListener l : listeners) {
            l.onLoginResult(body);
        }
        HttpUtil.post("/user/verify", body, 0, GrTokenBean.class, new HttpCallBack() {
            @Override
            public void onResponse(int flag, Object obj) {
                uToken = (GrTokenBean) obj;
                // Registration is sent only for a successful token whose flag is not stored, e.g.
                // user 123 checks the key SOLSAVIO_REGISTER_UP123; this code only reads that flag.
                if (uToken.isSuc() && !SPUtil.getBoolValue("SOLSAVIO_REGISTER_UP" + uToken.getUserID())) {
                    SDKControl.getInstance().register("" + uToken.getUserID());
                }
                onAuthResult(uToken);
            }

            @Override
            public void onFailure(int flag, String msg) {
                LogUtil.e("/user/verify", msg, flag);
                // A failure still produces a token carrying only an error message, so listeners
                // get onAuthResult in every outcome.
                GrTokenBean failed = new GrTokenBean();
                failed.setMsg(GrRUtil.string("gr_network_error"));
                onAuthResult(failed);
            }
        });
    }

    private void onAuthResult(GrTokenBean token) {
        for (GRSDKListener l : listeners) {
            l.onAuthResult(token);
        }
    }

    public GrTokenBean getUToken() {
        return uToken;
    }

    public void setH5AutoLoginStatus(boolean status) {
        SPUtil.share("solsavio_h5_auto_login", status);
    }

    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }

    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    /** Third-party start: reports 1, then 33 when the user plugin loaded, else 34. */
    public void init(Context context) {
        // Code 1 is always reported first, whatever the plugin load gives; the second code, 33 or
        // 34, tells whether the plugin came up.
        boolean loaded = SolsavioUser.getInstance().init();
        onResult(1, "init success");
        onResult(loaded ? 33 : 34, loaded ? "init userPlugin success" : "not init userPlugin");
    }

    public void onCreate(Bundle savedInstanceState) {
        for (ActivityCallback c : activityCallbacks) {
            c.onCreate(savedInstanceState);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallback c : activityCallbacks) {
            c.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        for (ActivityCallback c : activityCallbacks) {
            c.onStart();
        }
    }

    public void onPause() {
        for (ActivityCallback c : activityCallbacks) {
            c.onPause();
        }
        // SDKControl is told after every ActivityCallback has run.
        SDKControl.getInstance().onPause();
    }

    public void onResume() {
        for (ActivityCallback c : activityCallbacks) {
            c.onResume();
        }
        SDKControl.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallback c : activityCallbacks) {
            c.onNewIntent(intent);
        }
    }

    public void onStop() {
        for (ActivityCallback c : activityCallbacks) {
            c.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityCallback c : activityCallbacks) {
            c.onDestroy();
        }
        SDKControl.getInstance().onDestory();
    }

    public void onRestart() {
        for (ActivityCallback c : activityCallbacks) {
            c.onRestart();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityCallback c : activityCallbacks) {
            c.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (ActivityCallback c : activityCallbacks) {
            c.onSaveInstanceState(outState);
        }
    }

    /**
     * The Activity argument is not passed on; GrPermissions checks for its own request code and
     * ignores any other.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallback c : activityCallbacks) {
            c.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        GrPermissions.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKControl.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
