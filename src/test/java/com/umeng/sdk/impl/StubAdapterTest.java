/*
 * Checks StubAdapter, the in-house interstitial, without any ad network. A load with a code id
 * reports loaded and logs a report line; a show opens a dialog whose ad and close controls drive
 * the click and close events, and it uses up the loaded state. The second test covers the failure
 * paths: showing before any load, loading with an empty code id, and loading any type other than
 * interstitial.
 */
package com.umeng.sdk.impl;

import static com.selbera.app.LaunchTest.click;
import static com.selbera.app.LaunchTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
public class StubAdapterTest {
    @Test
    public void houseInterstitialLoadsReportsAndShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubAdapter adapter = new StubAdapter(Recorder.config("hi", "stub", AdConstants.TYPE_INTERSTITIAL, "", "h1"));
        Recorder recorder = new Recorder();
        adapter.load(activity, recorder);
        // Loading needs no idle here: the test expects the loaded state and the report log as soon
        // as load returns.
        assertTrue(adapter.isLoaded());
        // The logged text names the config ("hi") and echoes its name and codeId in the AdData
        // form.
        assertTrue(logged("AdSdk", "report hi: AdData{name=hi, codeId=h1}"));

        adapter.showInterstitial();
        // Showing clears the loaded state, so the same ad cannot be shown twice without another
        // load.
        assertFalse(adapter.isLoaded());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad control's text is "广告" followed by the config name, so the click target differs
        // per config.
        click(dialog, "广告 hi");
        click(dialog, "关闭");
        // Clicking "关闭" dismisses the dialog as well as reporting the close event.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("interstitialLoaded:hi", "interstitialShow:hi", "interstitialClicked:hi",
                "interstitialClosed:hi"), recorder.events);
    }

    @Test
    public void showBeforeLoadOnlyLogsAndEmptyCodeOrOtherTypesFail() {
        StubAdapter adapter = new StubAdapter(Recorder.config("hi", "stub", AdConstants.TYPE_INTERSTITIAL, "", ""));
        // Showing without a load opens no dialog; it only logs the invalid-show line.
        adapter.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("AdSdk", "invalid ad show!"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // An empty code id makes load fail, so isLoaded stays false and one interstitialFailed
        // entry is recorded.
        adapter.load(activity, recorder);
        assertFalse(adapter.isLoaded());
        // Banner, splash and video are each expected to fail to load even with a code id; because
        // all loads share the one Recorder, the expected list follows the order of these calls.
        new StubAdapter(Recorder.config("hb", "stub", AdConstants.TYPE_BANNER, "", "h")).load(activity, recorder);
        new StubAdapter(Recorder.config("hs", "stub", AdConstants.TYPE_SPLASH, "", "h")).load(activity, recorder);
        new StubAdapter(Recorder.config("hv", "stub", AdConstants.TYPE_VIDEO, "", "h")).load(activity, recorder);
        assertEquals(Arrays.asList("interstitialFailed:hi", "bannerFailed:hb", "splashFailed", "videoFailed:hv"),
                recorder.events);
    }
}
