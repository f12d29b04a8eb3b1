// Stand-in for the Umeng common SDK's configuration entry: plain placeholder so the project's code runs.
// Each call is one log line "method: value1, value2, ...".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * init and the setters only log, so no Umeng SDK is set up and these settings change nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static void log(String method, Object... values) {
        Log.i("UMConfigure", method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init", context, appKey, channel, deviceType, pushSecret);
    }

    public static void setEncryptEnabled(boolean enabled) { log("setEncryptEnabled", enabled); }
    public static void setLogEnabled(boolean enabled) { log("setLogEnabled", enabled); }
    public static void setProcessEvent(boolean enabled) { log("setProcessEvent", enabled); }
}
