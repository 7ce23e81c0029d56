/*
 * Listener GrSDK fans events out to: result codes, the raw login body, then the verified token
 * through onAuthResult; init and pay results have typed methods.
 */
package com.solsavio.sdk.interfaces;

import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrTokenBean;

public interface GRSDKListener {
    void onInitResult(GrInitResult initResult);

    void onPayResult(GrPayResult payResult);

    void onResult(int code, String msg);

    void onLoginResult(String msg);

    void onAuthResult(GrTokenBean token);

    void onLogout();
}
