/*
 * Connects the com.bytedance openadsdk SDK to AdAdapter for banners, reward video, splash and two
 * kinds of interstitial. init runs TTAdSdk.init once with the config's app id and values from
 * SdkConfig extras. Each load sets the SDK app id, builds an AdSlot sized from the activity's
 * display and orientation, and requests through createAdNative. The returned ad is stored in a
 * field, and SDK events are forwarded to the base class's hooks. Interstitial subType "ns" uses a
 * native ad drawn in a custom Dialog with a Glide-loaded image; any other subType uses an express
 * interaction ad rendered by the SDK. isLoaded and the show methods branch on the same type and
 * subType, so each reads the field its load path filled.
 */
package com.umeng.sdk.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Tt Adapter
 */

public class TtAdapter extends AdAdapter {
    // 1: not initialized, 2: initializing, 3: initialized
    private static int initState = 1;
    /**
     * Set when the splash ad loads and read by showSplash.
     */
    private TTSplashAd splashAd;
    /**
     * Rendered banner view that showBanner inserts into its container.
     */
    private View bannerView;
    /**
     * Shared by the banner load and the express-interstitial load, so whichever load finished last
     * owns it; isLoaded reads it for interstitials that are not "ns".
     */
    private TTNativeExpressAd expressAd;

    /**
     * Native ad used only by the "ns" interstitial path.
     */
    private TTNativeAd nativeAd;
    /**
     * Views of the native interstitial dialog, looked up again on every showNativeInsert.
     */
    private ViewGroup insertRoot;
    private ImageView insertImage;
    private ImageView insertCloseIcon;
    private TextView insertDislikeText;
    /**
     * Dialog built on every native interstitial show; dismissing it always reports the
     * interstitial as closed.
     */
    private Dialog insertDialog;
    /**
     * Glide request manager bound to the activity, used to fetch the native ad image.
     */
    private RequestManager imageLoader;

    private TTRewardVideoAd rewardVideoAd;

    public TtAdapter(AdConfig adModel) {
        super(adModel);
    }

