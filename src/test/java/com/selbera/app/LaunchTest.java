/*
 * Helpers shared by the app tests, plus tests of start-up. The application hands its config map to
 * the ad layer and initialises the outside SDKs. The launch screen asks for permissions and shows
 * a splash. It opens the game once, only after the splash has run its course, and not at all when
 * the user leaves with back.
 */
package com.selbera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.selbera.hbkp.R;
import com.umeng.sdk.impl.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * True when any log line under the tag begins with start; Robolectric's ShadowLog records Log
     * calls.
     */
    public static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; 0 runs only
     * what is already due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks the control showing the given word in a dialog, then lets the main looper run. */
    public static void click(Dialog dialog, String word) {
        click(dialog.getWindow().getDecorView(), word);
    }

    public static void click(View root, String word) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; with no match, get(0) throws IndexOutOfBoundsException.
        views.get(0).performClick();
        idle(0);
    }

    /**
     * Takes and removes the oldest activity start not yet taken, or returns null when none is
     * left.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appStartHandsConfigToAdLayerAndStartsOutsideSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        // It is the same map object, so later changes to GameConfig's map are seen by the ad
        // layer.
        assertSame(GameConfig.getConfigMap(), SdkConfig.getExtras());
        assertTrue(logged("UMConfigure", "init"));
        assertTrue(logged("UMGameAgent", "init"));
        assertTrue(logged("Recharge", "init"));
        assertTrue(logged("Sdk", "init"));
    }

    @Test
    public void launchShowsSplashThenOpensGameOnce() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The launch screen asks at once for three permissions with request code 1024.
        assertEquals(1024, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));

        StartApp.allowPermissions(activity);
        idle(100);
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.sp_layout)).getChildCount());
        idle(4000);
        // At 4100 ms the splash is still up, so the game has not started.
        assertNull("the shown splash holds the game back", nextStarted());

        idle(1000);
        // By 5100 ms the game has started and the launch screen is finishing, and no further start
        // follows.
        assertEquals(UnityPlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        idle(5000);
        assertNull(nextStarted());
    }

    @Test
    public void backOnSplashOpensNoGame() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartApp.allowPermissions(controller.get());
        idle(100);
        // Back on the splash, followed by destroying the screen, must leave no delayed game start,
        // even after ten seconds.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(10000);
        assertNull(nextStarted());
    }
}
