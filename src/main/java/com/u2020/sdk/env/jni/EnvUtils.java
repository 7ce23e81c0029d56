package com.u2020.sdk.env.jni;

public final class EnvUtils {

    /** The system property's value through android.os.SystemProperties, "" when unset. */
    public static String properties(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
