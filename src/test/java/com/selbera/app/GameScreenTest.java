/*
 * Tests of the game screen. The player view fills the activity with an overlay view centred at the
 * bottom, and back key presses go to the game instead of finishing it. The exit answer decides
 * whether a confirm dialog appears. Coming back from the background opens the ad screen exactly
 * once, through Sdk's pause and resume flags.
 */
package com.selbera.app;

import static com.selbera.app.LaunchTest.logged;
import static com.selbera.app.LaunchTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.fennevan.app.SplashActivity;
import com.umeng.sdk.impl.AdApplication;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    @Test
    public void unityFillsScreenWithOverlayAndGetsBackKey() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertSame(activity.mUnityPlayer, activity.getViewB().getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) activity.getViewB().getLayoutParams()).gravity);
        assertTrue(logged("UnityPlayer", "start") && logged("UnityPlayer", "resume"));

        // A full back press, down then up, goes to the game as a message and leaves the activity
        // running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logged("UnityPlayer", "UnitySendMessage: BackController, TryBackToMain, "));
        assertFalse(activity.isFinishing());
        // Other keys are injected into the player.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(logged("UnityPlayer", "injectEvent"));
    }

    @Test
    public void exitAsksRechargeAndConfirmingFinishes() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // true shows no dialog; false asks before leaving, and only the dialog's positive button
        // finishes the activity.
        activity.onBackResult(true);
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackResult(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LaunchTest.idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackToGameOpensResumeAdOnce() {
        ((AdApplication) RuntimeEnvironment.getApplication()).startSdk();
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Starting the game alone opens no ad screen, since Sdk has not seen a pause.
        assertNull(nextStarted());

        // Going to the background marks the game paused in Sdk.
        game.pause().stop();
        assertTrue(logged("Recharge", "onPause") && logged("UMGameAgent", "onPause"));
        // The resume after that pause opens SplashActivity in a new task with type "s", which
        // requires ad "os" in the ad list.
        game.restart().start().resume();
        Intent ad = nextStarted();
        assertEquals(SplashActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("s", ad.getStringExtra("type"));
        assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // This pause and resume stands for the ad screen covering the game; the flag set when that
        // screen opened swallows it, so no second ad screen starts.
        game.pause().resume();
        assertNull(nextStarted());
    }
}
