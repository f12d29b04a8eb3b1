/*
 * Immutable copy of an ad config's name and codeId, built when an own interstitial loads and
 * printed through toString in reports.
 */
package com.umeng.sdk.impl;

/**
 * The house ad's data, taken from its config.
 */
public class AdData {
    public final String name;
    public final String codeId;

    public AdData(AdConfig adConfig) {
        name = adConfig.name;
        codeId = adConfig.codeId;
    }

    @Override
    public String toString() {
        return "AdData{name=" + name + ", codeId=" + codeId + "}";
    }
}
