// Stand-in for the Umeng game analytics agent: plain placeholder so the project's code runs.
// Each call is one log line "method: value1, value2, ...".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Every method only logs, whereas Umeng's game agent records level and session events for its
 * analytics.
 */
public class UMGameAgent {
    private static void log(String method, Object... values) {
        Log.i("UMGameAgent", method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    public static void init(Context context) { log("init", context); }
    public static void startLevel(String level) { log("startLevel", level); }
    public static void finishLevel(String level) { log("finishLevel", level); }
    public static void failLevel(String level) { log("failLevel", level); }
    public static void onPause(Context context) { log("onPause", context); }
    public static void onResume(Context context) { log("onResume", context); }
}
