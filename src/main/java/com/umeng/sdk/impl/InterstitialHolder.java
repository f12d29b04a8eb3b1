/*
 * Own interstitial shown as a dialog. load checks the config's codeId, builds AdData and marks the
 * ad ready. show clears the ready flag and opens a dialog whose green panel reports clicks and
 * whose close button dismisses it. Results go to the InterstitialListener, and the AdData is first
 * handed to the OnAdDataListener.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自有插屏广告，不走网络
 */
public class InterstitialHolder {
    public interface OnAdDataListener {
        void onAdData(AdData ad);
    }

    private final AdConfig adConfig;
    private final InterstitialListener listener;
    private final OnAdDataListener adDataListener;
    private AdData adData;
    private boolean ready;

    public InterstitialHolder(AdConfig adConfig, InterstitialListener listener, OnAdDataListener adDataListener) {
        this.adConfig = adConfig;
        this.listener = listener;
        this.adDataListener = adDataListener;
    }

    public void load() {
        // Without a codeId the load fails through the listener and ready is left unchanged.
        if (TextUtils.isEmpty(adConfig.codeId)) {
            listener.onFailed("empty codeId " + adConfig.name);
            return;
        }
        adData = new AdData(adConfig);
        ready = true;
        // The data goes out before onLoaded, and adData is already set, so getAdData works inside
        // onLoaded.
        adDataListener.onAdData(adData);
        listener.onLoaded();
    }

    public boolean isReady() {
        return ready;
    }

    public AdData getAdData() {
        return adData;
    }

    public void show(Activity activity) {
        // Cleared before showing, so each load allows one show as seen through isReady; show
        // itself does not check the flag.
        ready = false;
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView ad = new TextView(activity);
        ad.setText("广告 " + adConfig.name);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(46, 125, 50));
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(DisplayUtil.dip2px(activity, 200));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only reports the event; the dialog stays open.
                listener.onClicked();
            }
        });
        layout.addView(ad);

        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);

        dialog.setContentView(layout);
        // The dismiss listener reports onClosed, not the button, so a dialog closed by back or by
        // a touch outside also reports it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClosed();
            }
        });
        dialog.show();
        // onShow fires only after dialog.show() has been called.
        listener.onShow();
    }
}
