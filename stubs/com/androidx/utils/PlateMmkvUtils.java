package com.androidx.utils;

import com.tencent.mmkv.MMKV;

/** Stand-in for the maker's SDK key-value helper: a persistent store over MMKV. */
public class PlateMmkvUtils {
    public static void set(String key, Object value) {
        MMKV kv = MMKV.defaultMMKV();
        if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else {
            kv.encode(key, value == null ? null : String.valueOf(value));
        }
    }

    public static String getString(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static int getInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }
}
