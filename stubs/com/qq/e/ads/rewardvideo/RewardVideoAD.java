// Stand-in for the GDT (Tencent) ad SDK's reward video ad: plain placeholder so the project's code runs.
// showAD() opens a dialog with a blue "广告" body (tap: onADClick) and a grey "关闭" control (onADClose).
package com.qq.e.ads.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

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
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(word("广告", 0xFF1565C0, v -> listener.onADClick()));
        box.addView(word("关闭", 0xFF424242, v -> {
            dialog.dismiss();
            listener.onADClose();
        }));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
    }

    /** A solid shape with a white word on it. */
    private TextView word(String text, int color, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setOnClickListener(click);
        return view;
    }
}
