/*
 * Shows a single ad chosen by the intent's type extra: "i" loads and shows an interstitial, "s"
 * loads a splash ad into the container view, and any other value loads nothing and leaves the
 * screen open. Each path closes the screen when its ad closes, ends or fails to load. Every shown
 * ad also updates a per-day counter in AdStorage, under sp_gt_ keys for interstitials and sp_st_
 * keys for splash ads.
 */
package com.fennevan.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fennevan.sdk.AdListener;
import com.fennevan.sdk.Sdk;
import com.umeng.sdk.R;
import com.umeng.sdk.impl.AdLog;
import com.umeng.sdk.impl.AdStorage;
import com.umeng.sdk.impl.DateUtil;

/**
 * 用来展示广告SDK广告的类
 * 通过intent传递对应的广告类型
 */
public class SplashActivity extends Activity {

    /**
     * Set only by loadSplashAd, so finishSplash must run only after it, as the splash callbacks
     * do.
     */
    private FrameLayout splashContainer;
    //展示完成结束该界面
    private void finishSplash() {
        // Emptying the container drops the ad view before the screen closes.
        splashContainer.removeAllViews();
        finish();
    }

    /**
     * 加载插页广告
     */
    private void loadInterstitialAd() {
        Sdk.get().loadInterstitial(this, "oi",
                new AdListener() {
                    @Override
                    public void onInterstitialLoaded(String id) {
                        AdLog.d();
                        // Shown as soon as it loads; the shared id "oi" ties the load and show
                        // calls together.
                        Sdk.get().showInterstitial("oi");
                    }

                    @Override
                    public void onInterstitialLoadFailed(String id, String err) {
                        AdLog.d("ad load fail");
                        // A failed load closes the screen without showing anything.
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onInterstitialClicked(String id) {
                    }

                    @Override
                    public void onInterstitialShow(String id) {
                        AdLog.d();

                        //当前时间
                        long now = System.currentTimeMillis();
                        //最后一次展示的时间
                        long lastShowTime = (long) AdStorage.get("sp_gt_last_show_time", 0L);
                        int count = (int) AdStorage.get("sp_gt_day_max_count", 0); //当天已显示次数
                        // Example: a stored count of 2 from earlier today becomes 3, while a count
                        // of 5 whose last show was yesterday restarts at 1. With nothing stored,
                        // both values default to 0.
                        boolean isSameDay = DateUtil.isSameDay(lastShowTime, now);
                        count = isSameDay ? count + 1 : 1; //同一天则count加1
                        AdStorage.put("sp_gt_day_max_count", count); //把count存起来
                        AdStorage.put("sp_gt_last_show_time", now); //把当前时间存起来
                    }

                    @Override
                    public void onInterstitialClosed(String id) {
                        AdLog.d();
                        SplashActivity.this.finish();
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // The container's parent must be a LinearLayout for the cast below, which paints that
        // parent white.
        splashContainer = findViewById(R.id.container);

        ((LinearLayout) splashContainer.getParent()).setBackgroundColor(Color.WHITE);

        Sdk.get().loadSplash(this, "os",
                new AdListener() {
                    @Override
                    public void onSplashLoaded() {
                        AdLog.e("onSplashLoaded ");
                        // No timeout is set here, so the screen waits on the SDK's callbacks to
                        // close.
                        Sdk.get().showSplash("os", splashContainer);
                    }

                    @Override
                    public void onSplashShow(View view, int type) {
                        // Same per-day counting as onInterstitialShow, but under the sp_st_ keys,
                        // so splash and interstitial counts stay separate.
                        long now = System.currentTimeMillis();

                        long lastShowTime = (long) AdStorage.get("sp_st_last_show_time", 0L);

                        int count = (int) AdStorage.get("sp_st_day_max_count", 0);
                        boolean isSameDay = DateUtil.isSameDay(lastShowTime, now);
                        count = isSameDay ? count + 1 : 1;
                        AdStorage.put("sp_st_day_max_count", count);

                        AdStorage.put("sp_st_last_show_time", now);

                    }

                    @Override
                    public void onSplashSkip() {
                        finishSplash();
                    }

                    @Override
                    public void onSplashTimeOver() {
                        finishSplash();
                    }

                    @Override
                    public void onSplashLoadFailed(String err) {
                        AdLog.e("load fail " + err);
                        finishSplash();
                    }

                    @Override
                    public void onSplashClicked(View view, int type) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdLog.d();

        Intent adIntent = getIntent();
        // With no intent there is no type to read, so the screen closes at once.
        if (adIntent == null) {
            finish();
            return;
        }
        String type = adIntent.getStringExtra("type");
        if ("i".equals(type)) {
            loadInterstitialAd();
        } else if ("s".equals(type)) {
            loadSplashAd();
        }
    }
}
