// Stand-in for the TT (Pangle) ad SDK's entry point: plain placeholder so the project's code runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Only logs and stores the app id, unlike the real SDK's init.
     */
    public static void init(Context context, TTAdConfig config) {
        Placeholder.log("TTAdSdk", "init", context, config.appId, config.appName, config.debug);
        MANAGER.setAppId(config.appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
