// Stand-in helper for the GDT (Tencent) ad SDK placeholders: the plain ad dialog shared by its ad classes.
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** Shows a dialog: a blue "广告" body (tap: onClick) above a grey "关闭" control that dismisses it, then onClose. */
    public static Dialog dialog(Context context, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(word(context, "广告", 0xFF1565C0, onClick));
        box.addView(word(context, "关闭", 0xFF424242, () -> {
            dialog.dismiss();
            onClose.run();
        }));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }

    /** A solid shape with a white word on it. */
    private static TextView word(Context context, String text, int color, Runnable click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> click.run());
        return view;
    }
}
