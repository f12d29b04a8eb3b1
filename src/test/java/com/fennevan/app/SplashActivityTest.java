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
import com.umeng.sdk.impl.b;
import com.umeng.sdk.impl.n;
import com.umeng.sdk.impl.v;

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
    @Before
    public void startAdLayer() {
        ((b) RuntimeEnvironment.getApplication()).kq();
    }

    private static SplashActivity open(String type) {
        return Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void interstitialShowsCountsTodayAndCloses() {
        SplashActivity activity = open("i");
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, v.e("sp_gt_day_max_count", 0));
        assertFalse(activity.isFinishing());

        click(dialog, "关闭");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dailyCountGrowsOnSameDayAndRestartsOnNewDay() {
        long now = System.currentTimeMillis();
        v.d("sp_gt_day_max_count", 2);
        v.d("sp_gt_last_show_time", now);
        open("i");
        idle(100);
        assertEquals(3, v.e("sp_gt_day_max_count", 0));
        assertTrue((long) v.e("sp_gt_last_show_time", 0L) >= now);

        v.d("sp_gt_last_show_time", now - 24 * 3600 * 1000L);
        open("i");
        idle(100);
        assertEquals(1, v.e("sp_gt_day_max_count", 0));

        Calendar midnight = Calendar.getInstance();
        midnight.set(2026, Calendar.MARCH, 3, 0, 0, 0);
        long at = midnight.getTimeInMillis();
        assertFalse(n.c(at - 1000, at));
        assertTrue(n.c(at, at + 23 * 3600 * 1000L));
    }

    @Test
    public void splashShowsOnWhiteCountsAndClosesWhenTimeIsOver() {
        SplashActivity activity = open("s");
        FrameLayout container = activity.findViewById(R.id.container);
        assertEquals(Color.WHITE, ((ColorDrawable) ((View) container.getParent()).getBackground()).getColor());
        idle(100);
        assertEquals(1, container.getChildCount());
        assertEquals(1, v.e("sp_st_day_max_count", 0));

        idle(5000);
        assertTrue(activity.isFinishing());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void otherTypeShowsNothing() {
        SplashActivity activity = open("x");
        idle(5000);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.container)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }
}
