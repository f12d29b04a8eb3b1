/*
 * Entry screen that reuses LaunchActivity's permission and splash-ad flow and names
 * UnityPlayerActivity as the screen to open afterwards.
 */
package com.selbera.app;

import android.os.Bundle;

import com.fennevan.app.LaunchActivity;

/**
 * 启动界面，处理完开屏广告后跳转到游戏主界面
 */
public class StartActivity extends LaunchActivity {

    //处理完广告后跳转到游戏主页面
    @Override
    protected Class<?> getMainActivityClass() {
        //跳转到游戏主页面
        return UnityPlayerActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
