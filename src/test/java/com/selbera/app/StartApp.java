/*
 * Walks through the app screen by screen under Robolectric, printing each screen and every change
 * in what it shows. start builds the launcher activity, answers its permission request, then
 * advances the main looper in 100 ms steps for ten seconds. After each step, openStarted brings up
 * any activity the app started and retires the one it covers. describe turns the content view into
 * a one-line summary, which is printed only when it differs from the previous one.
 */
package com.selbera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app from its launcher under Robolectric: `mvn -B test -Dtest=StartApp -Drobolectric.logging=stdout`.
 * It does the host's part only: creates the activities the app starts, answers the permission
 * request as a user who allows, and lets the main looper run as time passes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Opens the next activity the app started, as Android does, and pauses and stops the one it
     * covers (destroying it when it finished). Returns null when nothing was started.
     */
    private static ActivityController<? extends Activity> openStarted(ActivityController<? extends Activity> current) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Nothing was started in this step, so the caller keeps its current screen.
        if (intent == null) return null;
        // The covered screen is paused and stopped before the new one starts. Only a finishing
        // screen is also destroyed, so a screen left in the back stack stays alive.
        current.pause().stop();
        if (current.get().isFinishing()) current.destroy();
        try {
            // The class comes from the intent's component name. A class that is not an Activity
            // fails asSubclass with ClassCastException, and an unknown name becomes
            // IllegalStateException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== screen: " + type.getSimpleName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            // The intent is passed on so the new screen can read its extras, e.g. type for
            // SplashActivity.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the last permission request as the system does once the user allows.
     */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Every permission is reported as granted, in the order requested.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The view tree as resource names and words, e.g. sp_layout[FrameLayout[广告, 跳过]]. */
    private static String describe(View view) {
        // Views with a positive id are shown by their resource entry name, others by their class
        // name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        // Text views, buttons included, are shown only by their text, even when they have an id.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return name;
        StringBuilder children = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            children.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return name + "[" + children + "]";
    }

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== screen: StartActivity, asking permissions");
        ActivityController<? extends Activity> current = Robolectric.buildActivity(StartActivity.class, launch).setup();
        allowPermissions(current.get());
        String shown = "";
        // 100 steps of 100 ms each make ten seconds of app time.
        for (int ms = 0; ms < 10000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ActivityController<? extends Activity> next = openStarted(current);
            if (next != null) current = next;
            String now = describe(current.get().findViewById(android.R.id.content));
            // Printing only on change limits the output to the moments when the screen's content
            // changed.
            if (!now.equals(shown)) System.out.println("== " + current.get().getClass().getSimpleName() + " shows " + now);
            shown = now;
        }
        System.out.println("== running: " + current.get().getClass().getSimpleName());
    }
}
