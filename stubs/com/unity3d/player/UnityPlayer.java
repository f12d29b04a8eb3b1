// Stand-in for the Unity engine's player view: plain placeholder so the project's code runs.
// It shows the game as one green shape with the word "Unity" and logs every call it gets.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * No engine runs here. UnitySendMessage and the lifecycle calls only log, whereas Unity delivers
 * the message to the named method on the named GameObject.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Activity activity) {
        super(activity);
        TextView game = new TextView(activity);
        game.setText("Unity");
        game.setTextColor(Color.WHITE);
        game.setBackgroundColor(0xFF2E7D32);
        game.setGravity(Gravity.CENTER);
        addView(game, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One line per call: "method: value1, value2, ...". */
    private static void log(String method, Object... values) {
        Log.i("UnityPlayer", method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    public static void UnitySendMessage(String target, String method, String arg) { log("UnitySendMessage", target, method, arg); }

    public boolean injectEvent(InputEvent event) {
        log("injectEvent", event);
        return true;
    }

    public void start() { log("start"); }
    public void resume() { log("resume"); }
    public void pause() { log("pause"); }
    public void stop() { log("stop"); }
    public void destroy() { log("destroy"); }
    public void newIntent(Intent intent) { log("newIntent", intent); }
    public void configurationChanged(Configuration configuration) { log("configurationChanged", configuration); }
    public void windowFocusChanged(boolean hasFocus) { log("windowFocusChanged", hasFocus); }
    public void lowMemory() { log("lowMemory"); }
}
