/*
 * A typed wrapper over two private SharedPreferences files, opened through NimUIKit.getContext():
 * one for general params and one for property params. put and get pick the storage type from the
 * runtime class of the value or the default. Integer, Boolean, Long and Float are stored natively;
 * anything else is stored as its toString text. Writes use apply, so a read sees the new value at
 * once while disk persistence happens in the background.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/** 云信模块的偏好设置；"token" 为宿主 App 的登录 token。 */
public class NimSPUtil {
    private static final String FILE = "nim_sp";
    private static final String PROPERTY_FILE = "nim_property";

    private static SharedPreferences prefs(String file) {
        return NimUIKit.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        put(prefs(FILE), key, value);
    }

    /** 与 def 同类型的值，未设置时为 def。 */
    public static Object getParam(String key, Object def) {
        return get(prefs(FILE), key, def);
    }

    /** 页面保存的键值（按账号区分时由调用方拼入 key）。 */
    public static void setPropertyParams(String key, String value) {
        put(prefs(PROPERTY_FILE), key, value);
    }

    public static Object getPropertyParams(String key, Object def) {
        return get(prefs(PROPERTY_FILE), key, def);
    }

    /**
     * Types other than the four native ones are turned into strings, so a Double 1.5 is stored as
     * "1.5" and comes back only as a String. A null value is passed to putString as null, which
     * SharedPreferences treats as removing the key.
     */
    private static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, value == null ? null : value.toString());
        }
        e.apply();
    }

    /**
     * The type of def picks the getter. If the stored value has another type, SharedPreferences
     * throws ClassCastException; for example, a value saved with setParam(k, 1) and read with
     * getParam(k, "") fails.
     */
    private static Object get(SharedPreferences sp, String key, Object def) {
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // With a null def, a missing key returns null.
        return sp.getString(key, def == null ? null : def.toString());
    }
}
