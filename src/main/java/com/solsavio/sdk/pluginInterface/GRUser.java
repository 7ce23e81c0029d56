/*
 * Contract for the plugin SolsavioUser drives: init, a method-support query, login and its token
 * result, data submission, exit and logout.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;

import org.json.JSONObject;

public interface GRUser {
    void init();

    boolean isSupportMethod(String method);

    void login();

    void loginAuthResult(GrTokenBean token);

    void submitExtraData(GrUserExtraData extraData);

    void submitMediaData(String event, JSONObject params);

    void exit();

    void logout();
}
