// Stand-in for the GDT (Tencent) ad SDK's interstitial ad: plain placeholder so the project's code runs.
// show() opens a dialog with a blue "广告" body (tap: onADClicked) and a grey "关闭" control (onADClosed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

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
        dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(word("广告", 0xFF1565C0, v -> listener.onADClicked()));
        box.addView(word("关闭", 0xFF424242, v -> {
            dialog.dismiss();
            listener.onADClosed();
        }));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        Log.i("UnifiedInterstitialAD", "destroy: " + posId);
        if (dialog != null) dialog.dismiss();
    }

    /** A solid shape with a white word on it. */
    private TextView word(String text, int color, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setOnClickListener(click);
        return view;
    }
}
