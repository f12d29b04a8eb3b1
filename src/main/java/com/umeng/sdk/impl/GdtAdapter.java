/*
 * Connects the com.qq.e unified interstitial and reward-video ads to the AdAdapter callback and
 * state model, while banner and splash report failure or only log. Each load builds a new SDK ad
 * object bound to the current activity with the config's appId and codeId, stores it in a field,
 * and starts the request. The SDK listener events are forwarded to the base class's matching
 * hooks, keyed by the config name. isLoaded checks the stored object for the configured type
 * together with the base class's isValid. The show methods run the base class's show first, then
 * the SDK's own show.
 */
package com.umeng.sdk.impl;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtAdapter extends AdAdapter {
    // 1: not initialized, 2: initializing, 3: initialized
    private static int initState = 1;
    private UnifiedInterstitialAD interstitialAd;

    private RewardVideoAD rewardAd;
    /**
     * Expiry read in onADLoad and held until onVideoCached passes it to the base class.
     */
    private long expireTime;

    public GdtAdapter(AdConfig adModel) {
        super(adModel);
    }

    @Override
    protected void loadBanner(int width, int height) {
        AdLog.e("un impl!!!");
        // Fails at once, so anything waiting on a banner load still gets a callback.
        onBannerLoadFailed(getAdConfig().name, "un impl");
    }

    @Override
    public boolean isLoaded() {
        if (getAdConfig().type == AdConstants.TYPE_INTERSTITIAL) {
            // interstitialAd is assigned before loadAD is called, so a non-null field alone does
            // not show the ad was received; the rest of readiness rests on the base class's
            // isValid.
            return interstitialAd != null && isValid();
        } else if (getAdConfig().type == AdConstants.TYPE_VIDEO) {
            // hasShown excludes a reward ad that has already played, so a watched video is not
            // reported as loaded again.
            return rewardAd != null && isValid() && !rewardAd.hasShown();
        }

        return false;
    }

    @Override
    protected int getInitState() {
        return initState;
    }

    @Override
    protected void init() {
        // The early return applies only to state 2; any other state, including 1, moves straight
        // to 3 without calling the SDK.
        if (initState == 2) return;

        initState = 3;
    }

    @Override
    protected void loadVideo() {
        // The activity held by activityRef must still exist here, because it is passed straight
        // into the SDK constructor.
        rewardAd = new RewardVideoAD(activityRef.get(), getAdConfig().appId, getAdConfig().codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                expireTime = rewardAd.getExpireTimestamp();
            }

            @Override
            public void onVideoCached() {
                // Loaded is reported only once the video is cached, not at onADLoad; the expiry
                // captured earlier is then handed to the base class.
                onVideoAdLoaded(getAdConfig().name);
                setExpireTime(expireTime);
            }

            @Override
            public void onADShow() {
                onVideoAdShow(getAdConfig().name);
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                onVideoAdReward(getAdConfig().name);
            }

            @Override
            public void onADClick() {
                onVideoAdClicked(getAdConfig().name);
            }

            @Override
            public void onVideoComplete() {
                onVideoAdComplete(getAdConfig().name);
            }

            @Override
            public void onADClose() {
                onVideoAdClosed(getAdConfig().name);
            }

            @Override
            public void onError(AdError adError) {
                onVideoAdFailed(getAdConfig().name, adError.getErrorMsg());
            }
        });
        // Starts the asynchronous request; results arrive only through the listener above.
        rewardAd.loadAD();
    }

    @Override
    public void showVideo() {
        // super runs first, so the base class's show bookkeeping happens even when no ad exists.
        super.showVideo();
        if (rewardAd != null) {
            rewardAd.showAD();
        } else {
            AdLog.e("invalid ad show!");
        }
    }

    @Override
    protected void loadSplash() {
        AdLog.e("un impl!!!");
        onSplashLoadFailed("un impl");
    }

    @Override
    public void showSplash(FrameLayout container) {
        super.showSplash(container);
        AdLog.e("un impl!!!");
    }

    @Override
    public void showBanner(View container, int pos) {
        super.showBanner(container, pos);
        AdLog.e("un impl!!!");
    }

    @Override
    protected void loadInterstitial() {
        if(interstitialAd != null) {
            // Releases the previous SDK interstitial before replacing it, so only one instance is
            // held at a time.
            interstitialAd.destroy();
        }

        interstitialAd = new UnifiedInterstitialAD(activityRef.get(), getAdConfig().appId /*GDT_APP_ID*/, getAdConfig().codeId /*GDT_POSITION_ID*/, new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                onInterstitialClicked(getAdConfig().name);
            }

            @Override
            public void onADClosed() {
                onInterstitialClosed(getAdConfig().name);
            }

            @Override
            public void onADExposure() {
                // Exposure, not onADOpened, is what counts as the show event.
                onInterstitialShow(getAdConfig().name);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADReceive() {
                // onADReceive is what marks the interstitial as loaded.
                onInterstitialLoaded(getAdConfig().name);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onNoAD(AdError adError) {
                onInterstitialLoadFailed(getAdConfig().name, adError.getErrorMsg());
            }
        });

        interstitialAd.loadAD();
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();
        if (interstitialAd != null) {
            interstitialAd.show();
        } else {
            AdLog.e("invalid ad show!");
        }
    }
}
