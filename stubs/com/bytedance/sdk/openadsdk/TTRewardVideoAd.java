// Stand-in for the TT (Pangle) ad SDK's reward video ad: plain placeholder so the project's code runs.
// Showing opens a dialog with a blue "广告" body (tap: onAdVideoBarClick) and a grey "关闭" control (onAdClose).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Fires onAdShow, onVideoComplete and onRewardVerify(true, ...) as soon as it shows, with no
 * video; Pangle sends completion and reward only after the video plays.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Placeholder.log("TTRewardVideoAd", "showRewardVideoAd", activity, slot.rewardName, slot.rewardAmount);
        Placeholder.dialog(activity, Placeholder.word(activity, "广告", Placeholder.AD_COLOR,
                        v -> Placeholder.tell(listener, RewardAdInteractionListener::onAdVideoBarClick)),
                () -> Placeholder.tell(listener, RewardAdInteractionListener::onAdClose));
        Placeholder.tell(listener, l -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        });
    }
}
