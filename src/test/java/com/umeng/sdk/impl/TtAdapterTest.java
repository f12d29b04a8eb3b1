/*
 * Drives TtAdapter against the TT ad SDK classes of this build and checks every listener event in
 * order, for splash, banner, express and native interstitials, and reward video. TTAdNative posts
 * each load answer to the main looper, so each load is followed by idle(0) before anything is
 * shown. Loads with an empty code id come back through onError and are recorded as failures. Shown
 * views are found by text or by resource id and clicked, and the Recorder's list is compared as a
 * whole at the end of each test.
 */
package com.umeng.sdk.impl;

import static com.selbera.app.LaunchTest.click;
import static com.selbera.app.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbera.hbkp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TtAdapterTest {
    /**
     * A new instance per test gives each test its own Activity and its own empty Recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    /**
     * The config is always named "t", so every recorded id is "t".
     */
    private TtAdapter load(int type, String subType, String codeId) {
        TtAdapter adapter = new TtAdapter(Recorder.config("t", "tt", type, subType, codeId));
        adapter.load(activity, recorder);
        idle(0);
        return adapter;
    }

    /**
     * One adapter is shown twice: the first splash runs out its time after a click, and the second
     * is reloaded and skipped. A third load with an empty code id closes the expected sequence
     * with splashFailed.
     */
    @Test
    public void splashShowsAndReportsClickTimeOverSkipAndLoadFailure() {
        TtAdapter adapter = load(AdConstants.TYPE_SPLASH, "", "c");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        adapter.showSplash(container);
        // The splash must be in a container that is attached to the Activity's content before the
        // idle; the show and click events come from what is drawn there.
        idle(0);
        click(container, "广告");
        // Advancing the looper by 5000 ms lets the shown splash reach its time-over event; the
        // test expects splashTimeOver right after splashClicked.
        idle(5000);
        // The same adapter is loaded again, so a second splashLoaded is expected before the second
        // show.
        adapter.load(activity, recorder);
        idle(0);
        adapter.showSplash(container);
        idle(0);
        click(container, "跳过");
        // An empty code id makes TTAdNative answer with onError(-1, "code id is empty") on the
        // next main-looper turn, which the adapter turns into the final splashFailed entry.
        load(AdConstants.TYPE_SPLASH, "", "");
        assertEquals(Arrays.asList("splashLoaded", "splashShow", "splashClicked", "splashTimeOver",
                "splashLoaded", "splashShow", "splashSkip", "splashFailed"), recorder.events);
    }

    /**
     * The banner is shown from inside onBannerLoaded, which checks that showBanner works while the
     * adapter is still delivering the loaded callback. The position argument then picks top (0) or
     * bottom (1) gravity for the container.
     */
    @Test
    public void bannerShownFromItsLoadedCallbackSitsAtTopForPosZeroElseBottom() {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the banner container spans the width and
        // wraps its height inside a FrameLayout, so its layout params carry a gravity that the
        // adapter can set.
        root.addView(container, new FrameLayout.LayoutParams(-1, -2));
        activity.setContentView(root);
        TtAdapter adapter = new TtAdapter(Recorder.config("t", "tt", AdConstants.TYPE_BANNER, "", "c"));
        // This local Recorder hides the field, so the events checked below are only this banner's
        // events.
        Recorder recorder = new Recorder() {
            @Override public void onBannerLoaded(String id) {
                super.onBannerLoaded(id);
                adapter.showBanner(container, 0);
            }
        };
        adapter.load(activity, recorder);
        idle(0);
        // Position 0 puts the container at the top, centred horizontally.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // A second idle runs the work posted by the show, so bannerShow is recorded before the
        // click.
        idle(0);
        click(container, "广告");
        // Showing again with position 1 only moves the container to the bottom; the single child
        // and the unchanged event list show that no second banner view is added and no second show
        // is reported.
        adapter.showBanner(container, 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("bannerLoaded:t", "bannerShow:t", "bannerClicked:t"), recorder.events);
    }

    @Test
    public void expressInterstitialShowsOverActivityAndIsDestroyedWhenActivityFinishes() {
        // An empty subType selects the express interstitial, which is shown over the Activity in a
        // dialog.
        TtAdapter adapter = load(AdConstants.TYPE_INTERSTITIAL, "", "c");
        assertTrue(adapter.isLoaded());
        adapter.showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "广告");
        assertEquals(Arrays.asList("interstitialLoaded:t", "interstitialShow:t", "interstitialClicked:t"), recorder.events);

        // After the Activity finishes, a further show must not leave the dialog up, and the ad
        // must report not loaded; no further events are expected.
        activity.finish();
        adapter.showInterstitial();
        assertFalse(dialog.isShowing());
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void nativeInterstitialShowsGlideImageAndClickCloses() throws InterruptedException {
        // The subType "ns" selects the native interstitial, built from a TTNativeAd whose one
        // image is the app's drawable, loaded here through Glide.
        TtAdapter adapter = load(AdConstants.TYPE_INTERSTITIAL, "ns", "c");
        adapter.showInterstitial();
        // Polls up to 300 times, 10 ms apart (about 3 s), idling the looper each time, because the
        // dialog appears only after work that one idle does not finish.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            idle(0);
            Thread.sleep(10);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.native_insert_ad_img);
        // A non-null drawable shows that the image was actually loaded into the view, not just
        // placed in the dialog.
        assertNotNull(image.getDrawable());
        assertNotNull(dialog.findViewById(R.id.native_insert_ad_ad));
        idle(0);
        // The image is clicked after an idle, so the show work posted when the dialog was attached
        // has already run; the click then reports clicked and closes the dialog.
        image.performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // interstitialShow is expected twice for this native path, both before the click.
        assertEquals(Arrays.asList("interstitialLoaded:t", "interstitialShow:t", "interstitialShow:t",
                "interstitialClicked:t", "interstitialClosed:t"), recorder.events);
        // Glide keeps a process-wide instance; tearing it down keeps its state from leaking into
        // later tests.
        Glide.tearDown();
    }

    @Test
    public void rewardVideoReportsShowCompleteRewardClickAndClose() {
        TtAdapter adapter = load(AdConstants.TYPE_VIDEO, "", "c");
        // Showing the video reports show, complete and reward with no clicks; the later clicks on
        // "广告" and "关闭" in the video dialog add clicked and closed.
        adapter.showVideo();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "广告");
        click(dialog, "关闭");
        assertEquals(Arrays.asList("videoLoaded:t", "videoShow:t", "videoComplete:t", "videoReward:t",
                "videoClicked:t", "videoClosed:t"), recorder.events);
    }
}
