/*
 * Writes debug and error lines under one tag for the whole ad layer.
 */
package com.umeng.sdk.impl;

import android.util.Log;

/**
 * 广告日志
 */
public class AdLog {
    private static final String TAG = "AdSdk";

    /**
     * Logs the name of the method that called it.
     */
    public static void d() {
        // Element 0 is this method, so element 1 is its caller; called from loadVideo, it logs
        // "loadVideo".
        Log.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
