package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.utils.LogUtil;

public class GrPluginFactory {
    /** Settings key prefix: SOLSAVIO_PLUGIN_<type>=plugin class name. */
    static final String KEY = "SOLSAVIO_PLUGIN_";
    private static final GrPluginFactory instance = new GrPluginFactory();

    public static GrPluginFactory getInstance() {
        return instance;
    }

    /** A new instance of the class the settings name for this type, or null. */
    public Object initPluginWithoutActivity(int type) {
        GrSDKParams params = GrSDK.getInstance().getSDKParams();
        String name = params == null ? null : params.getString(KEY + type);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name).newInstance();
        } catch (Exception e) {
            LogUtil.e("plugin " + type, e.toString(), 0);
            return null;
        }
    }
}
