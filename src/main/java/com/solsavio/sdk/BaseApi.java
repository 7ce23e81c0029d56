/*
 * Sends one record per SDK action to /behavior with flag 0, and acts as its own HttpCallBack, so
 * each outcome only produces a log line and callers get no result. The int overload wraps the
 * action id in a new GrSDKBehavior whose ext is unset.
 */
package com.solsavio.sdk;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.net.HttpUtil;
import com.solsavio.sdk.utils.LogUtil;

/** Reports SDK actions to the GR server (/behavior). */
public class BaseApi implements HttpCallBack {
    private static final BaseApi instance = new BaseApi();

    public static BaseApi getInstance() {
        return instance;
    }

    public void uploadSDKBehavior(int sdkActionId) {
        uploadSDKBehavior(new GrSDKBehavior().sdkActionId(sdkActionId));
    }

    public void uploadSDKBehavior(GrSDKBehavior behavior) {
        HttpUtil.post("/behavior", HttpUtil.body(behavior), 0, null, this);
    }

    @Override
    public void onResponse(int flag, Object obj) {
        LogUtil.i("behavior sent: " + obj);
    }

    @Override
    public void onFailure(int flag, String msg) {
        LogUtil.i("behavior not sent: " + msg);
    }
}
