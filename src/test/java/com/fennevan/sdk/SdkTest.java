/*
 * Checks how Sdk handles names it has no ad for, and interstitials that were never loaded.
 */
package com.fennevan.sdk;

import static com.selbera.app.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.umeng.sdk.impl.Recorder;
import com.umeng.sdk.impl.AdApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Loads and shows by name; the launch and ad screen tests show configured ads through it. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Test
    public void unknownNameFailsAndUnloadedInterstitialIsNotShown() {
        ((AdApplication) RuntimeEnvironment.getApplication()).startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // Unknown names fail at once through the listener. showSplash with an unknown name and
        // showInterstitial on an unloaded ad only log. So exactly two events are recorded and no
        // dialog appears.
        Sdk.get().loadSplash(activity, "none", recorder);
        Sdk.get().loadInterstitial(activity, "none", recorder);
        Sdk.get().showSplash("none", new FrameLayout(activity));
        Sdk.get().showInterstitial("oi");
        // idle(0) runs whatever is already queued on the main looper before the checks.
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("splashFailed", "interstitialFailed:none"), recorder.events);
    }
}
