package com.umeng.sdk.impl;

import android.app.Application;

import com.fennevan.sdk.Sdk;

import java.util.Map;

/**
 * 广告SDK的Application
 */
public class b extends Application {
    static b app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * 设置SDK配置
     */
    public void g(Map<String, Object> extras) {
        SdkConfig.setExtras(extras);
    }

    /**
     * 启动广告SDK
     */
    public void kq() {
        Sdk.get().init(this);
    }
}
