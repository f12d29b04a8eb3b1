/*
 * Supplies the ad listener and the config factory that the adapter tests of this package share.
 * Each callback appends one string to a public list in arrival order, so a test can compare the
 * whole event sequence with a single assertEquals. The config helper builds an AdConfig from a
 * JSON object, so an adapter can be built without reading an ad list.
 */
package com.umeng.sdk.impl;

import android.view.View;

import com.fennevan.sdk.AdListener;

import java.util.ArrayList;
import java.util.List;

/** Test listener: records each event it gets as "event" or "event:argument". */
public class Recorder extends AdListener {
    /**
     * Never cleared; a Recorder reused over several loads collects all of their events in one
     * list, and the tests rely on that order.
     */
    public final List<String> events = new ArrayList<>();

    @Override public void onSplashLoaded() { events.add("splashLoaded"); }
    /**
     * Splash callbacks carry no ad id, so splash entries have no ":" suffix. Error texts are
     * dropped everywhere, so a failure entry tells only which kind of ad failed and, except for
     * splash, under which id.
     */
    @Override public void onSplashLoadFailed(String err) { events.add("splashFailed"); }
    @Override public void onSplashShow(View view, int type) { events.add("splashShow"); }
    @Override public void onSplashClicked(View view, int type) { events.add("splashClicked"); }
    @Override public void onSplashSkip() { events.add("splashSkip"); }
    @Override public void onSplashTimeOver() { events.add("splashTimeOver"); }
    /**
     * The id argument is appended as given; the tests expect it to be the config's name, for
     * example "interstitialLoaded:g" for a config named g.
     */
    @Override public void onInterstitialLoaded(String id) { events.add("interstitialLoaded:" + id); }
    @Override public void onInterstitialLoadFailed(String id, String err) { events.add("interstitialFailed:" + id); }
    @Override public void onInterstitialShow(String id) { events.add("interstitialShow:" + id); }
    @Override public void onInterstitialClicked(String id) { events.add("interstitialClicked:" + id); }
    @Override public void onInterstitialClosed(String id) { events.add("interstitialClosed:" + id); }
    @Override public void onBannerLoaded(String id) { events.add("bannerLoaded:" + id); }
    @Override public void onBannerLoadFailed(String id, String err) { events.add("bannerFailed:" + id); }
    @Override public void onBannerShow(String id) { events.add("bannerShow:" + id); }
    @Override public void onBannerClicked(String id) { events.add("bannerClicked:" + id); }
    @Override public void onVideoAdLoaded(String id) { events.add("videoLoaded:" + id); }
    @Override public void onVideoAdFailed(String id, String err) { events.add("videoFailed:" + id); }
    @Override public void onVideoAdShow(String id) { events.add("videoShow:" + id); }
    @Override public void onVideoAdClicked(String id) { events.add("videoClicked:" + id); }
    @Override public void onVideoAdComplete(String id) { events.add("videoComplete:" + id); }
    @Override public void onVideoAdReward(String id) { events.add("videoReward:" + id); }
    @Override public void onVideoAdClosed(String id) { events.add("videoClosed:" + id); }

    /** An ad config as the ad list holds it. */
    public static AdConfig config(String name, String platform, int type, String subType, String codeId) {
        // The appId is fixed to "app" for every config; only the name, platform, type, subType and
        // codeId vary between tests.
        try {
            return new AdConfig(new org.json.JSONObject().put("name", name).put("platform", platform)
                    .put("type", type).put("subType", subType).put("appId", "app").put("codeId", codeId));
        } catch (org.json.JSONException e) {
            // JSONObject.put declares the checked JSONException, which it throws only for a null
            // name or a non-finite number; neither can occur with these arguments, so the rethrow
            // as an unchecked exception only spares callers a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
