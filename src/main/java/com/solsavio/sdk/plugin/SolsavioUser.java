/*
 * Forwards login, data submission, exit and logout to the GRUser plugin, loaded as type 1. init
 * must run before the other calls, because only init sets userPlugin. Every call on a null plugin
 * does nothing, and isSupport then answers false.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRUser;

import org.json.JSONObject;

public class SolsavioUser {
    private GRUser userPlugin;
    private static SolsavioUser instance;

    private SolsavioUser() {}

    public static synchronized SolsavioUser getInstance() {
        if (instance == null) {
            instance = new SolsavioUser();
        }
        return instance;
    }

    /** Loads the user plugin (type 1) and initialises it; false when none is configured. */
    public boolean init() {
        // Each call asks the factory again and replaces the plugin held here, even with null, so a
        // second init that finds nothing turns a working wrapper off.
        userPlugin = (GRUser) GrPluginFactory.getInstance().initPluginWithoutActivity(1);
        if (userPlugin != null) {
            userPlugin.init();
        }
        return userPlugin != null;
    }

    public boolean isSupport(String method) {
        // Short-circuits on a null plugin, so no method name is checked without one.
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        }
    }

    public void loginAuthResult(GrTokenBean token) {
        if (userPlugin != null) {
            userPlugin.loginAuthResult(token);
        }
    }

    public void submitExtraData(GrUserExtraData extraData) {
        if (userPlugin != null) {
            userPlugin.submitExtraData(extraData);
        }
    }

    public void submitMediaData(String event, JSONObject params) {
        if (userPlugin != null) {
            userPlugin.submitMediaData(event, params);
        }
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        }
    }
}
