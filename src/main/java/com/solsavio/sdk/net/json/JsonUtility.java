/*
 * Maps beans to and from org.json by reflection over a class's own declared fields, inherited ones
 * excluded, using each field name as the key. createStrongObjectFromJSON needs a no-argument
 * constructor and a plain Class as the Type, skips static fields and keys that are absent or null,
 * and leaves fields of other types at their defaults. toJSON writes each non-static field value
 * under its name.
 */
package com.solsavio.sdk.net.json;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/** JSON to bean and back, field name = JSON key (int, long, boolean, double and String fields). */
public class JsonUtility {
    public static Object createStrongObjectFromJSON(Type type, String json) throws Exception {
        JSONObject o = new JSONObject(json);
        // Only a plain Class works here; ReflectionUtils.discoverType returns the class it is
        // given, which meets this.
        Class<?> c = (Class<?>) type;
        Object bean = c.getDeclaredConstructor().newInstance();
        for (Field f : c.getDeclaredFields()) {
            String k = f.getName();
            // isNull is true for a missing key and for JSON null, so such fields keep their
            // default of 0, false or null.
            if (Modifier.isStatic(f.getModifiers()) || o.isNull(k)) continue;
            f.setAccessible(true);
            Class<?> t = f.getType();
            // org.json converts numeric strings, so {"ret":"1"} sets ret to 1, while a non-numeric
            // value throws and fails the whole parse.
            if (t == int.class) f.setInt(bean, o.getInt(k));
            else if (t == long.class) f.setLong(bean, o.getLong(k));
            else if (t == boolean.class) f.setBoolean(bean, o.getBoolean(k));
            else if (t == double.class) f.setDouble(bean, o.getDouble(k));
            else if (t == String.class) f.set(bean, o.getString(k));
        }
        return bean;
    }

    /** The bean's non-static fields that are not null. */
    public static JSONObject toJSON(Object bean) throws Exception {
        JSONObject o = new JSONObject();
        for (Field f : bean.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            o.put(f.getName(), f.get(bean));
        }
        return o;
    }
}
