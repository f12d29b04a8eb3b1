/*
 * Acts as a launch screen that asks for three runtime permissions and, once the result arrives,
 * starts the ad SDK and loads a splash ad into the sp_layout container. A main-thread handler
 * serves as a watchdog: message 10 opens the screen returned by getMainActivityClass, and the ad
 * callbacks re-arm it, cancel it or go around it. Every path ends in goToMainActivity, whose
 * isFinishing check lets only the first caller launch the next screen.
 */
package com.fennevan.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.fennevan.sdk.AdListener;
import com.fennevan.sdk.Sdk;
import com.umeng.sdk.R;
import com.umeng.sdk.impl.AdApplication;
import com.umeng.sdk.impl.AdLog;

public class LaunchActivity extends Activity
        implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Bound to the main looper, so timeout messages run on the UI thread;
     * removeCallbacksAndMessages(null) clears every pending timeout at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 10 is the only one handled, and it leads to the main activity unless the
            // screen is already finishing.
            if (msg.what == 10) {
                AdLog.d();
                goToMainActivity();
                return true;
            }
            return false;
        }
    });

    private void goToMainActivity() {
        // Once the user has left the screen, or it has already moved on, nothing opens the main
        // activity.
        if (isFinishing()) return;
        // Clears any pending timeout so it cannot fire again. finish comes before startActivity,
        // so isFinishing is already true for any later caller.
        mHandler.removeCallbacksAndMessages(null);
        finish();
        Intent intent = new Intent(this, getMainActivityClass());
        startActivity(intent);
        // Passing 0, 0 turns off the transition animation between the two screens.
        overridePendingTransition(0, 0);
    }

    private void loadSplashAd() {
        // 超时未加载到广告则直接进入主界面
        mHandler.sendEmptyMessageDelayed(10, 3500L);
        Sdk.get().loadSplash(this, "s", new AdListener() {
            @Override
            public void onSplashLoaded() {
                if (isFinishing()) return;
                FrameLayout container = findViewById(R.id.sp_layout);
                Sdk.get().showSplash("s", container);
                // Example: if the ad loads at 1 s, the 3.5 s timer is replaced by a 3 s one due at
                // 4 s. If onSplashShow fires first, that timer is cleared too.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(10, 3000L);
            }

            @Override
            public void onSplashShow(View view, int type) {
                // Once the ad is visible no timeout remains, so only skip, time-over or failure
                // move on.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onSplashSkip() {
                goToMainActivity();
            }

            @Override
            public void onSplashTimeOver() {
                goToMainActivity();
            }

            @Override
            public void onSplashLoadFailed(String err) {
                goToMainActivity();
            }
        });
    }

    //子类重写，返回要跳转的主界面
    protected Class<?> getMainActivityClass() {
        // Returns null here; StartActivity overrides it, and the Intent in goToMainActivity is
        // built from whatever this returns.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_main_df);
        // 动态权限请求，会触发OnRequestPermissionsResultCallback
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
        }, 1024);
    }

    @Override
    protected void onDestroy() {
        // Pending timeouts go with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1024 matches the request code in onCreate. grantResults are not checked, so the SDK
        // starts and the ad loads even when permissions are denied.
        if (requestCode == 1024) {
            AdLog.d("onRequestPermissionsResult");
            ((AdApplication) getApplication()).startSdk();

            // 开始请求广告
            loadSplashAd();
        }
    }
}
