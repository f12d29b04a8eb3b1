// Stand-in for the GDT (Tencent) ad SDK's reward video ad: plain placeholder so the project's code runs.
// showAD() opens a dialog with a blue "广告" body (tap: onADClick) and a grey "关闭" control (onADClose).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.Placeholder;

/**
 * showAD() fires onADShow, onADExpose, onVideoComplete and onReward at once, with no video played;
 * the GDT SDK calls onVideoComplete and onReward only after the video plays.
 */
public class RewardVideoAD {
    static final int NO_POSITION_ID = -1;
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final String appId, posId;
    private final RewardVideoADListener listener;
    private long loadedAt;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Log.i("RewardVideoAD", "loadAD: " + appId + ", " + posId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(NO_POSITION_ID, "position id is empty"));
                return;
            }
            loadedAt = System.currentTimeMillis();
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** 30 minutes after the load, in System.currentTimeMillis() terms; 0 before any load. */
    public long getExpireTimestamp() { return loadedAt == 0 ? 0 : loadedAt + VALID_MILLIS; }

    public boolean hasShown() { return shown; }

    public void showAD() {
        Log.i("RewardVideoAD", "showAD: " + posId);
        Placeholder.dialog(context, listener::onADClick, listener::onADClose);
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
    }
}
