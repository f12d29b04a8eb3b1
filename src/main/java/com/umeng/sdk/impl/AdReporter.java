/*
 * Reporting here only writes a debug log of the config name and the ad data.
 */
package com.umeng.sdk.impl;

/**
 * 上报自有广告数据
 */
public class AdReporter {
    public static void report(AdConfig adConfig, AdData ad) {
        AdLog.d("report " + adConfig.name + ": " + ad);
    }
}
