/*
 * Events of an InterstitialHolder, from load through close.
 */
package com.umeng.sdk.impl;

public interface InterstitialListener {
    void onLoaded();

    void onFailed(String error);

    void onShow();

    void onClicked();

    void onClosed();
}
