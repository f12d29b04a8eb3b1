/*
 * Robolectric tests of SplashActivity opened with the type extra that the resume logic sends. Type
 * "i" shows an interstitial dialog, "s" shows a splash in the container, and any other value shows
 * nothing. Each show is counted per day in AdStorage under a count key and a last-show time. The
 * tests check how that count grows and when it restarts.
 */
package com.fennevan.app;

import static com.selbera.app.LaunchTest.click;
import static com.selbera.app.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.selbera.hbkp.R;
import com.umeng.sdk.impl.AdApplication;
import com.umeng.sdk.impl.AdStorage;
import com.umeng.sdk.impl.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each test runs on a fresh application, so the ad layer is started again before every test.
     */
    @Before
    public void startAdLayer() {
        ((AdApplication) RuntimeEnvironment.getApplication()).startSdk();
    }

    /**
     * setup drives the activity from create through resume, so it begins its work at once.
     */
    private static SplashActivity open(String type) {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void interstitialShowsCountsTodayAndCloses() {
        SplashActivity activity = open("i");
        // 100 ms of main-looper time lets the queued load and show run.
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A first show with no stored count stores 1.
        assertEquals(1, AdStorage.get("sp_gt_day_max_count", 0));
        assertFalse(activity.isFinishing());

        click(dialog, "关闭");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dailyCountGrowsOnSameDayAndRestartsOnNewDay() {
        long now = System.currentTimeMillis();
        AdStorage.put("sp_gt_day_max_count", 2);
        AdStorage.put("sp_gt_last_show_time", now);
        open("i");
        idle(100);
        // When the stored time is on the same day, the count goes from 2 to 3 and the show time is
        // rewritten to at least now.
        assertEquals(3, AdStorage.get("sp_gt_day_max_count", 0));
        assertTrue((long) AdStorage.get("sp_gt_last_show_time", 0L) >= now);

        // Moving the last show back 24 hours puts it on an earlier day, so the count restarts at 1
        // instead of reaching 4.
        AdStorage.put("sp_gt_last_show_time", now - 24 * 3600 * 1000L);
        open("i");
        idle(100);
        assertEquals(1, AdStorage.get("sp_gt_day_max_count", 0));

        Calendar midnight = Calendar.getInstance();
        midnight.set(2026, Calendar.MARCH, 3, 0, 0, 0);
        long at = midnight.getTimeInMillis();
        // Around a local midnight, one second earlier falls on another day, while 23 hours later
        // falls on the same day.
        assertFalse(DateUtil.isSameDay(at - 1000, at));
        assertTrue(DateUtil.isSameDay(at, at + 23 * 3600 * 1000L));
    }

    @Test
    public void splashShowsOnWhiteCountsAndClosesWhenTimeIsOver() {
        SplashActivity activity = open("s");
        FrameLayout container = activity.findViewById(R.id.container);
        // The container's parent has a plain white background.
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) container.getParent()).getBackground()).getColor());
        idle(100);
        assertEquals(1, container.getChildCount());
        assertEquals(1, AdStorage.get("sp_st_day_max_count", 0));

        // By about 5100 ms the activity is finishing and the splash view has been removed from the
        // container.
        idle(5000);
        assertTrue(activity.isFinishing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void otherTypeShowsNothing() {
        // An unknown type neither shows an ad nor finishes the activity, even after five seconds.
        SplashActivity activity = open("x");
        idle(5000);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.container)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
