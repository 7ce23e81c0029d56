/*
 * Results reach the game split by event, as int codes for init, user-plugin init, logout and pay,
 * and as the verified token for login.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;

/** The game's callback, given to GrConnectSDK.initSDK. */
public interface GrSDKCallBack {
    void onInitResult(int code);

    void onLoginResult(GrTokenBean token);

    void onLogoutResult(int code);

    void onPayResult(int code);

    void onLoginCancel();

    void onExit();

    void onInitUserPluginResult(int code);
}
