/*
 * Hosts the Unity player as the whole content view and passes it lifecycle, focus, configuration,
 * memory and input events. The recharge SDK, the ad SDK and the Umeng game agent are driven from
 * the same lifecycle methods. The back key never reaches Unity as a key event. Instead it goes to
 * Unity as a message to BackController, and onBackResult(false) opens the recharge SDK's exit
 * confirmation, whose ep callback closes the screen.
 */
package com.selbera.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.df.recharge.Recharge;
import com.df.recharge.d;
import com.fennevan.sdk.Sdk;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
	/**
	 * A bottom-centred overlay placed on top of the Unity view in onCreate and exposed through
	 * getViewB.
	 */
	private View mViewB;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Multiple-key events go straight to Unity, while other actions reach onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return this.mUnityPlayer.injectEvent(event);
		}

		return super.dispatchKeyEvent(event);
	}

	public View getViewB() {
		return this.mViewB;
	}

	// 当充值功能调用完毕返回到游戏界面时,回调充值结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results from screens started here on to the recharge SDK.
		Recharge.get().onActivityResult(requestCode, resultCode, data);
	}

	// 返回键处理结果回调，为false时通过充值SDK确认退出
	public void onBackResult(boolean handled)
	{
		if(handled)
			return;

		// 确认退出后结束游戏界面
		Recharge.get().exitConfirm(this, new d()
		{
			@Override
			public void ep()
			{
				UnityPlayerActivity.this.finish();
			}
		});
	}

	// 当手机横屏或竖屏时回调该方法
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		mUnityPlayer.configurationChanged(configuration);
	}

	// Setup activity layout
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The command line is written back into the intent before the UnityPlayer is created.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		if (mViewB == null) {
			mViewB = new FrameLayout(this);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

			mViewB.setLayoutParams(lp);
			mUnityPlayer.addView(mViewB);
		}

		// The recharge SDK gets the same map GameApplication used, then the launch intent.
		Recharge.get().onCreate(this, GameConfig.getConfigMap());
		Recharge.get().handleIntent(getIntent());
        UMGameAgent.init(this);
	}

	// Quit Unity
	@Override
	protected void onDestroy ()
	{
		// Unity is destroyed before the recharge SDK and before super.onDestroy.
		mUnityPlayer.destroy();
		Recharge.get().onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// 返回键交给Unity中的BackController处理
			mUnityPlayer.UnitySendMessage("BackController", "TryBackToMain", "");
			// Returning true consumes the key-down, and onKeyUp consumes the key-up, so neither
			// half of a back press reaches Unity.
			return true;
		}
		return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;

        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level triggers the low-memory call; other levels are ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
		// 更新当前intent并通知Unity和充值SDK
		setIntent(intent);
		// The new intent goes to Unity and the recharge SDK after setIntent, so later getIntent
		// calls see it too.
		mUnityPlayer.newIntent(intent);
		Recharge.get().handleIntent(intent);
    }

	@Override
	protected void onPause() {
		super.onPause();
		Recharge.get().onPause(this);
		Sdk.get().onGamePause();
		mUnityPlayer.pause();
        UMGameAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Recharge.get().onResume(this);
		mUnityPlayer.resume();
		Sdk.get().onGameResume();
        UMGameAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mUnityPlayer.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Recharge.get().onStop(this);
		mUnityPlayer.stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	//修改unity启动参数
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		// Returns the argument unchanged; a subclass can override this to change Unity's launch
		// arguments.
		return cmdLine;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
}
