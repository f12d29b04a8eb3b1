/*
 * Static holder for the config the app passes in, and reader of the ad list from the assets file
 * ads.json.
 */
package com.umeng.sdk.impl;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK配置：应用传入的配置和assets中的广告列表
 */
public class SdkConfig {
    /**
     * Starts empty and is replaced, not merged, by setExtras; getExtras returns the held map
     * itself.
     */
    private static Map<String, Object> extras = new HashMap<>();

    public static Map<String, Object> getExtras() {
        return extras;
    }

    static void setExtras(Map<String, Object> map) {
        extras = map;
    }

    public static List<AdConfig> readAds(Context context) {
        List<AdConfig> ads = new ArrayList<>();
        try (InputStream in = context.getAssets().open("ads.json")) {
            // The file must contain one JSON array of objects, decoded as UTF-8.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                ads.add(new AdConfig(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            // On a read or parse error the method logs and returns the entries parsed before the
            // error, possibly none, so init then knows fewer ads or none.
            AdLog.e("read ads fail: " + e);
        }
        return ads;
    }
}
