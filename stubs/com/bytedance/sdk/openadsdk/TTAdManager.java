// Stand-in for the TT (Pangle) ad SDK's ad manager: plain placeholder so the project's code runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private String appId;

    TTAdManager() {
    }

    public TTAdManager setAppId(String appId) {
        Placeholder.log("TTAdManager", "setAppId", appId);
        this.appId = appId;
        return this;
    }

    public TTAdNative createAdNative(Context context) {
        Placeholder.log("TTAdManager", "createAdNative", context, appId);
        return new TTAdNative(context);
    }
}
