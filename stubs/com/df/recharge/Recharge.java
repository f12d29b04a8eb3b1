// Stand-in for the recharge (billing) SDK's entry point: plain placeholder so the project's code runs.
// Each call is one log line "method: value1, value2, ..."; no payment is made.
package com.df.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public class Recharge {
    private static final Recharge INSTANCE = new Recharge();

    private Recharge() {
    }

    public static Recharge get() { return INSTANCE; }

    private static void log(String method, Object... values) {
        Log.i("Recharge", method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    public void init(Context context, Map<String, Object> config) { log("init", context, config); }
    public void onCreate(Activity activity, Map<String, Object> config) { log("onCreate", activity, config); }
    public void handleIntent(Intent intent) { log("handleIntent", intent); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult", requestCode, resultCode, data); }
    public void onPause(Activity activity) { log("onPause", activity); }
    public void onResume(Activity activity) { log("onResume", activity); }
    public void onStop(Activity activity) { log("onStop", activity); }
    public void onDestroy(Activity activity) { log("onDestroy", activity); }

    /** Asks whether to quit: "退出" calls callback.ep(), "取消" only closes the dialog. */
    public void exitConfirm(Activity activity, d callback) {
        log("exitConfirm", activity, callback);
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.ep())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
