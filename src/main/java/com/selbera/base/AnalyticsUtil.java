/*
 * Static wrappers around the Umeng analytics SDKs. init must run first, because it configures the
 * SDK and stores the context that onEventValue later passes on. The level methods forward straight
 * to UMGameAgent.
 */
package com.selbera.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class AnalyticsUtil {
    /**
     * Set only by init; GameApplication passes the application itself.
     */
    private static Context mContext;

    public static void failLevel(String failName) {
        UMGameAgent.failLevel(failName);
    }

    public static void finishLevel(String finishName) {
        UMGameAgent.finishLevel(finishName);
    }

    public static void init(Context context) {
        mContext = context;
        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE表示手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(mContext, BuildConfig.UMENG_APPKEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
        /**
         * 开启日志加密，关闭Log输出
         */
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);

        // 页面数据采集模式设置为AUTO
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //支持在子进程中统计自定义事件
        UMConfigure.setProcessEvent(true);
        UMGameAgent.init(mContext);
    }

    /**
     * Uses the context stored by init, which is null if init has not run.
     */
    public static void onEventValue(String id, Map<String, String> keyValues, int value) {
        MobclickAgent.onEventValue(mContext, id, keyValues, value);
    }

    public static void startLevel(String startName) {
        UMGameAgent.startLevel(startName);
    }
}
