/*
 * Shared base for platform adapters. load remembers the activity weakly and stores the listener.
 * It then runs the subclass init unless getInitState reports 3, and calls the subclass loader
 * chosen by the config's type. Subclasses report results through the protected on… methods, which
 * all forward to the listener of the latest load, so they must fire only after load. The show
 * methods here only log, and an optional expiry time backs isValid.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;

import java.lang.ref.WeakReference;

/**
 * 广告适配器基类：加载时初始化平台，按类型加载，并把各事件交给加载时的监听
 */
public abstract class AdAdapter implements AdProvider {
    protected final AdConfig adConfig;
    /**
     * Held weakly so an adapter kept in Sdk's map does not keep a finished activity alive.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Replaced on every load, so events always go to the most recent caller; it is null until the
     * first load.
     */
    private AdListener listener;
    /**
     * Epoch milliseconds; 0 means the ad never expires.
     */
    private long expireTime;

    public AdAdapter(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    @Override
    public void load(Activity activity, AdListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        // Any state other than 3 makes load call init again, so init runs before each load until
        // the subclass reports 3.
        if (getInitState() != 3) {
            init();
        }

        // A type outside the four constants, such as 0 from a config without a type, loads nothing
        // and sends no event.
        switch (adConfig.type) {
            case AdConstants.TYPE_BANNER:
                // Banners are requested at the full screen width in pixels with height 0, e.g.
                // width 1080 on a screen 1080 pixels wide.
                loadBanner(activity.getResources().getDisplayMetrics().widthPixels, 0);
                break;
            case AdConstants.TYPE_INTERSTITIAL:
                loadInterstitial();
                break;
            case AdConstants.TYPE_SPLASH:
                loadSplash();
                break;
            case AdConstants.TYPE_VIDEO:
                loadVideo();
                break;
        }
    }

    protected abstract int getInitState();

    protected abstract void init();

    protected abstract void loadBanner(int width, int height);

    protected abstract void loadInterstitial();

    protected abstract void loadSplash();

    protected abstract void loadVideo();

    protected void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    protected boolean isValid() {
        // With expireTime set to now + 60000 the ad stays valid for one minute; at or past that
        // moment it is invalid.
        return expireTime == 0 || System.currentTimeMillis() < expireTime;
    }

    protected AdData getAdData() {
        // Adapters that have no AdData return null.
        return null;
    }

    @Override
    public void showSplash(FrameLayout container) {
        AdLog.d("showSplash " + adConfig.name);
    }

    @Override
    public void showInterstitial() {
        AdLog.d("showInterstitial " + adConfig.name);
    }

    @Override
    public void showBanner(View container, int pos) {
        AdLog.d("showBanner " + adConfig.name + " pos " + pos);
    }

    @Override
    public void showVideo() {
        AdLog.d("showVideo " + adConfig.name);
    }

    /**
     * Every forwarder below reads the listener set in load; firing one before the first load
     * throws NullPointerException.
     */
    protected void onSplashLoaded() {
        listener.onSplashLoaded();
    }

    protected void onSplashLoadFailed(String err) {
        listener.onSplashLoadFailed(err);
    }

    protected void onSplashShow(View view, int type) {
        listener.onSplashShow(view, type);
    }

    protected void onSplashClicked(View view, int type) {
        listener.onSplashClicked(view, type);
    }

    protected void onSplashSkip() {
        listener.onSplashSkip();
    }

    protected void onSplashTimeOver() {
        listener.onSplashTimeOver();
    }

    protected void onInterstitialLoaded(String name) {
        listener.onInterstitialLoaded(name);
    }

    protected void onInterstitialLoadFailed(String name, String err) {
        listener.onInterstitialLoadFailed(name, err);
    }

    protected void onInterstitialShow(String name) {
        listener.onInterstitialShow(name);
    }

    protected void onInterstitialClicked(String name) {
        listener.onInterstitialClicked(name);
    }

    protected void onInterstitialClosed(String name) {
        listener.onInterstitialClosed(name);
    }

    protected void onBannerLoaded(String name) {
        listener.onBannerLoaded(name);
    }

    protected void onBannerLoadFailed(String name, String err) {
        listener.onBannerLoadFailed(name, err);
    }

    protected void onBannerShow(String name) {
        listener.onBannerShow(name);
    }

    protected void onBannerClicked(String name) {
        listener.onBannerClicked(name);
    }

    protected void onVideoAdLoaded(String name) {
        listener.onVideoAdLoaded(name);
    }

    protected void onVideoAdFailed(String name, String err) {
        listener.onVideoAdFailed(name, err);
    }

    protected void onVideoAdShow(String name) {
        listener.onVideoAdShow(name);
    }

    protected void onVideoAdClicked(String name) {
        listener.onVideoAdClicked(name);
    }

    protected void onVideoAdComplete(String name) {
        listener.onVideoAdComplete(name);
    }

    protected void onVideoAdReward(String name) {
        listener.onVideoAdReward(name);
    }

    protected void onVideoAdClosed(String name) {
        listener.onVideoAdClosed(name);
    }
}
