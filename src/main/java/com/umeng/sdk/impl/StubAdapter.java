/*
 * Ad adapter whose only working format is the interstitial, which is handed to InterstitialHolder;
 * video, splash and banner fail at once or only log. initState is fixed at 3 and init does
 * nothing, so no SDK setup is needed. A load creates a holder whose listener forwards show, click,
 * close, load and failure events to the base class's hooks. A second listener passes the holder's
 * ad data to AdReporter. isLoaded and getAdData both read that holder.
 */
package com.umeng.sdk.impl;

import android.view.View;
import android.widget.FrameLayout;

public class StubAdapter extends AdAdapter {
    /**
     * Starts at 3, initialized, and nothing here changes it.
     */
    private static int initState = 3;

    private InterstitialHolder adHolder;

    public StubAdapter(AdConfig adModel) {
        super(adModel);
    }

    @Override
    protected void loadBanner(int width, int height) {
        AdLog.e("un impl!!! " + getAdConfig().name);
        onBannerLoadFailed(getAdConfig().name, "un impl" + getAdConfig().name);
    }

    @Override
    public boolean isLoaded() {
        // Only an interstitial config can ever report loaded, and then only when the holder
        // exists, is ready and the base class's isValid agrees.
        return getAdConfig().type == AdConstants.TYPE_INTERSTITIAL
                && adHolder != null
                && adHolder.isReady()
                && isValid();
    }

    @Override
    protected int getInitState() {
        return initState;
    }

    @Override
    protected void init() {}

    @Override
    protected void loadVideo() {
        // Fails at once, so callers waiting on a video load get a failure callback.
        onVideoAdFailed(getAdConfig().name, "not impl");
    }

    @Override
    public void showVideo() {
        super.showVideo();
        AdLog.e("not impl show!" + getAdConfig().name);
    }

    @Override
    protected void loadSplash() {
        AdLog.e("un impl!!! " + getAdConfig().name);
        onSplashLoadFailed("un impl" + getAdConfig().name);
    }

    @Override
    public void showSplash(FrameLayout container) {
        super.showSplash(container);
        AdLog.e("un impl!!! " + getAdConfig().name);
    }

    @Override
    public void showBanner(View container, int pos) {
        super.showBanner(container, pos);
        AdLog.e("un impl!!! " + getAdConfig().name);
    }

    @Override
    protected void loadInterstitial() {
        // Each load replaces any earlier holder with a new one built from the current config.
        adHolder = new InterstitialHolder(getAdConfig(), new InterstitialListener() {
            @Override
            public void onShow() {
                onInterstitialShow(getAdConfig().name);
            }

            @Override
            public void onClicked() {
                onInterstitialClicked(getAdConfig().name);
            }

            @Override
            public void onClosed() {
                onInterstitialClosed(getAdConfig().name);
            }

            @Override
            public void onLoaded() {
                onInterstitialLoaded(getAdConfig().name);
            }

            @Override
            public void onFailed(String error) {
                onInterstitialLoadFailed(getAdConfig().name, error);
            }
        }, new InterstitialHolder.OnAdDataListener() {
            @Override
            public void onAdData(AdData ad) {
                // Each ad data item from the holder is reported together with this adapter's
                // config.
                AdReporter.report(getAdConfig(), ad);
            }
        });

        adHolder.load();
    }

    @Override
    protected AdData getAdData() {
        if (getAdConfig().type == AdConstants.TYPE_INTERSTITIAL) {
            // Precondition: for an interstitial config loadInterstitial must already have run,
            // because adHolder is used here without a null check.
            return adHolder.getAdData();
        }

        return null;
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        if (adHolder != null) {
            // The holder shows itself in the activity currently held by activityRef.
            adHolder.show(activityRef.get());
        } else {
            AdLog.e("invalid ad show!");
        }
    }
}
