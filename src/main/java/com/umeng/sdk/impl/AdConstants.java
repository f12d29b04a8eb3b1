/*
 * Values of AdConfig.type that select the loader in AdAdapter.load; any other value loads nothing.
 */
package com.umeng.sdk.impl;

/**
 * 广告类型
 */
public class AdConstants {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_SPLASH = 3;
    public static final int TYPE_VIDEO = 4;
}
