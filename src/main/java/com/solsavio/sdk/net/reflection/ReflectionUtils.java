package com.solsavio.sdk.net.reflection;

import java.lang.reflect.Type;

public class ReflectionUtils {
    /** The Type JsonUtility builds for a bean class. */
    public static Type discoverType(Class<?> type) {
        return type;
    }
}
