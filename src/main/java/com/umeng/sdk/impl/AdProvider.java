/*
 * What Sdk holds per ad name: it is loaded with a listener, then checked with isLoaded and shown
 * in the form that matches the ad's type.
 */
package com.umeng.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;

/**
 * 广告提供者，由AdCreator创建
 */
public interface AdProvider {
    void load(Activity activity, AdListener listener);

    boolean isLoaded();

    void showSplash(FrameLayout container);

    void showInterstitial();

    void showBanner(View container, int pos);

    void showVideo();
}
