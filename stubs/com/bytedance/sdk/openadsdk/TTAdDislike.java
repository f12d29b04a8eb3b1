// Stand-in for the TT (Pangle) ad SDK's "dislike" dialog: plain placeholder so the project's code runs.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
    }

    private static final String[] REASONS = {"看过了", "内容质量差", "不喜欢这类内容"};

    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    /** Lists the reasons: choosing one reports onSelected, "取消" or back reports onCancel. */
    public void showDislikeDialog() {
        Placeholder.log("TTAdDislike", "showDislikeDialog", activity);
        new AlertDialog.Builder(activity)
                .setItems(REASONS, (d, which) -> Placeholder.tell(callback, c -> c.onSelected(which, REASONS[which])))
                .setNegativeButton("取消", (d, which) -> Placeholder.tell(callback, DislikeInteractionCallback::onCancel))
                .setOnCancelListener(d -> Placeholder.tell(callback, DislikeInteractionCallback::onCancel))
                .show();
    }
}
