/*
 * Builds one static config map from BuildConfig values when the class loads, and hands that same
 * map to every caller.
 */
package com.selbera.app;

import com.selbera.base.BuildConfig;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {
    protected static Map<String, Object> configMap = new HashMap<String, Object>(){{
        put("appName", BuildConfig.APP_NAME);
        put("packageName", BuildConfig.APPLICATION_ID);
        put("versionCode", BuildConfig.VERSION_CODE);
        put("debuggable", BuildConfig.DEBUG);
        put("useLocalCfg", false);
        put("flavor", BuildConfig.FLAVOR);
        put("isPortrait", BuildConfig.IS_PORTRAIT);
        put("lcClassName", BuildConfig.LC_CLASS_NAME);

        // Merged last, so any PAY_MAP key with a matching name replaces the entry set above.
        putAll(BuildConfig.PAY_MAP);
    }};

    /**
     * Returns the live map, not a copy, so a change made by one caller is seen by all.
     */
    public static Map<String, Object> getConfigMap() {
        return configMap;
    }
}
