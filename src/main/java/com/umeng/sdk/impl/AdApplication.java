/*
 * Application base that records itself in the static app field on create, which AdStorage depends
 * on. It also lets the app hand its config to SdkConfig and start Sdk with the application as
 * context.
 */
package com.umeng.sdk.impl;

import android.app.Application;

import com.fennevan.sdk.Sdk;

import java.util.Map;

/**
 * 广告SDK的Application
 */
public class AdApplication extends Application {
    static AdApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    /**
     * 设置SDK配置
     */
    public void setExtras(Map<String, Object> extras) {
        SdkConfig.setExtras(extras);
    }

    /**
     * 启动广告SDK
     */
    public void startSdk() {
        Sdk.get().init(this);
    }
}
