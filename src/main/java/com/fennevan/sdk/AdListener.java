/*
 * Receives ad events of four kinds, and every method here does nothing by default. Splash
 * callbacks carry no ad name: show and click pass the ad's view and an int type. Interstitial,
 * banner and video callbacks carry the name of the ad. AdAdapter delivers these events to the
 * listener given to its latest load. Sdk calls the load-failed callbacks itself when a name is
 * unknown.
 */
package com.fennevan.sdk;

import android.view.View;

/**
 * 广告监听，调用方只重写需要的回调
 */
public abstract class AdListener {
    public void onSplashLoaded() {}

    public void onSplashLoadFailed(String err) {}

    public void onSplashShow(View view, int type) {}

    public void onSplashClicked(View view, int type) {}

    public void onSplashSkip() {}

    public void onSplashTimeOver() {}

    public void onInterstitialLoaded(String id) {}

    public void onInterstitialLoadFailed(String id, String err) {}

    public void onInterstitialShow(String id) {}

    public void onInterstitialClicked(String id) {}

    public void onInterstitialClosed(String id) {}

    public void onBannerLoaded(String id) {}

    public void onBannerLoadFailed(String id, String err) {}

    public void onBannerShow(String id) {}

    public void onBannerClicked(String id) {}

    public void onVideoAdLoaded(String id) {}

    public void onVideoAdFailed(String id, String err) {}

    public void onVideoAdShow(String id) {}

    public void onVideoAdClicked(String id) {}

    public void onVideoAdComplete(String id) {}

    public void onVideoAdReward(String id) {}

    public void onVideoAdClosed(String id) {}
}
