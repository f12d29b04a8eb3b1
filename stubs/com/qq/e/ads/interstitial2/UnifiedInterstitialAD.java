// Stand-in for the GDT (Tencent) ad SDK's interstitial ad: plain placeholder so the project's code runs.
// show() opens a dialog with a blue "广告" body (tap: onADClicked) and a grey "关闭" control (onADClosed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.Placeholder;

/**
 * loadAD() reports onNoAD only for an empty position id and otherwise always onADReceive. The GDT
 * SDK fetches the ad over the network and can report onNoAD for other causes.
 */
public class UnifiedInterstitialAD {
    static final int NO_POSITION_ID = -1;

    private final Activity activity;
    private final String appId, posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i("UnifiedInterstitialAD", "loadAD: " + appId + ", " + posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(NO_POSITION_ID, "position id is empty"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        Log.i("UnifiedInterstitialAD", "show: " + posId);
        dialog = Placeholder.dialog(activity, listener::onADClicked, listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        Log.i("UnifiedInterstitialAD", "destroy: " + posId);
        if (dialog != null) dialog.dismiss();
    }
}
