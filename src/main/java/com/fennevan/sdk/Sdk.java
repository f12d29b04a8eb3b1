/*
 * Single entry point that maps ad names to providers and routes load and show calls to them. init
 * reads the ad list from SdkConfig and builds one provider per entry through the CREATORS table,
 * which is keyed by platform. init must therefore run before any load or show; until then every
 * name is unknown. A load on an unknown name reports failure to the listener at once, while a show
 * on one only logs. onGamePause and onGameResume share two flags that decide when coming back to
 * the game opens SplashActivity.
 */
package com.fennevan.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.fennevan.app.SplashActivity;
import com.umeng.sdk.impl.AdConfig;
import com.umeng.sdk.impl.AdCreator;
import com.umeng.sdk.impl.AdLog;
import com.umeng.sdk.impl.AdProvider;
import com.umeng.sdk.impl.GdtAdapter;
import com.umeng.sdk.impl.SdkConfig;
import com.umeng.sdk.impl.StubAdapter;
import com.umeng.sdk.impl.TtAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称加载和展示广告
 */
public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    /**
     * Factories keyed by the config's platform string; an ad whose platform is missing here is
     * skipped by init.
     */
    private static final Map<String, AdCreator> CREATORS = new HashMap<>();

    static {
        CREATORS.put("tt", TtAdapter::new);
        CREATORS.put("gdt", GdtAdapter::new);
        CREATORS.put("stub", StubAdapter::new);
    }

    /**
     * Providers by ad name; a later entry with a duplicate name replaces the earlier one.
     */
    private final Map<String, AdProvider> providers = new HashMap<>();
    private Context context;
    private boolean gamePaused;
    private boolean adScreenOpened;

    public static Sdk get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, which outlives any activity and is later used to start
        // the ad screen.
        this.context = context.getApplicationContext();
        // Clearing first makes a repeated init rebuild the map from the current list instead of
        // adding to it.
        providers.clear();
        for (AdConfig adConfig : SdkConfig.readAds(context)) {
            AdCreator creator = CREATORS.get(adConfig.platform);
            if (creator == null) {
                AdLog.e("unknown platform " + adConfig.platform + " of " + adConfig.name);
            } else {
                providers.put(adConfig.name, creator.createAd(adConfig));
            }
        }
    }

    public void loadSplash(Activity activity, String name, AdListener listener) {
        AdProvider provider = providers.get(name);
        if (provider == null) {
            listener.onSplashLoadFailed("no ad " + name);
        } else {
            provider.load(activity, listener);
        }
    }

    public void loadInterstitial(Activity activity, String name, AdListener listener) {
        AdProvider provider = providers.get(name);
        if (provider == null) {
            listener.onInterstitialLoadFailed(name, "no ad " + name);
        } else {
            provider.load(activity, listener);
        }
    }

    public void showSplash(String name, FrameLayout container) {
        AdProvider provider = providers.get(name);
        if (provider == null) {
            AdLog.e("no ad " + name);
        } else {
            provider.showSplash(container);
        }
    }

    public void showInterstitial(String name) {
        AdProvider provider = providers.get(name);
        // An interstitial is shown only when its provider reports it loaded; otherwise the call
        // just logs.
        if (provider != null && provider.isLoaded()) {
            provider.showInterstitial();
        } else {
            AdLog.e("no loaded ad " + name);
        }
    }

    public void onGamePause() {
        gamePaused = true;
    }

    /**
     * 游戏从后台回来时展示广告；广告界面本身引起的暂停和恢复不再展示
     */
    public void onGameResume() {
        // Only a resume that follows onGamePause counts, so a resume with no prior pause does
        // nothing.
        if (!gamePaused) return;
        gamePaused = false;
        // The ad screen itself pauses and resumes the game. The flag set when that screen was
        // opened swallows that one resume, so returning from the ad does not open another.
        if (adScreenOpened) {
            adScreenOpened = false;
            return;
        }

        // Ad "os" wins over "oi": with both configured the screen gets type "s", with only "oi" it
        // gets "i", and with neither nothing opens.
        String type = providers.containsKey("os") ? "s" : providers.containsKey("oi") ? "i" : null;
        if (type == null) return;

        adScreenOpened = true;
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("type", type);
        // context is the application context, and starting an activity from outside an activity
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
