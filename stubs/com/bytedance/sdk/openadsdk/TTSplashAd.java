// Stand-in for the TT (Pangle) ad SDK's splash ad: plain placeholder so the project's code runs.
// The view is a blue "广告" body (tap: onAdClicked) with a grey "跳过" control at its top end (onAdSkip);
// once on screen it reports onAdShow, then onAdTimeOver after the countdown unless skipped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    static final long COUNTDOWN_MILLIS = 5000;

    private final Context context;
    private AdInteractionListener listener;
    private FrameLayout view;
    private boolean over;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) return view;
        FrameLayout frame = new FrameLayout(context);
        frame.addView(Placeholder.word(context, "广告", Placeholder.AD_COLOR,
                        v -> Placeholder.tell(listener, l -> l.onAdClicked(frame, Placeholder.INTERACTION_TYPE))),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(Placeholder.word(context, "跳过", Placeholder.CONTROL_COLOR, v -> {
                    Placeholder.log("TTSplashAd", "skip");
                    over = true;
                    Placeholder.tell(listener, AdInteractionListener::onAdSkip);
                }),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END));
        Placeholder.onceShown(frame, () -> {
            Placeholder.tell(listener, l -> l.onAdShow(frame, Placeholder.INTERACTION_TYPE));
            Placeholder.postDelayed(() -> {
                if (over) return;
                over = true;
                Placeholder.tell(listener, AdInteractionListener::onAdTimeOver);
            }, COUNTDOWN_MILLIS);
        });
        view = frame;
        return frame;
    }
}