    /**
     * Divides pixels by the screen density and rounds half up through the +0.5 and int cast: 1080
     * px at density 3.0 gives 360.5, so 360; 1081 px at 2.0 gives 541.
     */
    public static int px2dp(int pxValue, Context con) {
        float scale = con.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void loadBanner(int width, int height) {
        // The app id is set again before every load, so each request uses the current config's app
        // id.
        TTAdSdk.getAdManager().setAppId(getAdConfig().appId);

        // Asks for up to 3 ads but only the first is used; the express size is converted from the
        // caller's pixels to dip.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdConfig().codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(DisplayUtil.px2dip(activityRef.get(), width), DisplayUtil.px2dip(activityRef.get(), height))
                .setImageAcceptedSize(640, 320)
                .build();

        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                onBannerLoadFailed(getAdConfig().name, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list, or a null first entry, counts as a load failure.
                if (null == list || list.size() == 0 || list.get(0) == null) {
                    onBannerLoadFailed(getAdConfig().name, "nullNativeAd");
                    return;
                }

                expressAd = list.get(0);
                // Sets the value 3000 as the SDK's slide interval for the banner.
                expressAd.setSlideIntervalTime(3000);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        onBannerClicked(getAdConfig().name);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        onBannerShow(getAdConfig().name);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is reported through the same hook as a load failure.
                        onBannerLoadFailed(getAdConfig().name, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // bannerView stays null until a render succeeds, so showBanner does
                        // nothing before then. It is set before the load is reported, so a show
                        // started from onBannerLoaded finds it.
                        bannerView = view;
                        onBannerLoaded(getAdConfig().name);
                    }
                });
                // Loaded is reported only after rendering succeeds, not when the list arrives.
                expressAd.render();
            }
        });
    }


    @Override
    public boolean isLoaded() {
        if (getAdConfig().type == AdConstants.TYPE_INTERSTITIAL) {
            // subType is compared with equals, so for interstitial configs it must not be null;
            // the same test chooses the load and show paths.
            if (getAdConfig().subType.equals("ns")) {
                return nativeAd != null && isValid();
            } else {
                return expressAd != null && isValid();
            }
        } else if (getAdConfig().type == AdConstants.TYPE_VIDEO) {
            // rewardVideoAd is set on load and is not cleared after showing in this class, so
            // readiness then rests on the base class's isValid.
            return rewardVideoAd != null && isValid();
        }

        return false;
    }

    @Override
    protected int getInitState() {
        return initState;
    }

    @Override
    protected void init() {
        AdLog.d();
        // Returns early only while state is 2; any other state, including 3, runs the SDK init.
        if (initState == 2) return;

        AdLog.d();
        // Set to 2 before the SDK call, so a call made during initialization returns early.
        initState = 2;

        try {
            // appName and debuggable come from SdkConfig extras and are cast as they are read; any
            // exception thrown here is logged and swallowed.
            TTAdSdk.init(activityRef.get(), new TTAdConfig.Builder()
                    .appId(getAdConfig().appId)
                    .useTextureView(false)
                    .appName((String) SdkConfig.getExtras().get("appName"))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug((Boolean) SdkConfig.getExtras().get("debuggable"))
                    .directDownloadNetworkType(4, 3, 5)
                    .supportMultiProcess(false)
                    .build());
        } catch (Exception e) {
            AdLog.e(e.toString());
        }

        // Reaches 3 even when the init threw, so the state never stays at 2.
        initState = 3;
    }

    @Override
    protected void loadVideo() {
        TTAdSdk.getAdManager().setAppId(getAdConfig().appId);

        // Fixed reward of amount 1 with the name shown, and a single ad requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setRewardName("金币")
                .setRewardAmount(1);

        // Portrait requests SDK orientation 1 with a 1280x1920 image size; any other orientation
        // requests 2 with 1920x1280.
        if (activityRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.setOrientation(1);
            builder.setImageAcceptedSize(1280, 1920);
        } else {
            builder.setOrientation(2);
            builder.setImageAcceptedSize(1920, 1280);
        }

        AdSlot adSlot = builder.build();

        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLog.e("code: " + code + ", msg: " + msg);
                onVideoAdFailed(getAdConfig().name, msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                AdLog.d();

                // Stored before loaded is reported, so a showVideo started from that callback
                // finds it.
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        onVideoAdShow(getAdConfig().name);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        onVideoAdClicked(getAdConfig().name);
                    }

                    @Override
                    public void onAdClose() {
                        onVideoAdClosed(getAdConfig().name);
                    }

                    @Override
                    public void onVideoComplete() {
                        onVideoAdComplete(getAdConfig().name);
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is reported through the same hook as a load failure.
                        onVideoAdFailed(getAdConfig().name, "error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward is passed on only when the SDK verified it; the amount and
                        // name it reports are ignored.
                        if (rewardVerify) onVideoAdReward(getAdConfig().name);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // Loaded is reported as soon as the ad object arrives, before onRewardVideoCached.
                onVideoAdLoaded(getAdConfig().name);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void showVideo() {
        super.showVideo();
        if (rewardVideoAd != null) {
            // Does nothing beyond the base class's show when no video has loaded.
            rewardVideoAd.showRewardVideoAd(activityRef.get());
        }
    }

    @Override
    protected void loadSplash() {
        TTAdSdk.getAdManager().setAppId(getAdConfig().appId);

        // The splash slot always requests a 1080x1920 image, whatever the orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The 3000 passed after the listener is the load timeout; when it runs out, onTimeout
        // reports failure with the message "timeout".
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                onSplashLoadFailed(msg);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Stored before onSplashLoaded is reported, so showSplash can use it straight
                // away.
                splashAd = ad;
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onSplashClicked(view, type);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onSplashShow(view, type);
                    }

                    @Override
                    public void onAdSkip() {
                        onSplashSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        onSplashTimeOver();
                    }
                });

                onSplashLoaded();
            }

            @Override
            public void onTimeout() {
                onSplashLoadFailed("timeout");
            }
        }, 3000);
    }

    @Override
    public void showSplash(FrameLayout container) {
        super.showSplash(container);
        // The base class's show has already run; nothing more happens without both a container and
        // a loaded splash.
        if (container == null || splashAd == null) return;

        View splashView = splashAd.getSplashView();
        if (splashView == null) return;

        // Clears the container so the splash view is its only child.
        container.removeAllViews();
        container.addView(splashView);
    }

    @Override
    public void showBanner(View container, int pos) {
        super.showBanner(container, pos);
        if (container == null || bannerView == null) return;

        container.setVisibility(View.VISIBLE);
        // The container must have FrameLayout params and be a FrameLayout itself, or the casts
        // throw; pos 0 places it top-centre and any other value bottom-centre.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.gravity = (pos == 0) ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.setLayoutParams(params);
        ((FrameLayout) container).removeAllViews();
        ((FrameLayout) container).addView(bannerView);
    }

    @Override
    protected void loadInterstitial() {
        TTAdSdk.getAdManager().setAppId(getAdConfig().appId);
        // The same "ns" test in isLoaded and showInterstitial keeps the load, check and show on
        // one ad kind.
        if (getAdConfig().subType.equals("ns")) {
            loadNativeInsert();
        } else {
            loadExpressInsert();
        }
    }

    @Override
    public void showInterstitial() {
        super.showInterstitial();

        // Checks only that the reference holder exists, not the activity it holds.
        if (activityRef != null) {
            if (getAdConfig().subType.equals("ns")) {
                showNativeInsert();
            } else {
                showExpressInsert();
            }
        } else {
            AdLog.e("invalid ad show 2!");
        }
    }

    private void loadNativeInsert() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setNativeAdType(2)
                .setAdCount(1)
                .setSupportDeepLink(true);
        if (activityRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.setImageAcceptedSize(1280, 1920);
        } else {
            // In landscape, a config named "oi" still asks for the portrait image size.
            if (adConfig.name.equals("oi")) {
                builder.setImageAcceptedSize(1280, 1920);
            } else {
                builder.setImageAcceptedSize(1920, 1280);
            }
        }
        AdSlot adSlot = builder.build();

        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                onInterstitialLoadFailed(getAdConfig().name, msg);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    onInterstitialLoadFailed(getAdConfig().name, "nullNativeAd");
                    return;
                }

                // Only the first native ad is kept; loaded is reported before any image is
                // fetched.
                nativeAd = list.get(0);

                onInterstitialLoaded(getAdConfig().name);
            }
        });
    }

    private void showNativeInsert() {
        if (nativeAd == null) return;

        // No dialog is built for an activity that is finishing.
        if (activityRef.get().isFinishing()) {
            AdLog.e("activity has finished, show fail !!! " + getAdConfig().name);
            return;
        }

        insertDialog = new Dialog(activityRef.get(), R.style.df_native_insert_dialog);
        insertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onInterstitialClosed(getAdConfig().name);
            }
        });
        // Not cancelable, so only the close icon, a dislike choice or an ad click dismisses it,
        // and each of these leads to the closed report.
        insertDialog.setCancelable(false);
        insertDialog.setContentView(R.layout.native_insert_ad_layout);
        insertRoot = insertDialog.findViewById(R.id.native_insert_ad_root);
        insertImage = insertDialog.findViewById(R.id.native_insert_ad_img);
        DisplayMetrics dm = activityRef.get().getResources().getDisplayMetrics();
        // Width in pixels, 0 when there are no metrics; the image is given that width as its
        // maximum and minimum width and as its minimum height.
        int width = dm == null ? 0 : dm.widthPixels;
        insertImage.setMaxWidth(width);
        insertImage.setMinimumWidth(width);
        insertImage.setMinimumHeight(width);
        insertCloseIcon = insertDialog.findViewById(R.id.native_insert_close_icon_img);
        insertDislikeText = insertDialog.findViewById(R.id.native_insert_dislike_text);

        imageLoader = Glide.with(activityRef.get());

        insertCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertDialog.dismiss();
            }
        });

        final TTAdDislike dislikeDialog = nativeAd.getDislikeDialog(activityRef.get());

        if (dislikeDialog != null) {
            dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String s) {
                    insertDialog.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
        }

        insertDislikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog();
                }
            }
        });

        List<View> imageViews = new ArrayList<>();
        imageViews.add(insertImage);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(insertImage);
        // The image is registered both as the image view and as the click view, and the dislike
        // text as the SDK's dislike view.
        nativeAd.registerViewForInteraction(insertRoot, imageViews, clickViews, insertDislikeText, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click is counted only when the SDK passes an ad, and the dialog is then
                // dismissed, which also reports closed.
                if (ad != null) {
                    onInterstitialClicked(getAdConfig().name);
                }

                insertDialog.dismiss();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    onInterstitialClicked(getAdConfig().name);
                }

                insertDialog.dismiss();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    // onInterstitialShow can be reached both here and after the image loads below.
                    onInterstitialShow(getAdConfig().name);
                }
            }
        });

        nativeAd.setActivityForDownloadApp(activityRef.get());

        // Precondition: the native ad's image list is not empty, because its first entry is taken
        // without a check.
        TTImage image = nativeAd.getImageList().get(0);
        View adLabel = insertDialog.findViewById(R.id.native_insert_ad_ad);
        if (activityRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            float offset = DisplayUtil.dip2px(activityRef.get(), 24);
            // Half the image height scaled to the screen width, multiplied before dividing so the
            // ratio is not cut off: width 1080 and a 600x900 image give 1080*900/600/2 = 810, so
            // the close icon moves up 810 px, the label down 810 px minus 24dp, and the dislike
            // text down 810 px minus 48dp.
            int realOffset = dm.widthPixels * image.getHeight() / image.getWidth() / 2;
            insertCloseIcon.setTranslationY(-realOffset);
            adLabel.setTranslationY(realOffset - offset);
            insertDislikeText.setTranslationY(realOffset - offset * 2);
        } else {
            float offset = DisplayUtil.dip2px(activityRef.get(), 68);
            // Landscape uses half the image width scaled to the screen height, with a 68dp offset;
            // the close icon moves right, and the label and dislike text move left.
            int realOffset = dm.heightPixels * image.getWidth() / image.getHeight() / 2;
            insertCloseIcon.setTranslationX(realOffset - offset);
            adLabel.setTranslationX(-realOffset + offset);
            insertDislikeText.setTranslationX(-realOffset + offset);
        }

        String url = image.getImageUrl();
        // The dialog appears only after the image arrives; if the activity is finishing by then,
        // the drawable is set but nothing is shown.
        imageLoader.load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                if (insertImage != null) {
                    insertImage.setImageDrawable(drawable);
                    if (activityRef.get().isFinishing()) return;

                    insertDialog.show();

                    onInterstitialShow(getAdConfig().name);
                }
            }
        });
    }

    private void loadExpressInsert() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adConfig.codeId)
                .setAdCount(1)
                .setSupportDeepLink(true);

        WindowManager wm = activityRef.get().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The display size in pixels is converted to dp for the express view size.
        int width = px2dp(point.x, activityRef.get());
        int height = px2dp(point.y, activityRef.get());

        float expressWidth = 0, expressHeight = 0;
        // Portrait, or a config named "oi", gets 9/10 of the width and a height left at 0;
        // otherwise 4/5 of each side. The int division runs first, so 411 dp gives 41*9 = 369, and
        // 731x411 gives 146*4 = 584 by 82*4 = 328.
        if (activityRef.get().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                || adConfig.name.equals("oi")){
            builder.setImageAcceptedSize(320, 640);
            expressWidth = width / 10 * 9;
        } else {
            builder.setImageAcceptedSize(640, 320);
            expressWidth = width / 5 * 4;
            expressHeight = height / 5 * 4;
        }

        builder.setExpressViewAcceptedSize(expressWidth, expressHeight);

        AdSlot adSlot = builder.build();

        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                onInterstitialLoadFailed(getAdConfig().name, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (null == list || list.size() == 0 || list.get(0) == null) {
                    onInterstitialLoadFailed(getAdConfig().name, "nullNativeAd");
                    return;
                }

                // Overwrites the field the banner path also uses.
                expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        onInterstitialClicked(getAdConfig().name);
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        onInterstitialShow(getAdConfig().name);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onInterstitialLoadFailed(getAdConfig().name, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Loaded is reported only after rendering succeeds.
                        onInterstitialLoaded(getAdConfig().name);
                    }
                });
                expressAd.render();
            }
        });
    }

    private void showExpressInsert() {
        if (expressAd == null) return;

        // For a finishing activity the ad is destroyed and cleared, so isLoaded turns false and a
        // later show does nothing.
        if (!activityRef.get().isFinishing()) {
            expressAd.showInteractionExpressAd(activityRef.get());
        } else {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
