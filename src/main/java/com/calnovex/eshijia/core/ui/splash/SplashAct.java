/*
 * Shows the splash layout for one second, then lets SplashJumpTask choose the next screen.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.calnovex.eshijia.R;

/**
 * 启动页
 */
public class SplashAct extends Activity {

	/**
	 * Bound to the main looper so the jump task runs on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	Runnable jumpTask = new SplashJumpTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);

		// 停留1秒后跳转
		handler.postDelayed(jumpTask, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (jumpTask != null) {
			// Removing the pending task stops the jump when the splash closes early, for example
			// on Back within the first second.
			handler.removeCallbacks(jumpTask);
		}
	}
}
