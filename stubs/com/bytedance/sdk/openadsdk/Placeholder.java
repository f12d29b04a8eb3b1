// Stand-in helper for the TT (Pangle) ad SDK placeholders: logging, main-thread posting and the plain
// placeholder views and dialog shared by the ad classes of this package.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.stream.Collectors;

final class Placeholder {
    static final int AD_COLOR = 0xFF1565C0;      // the ad body: blue, white word "广告"
    static final int CONTROL_COLOR = 0xFF424242; // skip / close controls: dark grey, white word
    static final int INTERACTION_TYPE = 0;       // the placeholder has no landing page or download
    static final int NO_CODE_ID = -1;            // error code when a slot has no code id

    private Placeholder() {
    }

    static void log(String tag, String method, Object... values) {
        Log.i(tag, method + ": " + Arrays.stream(values).map(String::valueOf).collect(Collectors.joining(", ")));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** Calls the listener if one was set. */
    static <T> void tell(T listener, Consumer<T> call) {
        if (listener != null) call.accept(listener);
    }

    /** dp to px by the display density; 0 (no size asked) means wrap_content. */
    static int px(Context context, float dp) {
        if (dp <= 0) return ViewGroup.LayoutParams.WRAP_CONTENT;
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A solid shape with a white word on it; the click listener may be null. */
    static TextView word(Context context, String text, int color, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (view.getTextSize() / 2);
        view.setPadding(pad, pad, pad, pad);
        if (click != null) view.setOnClickListener(click);
        return view;
    }

    /** Runs r once, posted after the view is first on screen (attached to a window), as a drawn ad reports. */
    static void onceShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows a plain dialog: the body above a "关闭" control that dismisses it, then runs onClose (may be null). */
    static Dialog dialog(Context context, View body, Runnable onClose) {
        if (body.getParent() instanceof ViewGroup) ((ViewGroup) body.getParent()).removeView(body);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(body);
        Dialog dialog = new Dialog(context);
        box.addView(word(context, "关闭", CONTROL_COLOR, v -> {
            dialog.dismiss();
            if (onClose != null) onClose.run();
        }));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }
}
