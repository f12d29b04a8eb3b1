/*
 * Runs at process start. After the base setup it starts analytics, then hands the one shared
 * config map to the base class and to the recharge SDK, and finally initialises the SDK.
 */
package com.selbera.app;

import android.deamon.sdk.Sdk;

import com.df.recharge.Recharge;
import com.selbera.base.AnalyticsUtil;
import com.umeng.sdk.impl.AdApplication;

public class GameApplication extends AdApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化友盟统计
        AnalyticsUtil.init(this);
        setExtras(GameConfig.getConfigMap());
        // 使用配置初始化计费SDK
        Recharge.get().init(this, GameConfig.getConfigMap());
        // 初始化SDK
        Sdk.init(this);
    }
}
