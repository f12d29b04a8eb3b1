/*
 * Drives GdtAdapter through load and show for each ad type and checks the exact order of listener
 * events that a shared Recorder collects. Each test builds a config, loads it into a set-up
 * Activity, and then idles the main looper so that work posted by the load has run. Shown dialogs
 * are found through Robolectric's ShadowDialog and clicked by their visible text. The tests also
 * pin the loaded state: a reward video counts as loaded only until it is shown or its expiry time
 * passes.
 */
package com.umeng.sdk.impl;

import static com.selbera.app.LaunchTest.click;
import static com.selbera.app.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh Activity and an empty
     * Recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    /**
     * All loads share the one Recorder, so a test that loads several times sees every event in one
     * list, in load order.
     */
    private GdtAdapter load(int type, String codeId) {
        GdtAdapter adapter = new GdtAdapter(Recorder.config("g", "gdt", type, "", codeId));
        adapter.load(activity, recorder);
        idle(0);
        return adapter;
    }

    @Test
    public void interstitialReportsExposureAsShowThenClickAndClose() {
        // "广告" is the ad body and "关闭" the close control; both are clicked in the latest dialog,
        // so the expected order is loaded, show, clicked, closed.
        load(AdConstants.TYPE_INTERSTITIAL, "p").showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "广告");
        click(dialog, "关闭");
        assertEquals(Arrays.asList("interstitialLoaded:g", "interstitialShow:g", "interstitialClicked:g",
                "interstitialClosed:g"), recorder.events);
    }

    @Test
    public void rewardVideoIsLoadedUntilShownOrExpired() {
        GdtAdapter shown = load(AdConstants.TYPE_VIDEO, "p");
        assertTrue(shown.isLoaded());
        // Showing the video reports complete and reward with no click, and afterwards isLoaded
        // turns false, so a video can be shown only once per load.
        shown.showVideo();
        assertFalse(shown.isLoaded());
        assertEquals(Arrays.asList("videoLoaded:g", "videoShow:g", "videoComplete:g", "videoReward:g"), recorder.events);

        GdtAdapter expiring = load(AdConstants.TYPE_VIDEO, "p");
        assertTrue(expiring.isLoaded());
        // An expiry one millisecond in the past is enough to make a loaded video report not
        // loaded.
        expiring.setExpireTime(System.currentTimeMillis() - 1);
        assertFalse(expiring.isLoaded());
    }

    @Test
    public void unsupportedBannerAndSplashOrEmptyPositionFailToLoad() {
        // Banner and splash are not supported, and an empty position id fails an interstitial; the
        // splash entry has no ":g" because Recorder keeps no id for splash events.
        load(AdConstants.TYPE_BANNER, "p");
        load(AdConstants.TYPE_SPLASH, "p");
        load(AdConstants.TYPE_INTERSTITIAL, "");
        assertEquals(Arrays.asList("bannerFailed:g", "splashFailed", "interstitialFailed:g"), recorder.events);
    }
}
