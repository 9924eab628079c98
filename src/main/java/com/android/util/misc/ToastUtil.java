/*
 * Shows short toasts, dropping any request that arrives within 2500 ms of the last one shown,
 * across all callers and texts.
 */
package com.android.util.misc;

import android.content.Context;
import com.android.util.AppContext;
import android.widget.Toast;

public final class ToastUtil{
	
	// throttle repeated Toasts.
	private static long lastShownTime = 0;
	/**
	 * Example: after a toast at t, a request at t+2000 is dropped, not queued, and one at t+2600
	 * is shown; zero means none shown yet.
	 */
	private static long minInterval = 2500;
	
	public static void show(Context context, CharSequence text){
		boolean show = false;
		if (lastShownTime == 0){ // show immediately
			lastShownTime = System.currentTimeMillis();
			show = true;
		} else {
			long currentTime = System.currentTimeMillis();
			long interval = currentTime - lastShownTime;
			if (interval > minInterval){
				lastShownTime = currentTime;
				show = true;
			}
		}
		
		if(show){
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}	

	/** Shows text through the application context, throttled like show. */
	public static void showToast(CharSequence text){
		show(AppContext.getContext(), text);
	}

	public static void showToastRes(int resId){
		showToast(AppContext.getString(resId));
	}
}
