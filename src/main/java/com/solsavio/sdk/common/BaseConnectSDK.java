/*
 * Eagerly created singleton that stores the game's callback and reads two values from GrSDK's
 * settings, so it needs GrSDK.onAppAttachBaseContext to have run first, because getSDKParams is
 * null until then.
 */
package com.solsavio.sdk.common;

public class BaseConnectSDK {
    private static final BaseConnectSDK instance = new BaseConnectSDK();
    private GrSDKCallBack callBack;

    public static BaseConnectSDK getInstance() {
        return instance;
    }

    public void initSDK(GrSDKCallBack callBack) {
        this.callBack = callBack;
    }

    /** True when the settings name a user plugin (type 1). */
    public boolean isSupportThird() {
        return GrSDK.getInstance().getSDKParams().getString(GrPluginFactory.KEY + 1) != null;
    }

    public String getLoginPlatformFlag() {
        return GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_LOGIN_PLATFORM_FLAG");
    }
}
