// Stand-in for the TT (Pangle) ad SDK's ad loader: plain placeholder so the project's code runs.
// Every load answers posted on the main thread: onError when the slot has no code id, else the ad(s).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    private interface ErrorCallback {
        void onError(int code, String message);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is only logged, so onTimeout is never called here; the real SDK calls onTimeout
     * when no splash ad arrives in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Placeholder.log("TTAdNative", "loadSplashAd", slot.codeId, timeout);
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Placeholder.log("TTAdNative", "loadBannerExpressAd", slot.codeId, slot.expressWidth, slot.expressHeight);
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(ads(slot, s -> new TTNativeExpressAd(context, s, true))));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Placeholder.log("TTAdNative", "loadInteractionExpressAd", slot.codeId, slot.expressWidth, slot.expressHeight);
        answer(slot, listener::onError, () -> listener.onNativeExpressAdLoad(ads(slot, s -> new TTNativeExpressAd(context, s, false))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        Placeholder.log("TTAdNative", "loadNativeAd", slot.codeId, slot.imageWidth, slot.imageHeight);
        answer(slot, listener::onError, () -> listener.onNativeAdLoad(ads(slot, s -> new TTNativeAd(context, s))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Placeholder.log("TTAdNative", "loadRewardVideoAd", slot.codeId, slot.rewardName, slot.rewardAmount);
        answer(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    /** As many ads as the slot asks for (at least one). */
    private static <T> List<T> ads(AdSlot slot, Function<AdSlot, T> make) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) list.add(make.apply(slot));
        return list;
    }

    /**
     * Every load succeeds unless the code id is null or empty, answering one main-looper turn
     * later with ads made on the spot; the real SDK requests ads over the network and can fail for
     * other reasons, with its own error codes.
     */
    private static void answer(AdSlot slot, ErrorCallback error, Runnable loaded) {
        Placeholder.post(() -> {
            if (slot.codeId == null || slot.codeId.isEmpty()) {
                error.onError(Placeholder.NO_CODE_ID, "code id is empty");
            } else {
                loaded.run();
            }
        });
    }
}
