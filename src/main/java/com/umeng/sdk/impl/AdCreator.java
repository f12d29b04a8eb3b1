/*
 * Factory contract that builds an ad provider from one ad configuration.
 */
package com.umeng.sdk.impl;

/**
 * 广告构造器
  */

public interface AdCreator {
    AdProvider createAd(AdConfig adModel);
}
