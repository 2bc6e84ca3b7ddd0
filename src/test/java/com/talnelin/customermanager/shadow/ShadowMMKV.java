/*
 * Replaces MMKV's native storage with one static string map shared by every instance, so a value
 * written through encode or putString is read back by decodeString or getString anywhere in the
 * same test. defaultMMKV builds an MMKV through its constructor with a fixed handle and skips
 * native setup. The resetter empties the map between tests, so no value carries over from one test
 * to the next.
 */
package com.talnelin.customermanager.shadow;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV keeps its data in native code that the JVM cannot load: in tests the default store is a map.
 * Installed for every test by robolectric.properties (shadows, instrumentedPackages=com.tencent.mmkv).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, String> STORE = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
    }

    @Implementation
    protected boolean encode(String key, String value) {
        STORE.put(key, value);
        return true;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        STORE.put(key, value);
        // Returns the real object as the editor, so chained putString calls come back through this
        // shadow.
        return realMMKV;
    }

    @Implementation
    protected String decodeString(String key) {
        return STORE.get(key);
    }

    @Implementation
    protected String getString(String key, String defValue) {
        return STORE.containsKey(key) ? STORE.get(key) : defValue;
    }

    @Resetter
    public static void reset() {
        STORE.clear();
    }
}
