package com.fennevan.sdk;

import static com.selbera.app.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.umeng.sdk.impl.Recorder;
import com.umeng.sdk.impl.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Test
    public void loadsAndShowsConfiguredAdsByName() {
        ((b) RuntimeEnvironment.getApplication()).kq();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Recorder recorder = new Recorder();

        Sdk.get().showInterstitial("oi");
        assertNull("not loaded yet", ShadowDialog.getLatestDialog());
        Sdk.get().loadSplash(activity, "s", recorder);
        Sdk.get().loadInterstitial(activity, "oi", recorder);
        idle(100);
        Sdk.get().showSplash("s", container);
        Sdk.get().showInterstitial("oi");
        idle(100);
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("splashLoaded", "interstitialLoaded:oi", "interstitialShow:oi", "splashShow"),
                recorder.events);
    }

    @Test
    public void unknownNameReportsLoadFailure() {
        ((b) RuntimeEnvironment.getApplication()).kq();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        Sdk.get().loadSplash(activity, "none", recorder);
        Sdk.get().loadInterstitial(activity, "none", recorder);
        Sdk.get().showSplash("none", new FrameLayout(activity));
        assertEquals(Arrays.asList("splashFailed", "interstitialFailed:none"), recorder.events);
    }
}
