/*
 * Key-value store over the private "ad_sdk" preferences of AdApplication.app, so it works only
 * after that application's onCreate has run.
 */
package com.umeng.sdk.impl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告SDK的本地存储，值为Integer或Long
 */
public class AdStorage {
    private static SharedPreferences sp() {
        return AdApplication.app.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    /**
     * The default's type picks the getter: a Long default reads a long, and anything else is cast
     * to Integer. Reading a key with a different type than it was stored with throws
     * ClassCastException, which is why sp_gt_last_show_time is read with 0L.
     */
    public static Object get(String key, Object defValue) {
        if (defValue instanceof Long) {
            return sp().getLong(key, (Long) defValue);
        }
        return sp().getInt(key, (Integer) defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        // apply writes to disk later but updates the in-memory values at once, so a get right
        // after put sees the new value.
        editor.apply();
    }
}
