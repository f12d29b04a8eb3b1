// Stand-in for the TT (Pangle) ad SDK's express (banner / interstitial) ad: plain placeholder so the
// project's code runs. The view is a blue "广告" shape at the slot's express size (tap: onAdClicked).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds one blue view at the slot's express size and reuses it. render() always posts
 * onRenderSuccess and never onRenderFail, whereas the Pangle SDK renders the ad itself and can
 * report onRenderFail.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private final boolean banner;
    private ExpressAdInteractionListener listener;
    private int slideIntervalTime;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot, boolean banner) {
        this.context = context;
        this.slot = slot;
        this.banner = banner;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int millis) {
        this.slideIntervalTime = millis;
    }

    private View view() {
        if (view == null) {
            View v = Placeholder.word(context, "广告", Placeholder.AD_COLOR,
                    clicked -> Placeholder.tell(listener, l -> l.onAdClicked(clicked, Placeholder.INTERACTION_TYPE)));
            v.setLayoutParams(new ViewGroup.LayoutParams(Placeholder.px(context, slot.expressWidth), Placeholder.px(context, slot.expressHeight)));
            // A banner reports its show once it is on screen; an interstitial when its dialog opens.
            if (banner) Placeholder.onceShown(v, () -> Placeholder.tell(listener, l -> l.onAdShow(v, Placeholder.INTERACTION_TYPE)));
            view = v;
        }
        return view;
    }

    public void render() {
        Placeholder.log("TTNativeExpressAd", "render", slot.expressWidth, slot.expressHeight, slideIntervalTime);
        View v = view();
        Placeholder.post(() -> Placeholder.tell(listener, l -> l.onRenderSuccess(v, slot.expressWidth, slot.expressHeight)));
    }

    public void showInteractionExpressAd(Activity activity) {
        Placeholder.log("TTNativeExpressAd", "showInteractionExpressAd", activity);
        View v = view();
        dialog = Placeholder.dialog(activity, v, null);
        Placeholder.tell(listener, l -> l.onAdShow(v, Placeholder.INTERACTION_TYPE));
    }

    public void destroy() {
        Placeholder.log("TTNativeExpressAd", "destroy");
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
