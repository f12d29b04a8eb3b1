package com.selbera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app from its launcher under Robolectric: `mvn -B test -Dtest=StartApp`.
 * It does the host's part only: creates the activities the app starts, answers the permission
 * request as a user who allows, and lets the main looper run as time passes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Opens the activity the app started last, as Android does, and pauses and stops the one it
     * covers (destroying it when it finished). Returns null when nothing was started.
     */
    public static Activity openStarted(Activity current) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        if (current != null) {
            shadowOf(current).callOnPause();
            shadowOf(current).callOnStop();
            if (current.isFinishing()) shadowOf(current).callOnDestroy();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== screen: " + type.getSimpleName() + " " + intent.getExtras());
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the last permission request as the system does once the user allows.
     */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        System.out.println("== screen: StartActivity, asking permissions");
        allowPermissions(current);
        for (int ms = 0; ms < 10000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity next = openStarted(current);
            if (next != null) current = next;
        }
        System.out.println("== running: " + current.getClass().getSimpleName());
    }
}
