package com.solsavio.sdk.bean;

import java.util.Properties;

/** The SDK settings (assets/solsavio_sdk.properties). */
public class GrSDKParams {
    private final Properties properties;

    public GrSDKParams(Properties properties) {
        this.properties = properties;
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    /** 0 when the key is absent or not a number. */
    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
