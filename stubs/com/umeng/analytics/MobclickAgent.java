// Stand-in for the Umeng analytics SDK's event agent: plain placeholder so the project's code runs.
// Each call is one log line "method: value1, value2, ...".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Only logs, whereas Umeng's agent records the mode and events for its analytics service.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static void log(String method, Object... values) {
        Log.i("MobclickAgent", method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    public static void setPageCollectionMode(PageMode mode) { log("setPageCollectionMode", mode); }

    public static void onEventValue(Context context, String id, Map<String, String> keyValues, int value) {
        log("onEventValue", context, id, keyValues, value);
    }
}
