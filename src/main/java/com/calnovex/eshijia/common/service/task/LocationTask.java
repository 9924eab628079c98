/*
 * A lifecycle task that asks the location library for a fix on start and on resume, and reports a
 * 30-minute interval. LocationTaskCallback drives its state: it sets locating, holds and frees the
 * timed wake lock through beginLocating and endLocating, and counts failures. Those members are
 * package-private so the callback can reach them.
 */
package com.calnovex.eshijia.common.service.task;

import android.content.Context;
import android.os.PowerManager;

import com.android.util.task.lifecycle.LifecycleTask;
import com.calnovex.eshijia.AppConfig;

public class LocationTask extends LifecycleTask {
	/**
	 * 600 × 3000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	private final long interval = 600 * 3000;
	String tag;
	int failCount;
	boolean locating;

	private PowerManager.WakeLock wakeLock;

	public LocationTask() {
		tag = LocationTask.class.getSimpleName();
	}

	/**
	 * Keeps the CPU awake while a fix is looked for, at most one minute.
	 */
	final void beginLocating() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) AppConfig.getContext().getSystemService(
					Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
			wakeLock.setReferenceCounted(false);
		}
		// Timed to 60 s, so the lock drops on its own if no callback ends the attempt.
		wakeLock.acquire(60 * 1000);
	}

	final void endLocating() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/***
	 * 开始定位
	 */
	final void requestLocation() {
		// Skips the request while a fix is in progress; locating only turns true once the
		// callback's onStart runs.
		if (!locating) {
			lbs.baidu.location.LocationManager
					.getInstance(AppConfig.getContext()).requestLocation(
							new LocationTaskCallback(this));
		}
	}

	/**
	 * 回到前台
	 */
	@Override
	public final void onResume() {
		requestLocation();
	}

	@Override
	public final long getInterval() {
		return interval;
	}

	/**
	 * 启动时
	 */
	@Override
	public final void onStart() {
		requestLocation();
	}

}
