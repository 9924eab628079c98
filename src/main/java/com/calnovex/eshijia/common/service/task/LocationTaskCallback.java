/*
 * Callback for one location request of a LocationTask; it updates the task's shared fields as the
 * attempt starts, succeeds or fails.
 */
package com.calnovex.eshijia.common.service.task;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtil;
import com.android.util.misc.PrefsUtil;

import lbs.baidu.location.LocationInfo;

final class LocationTaskCallback implements
		lbs.baidu.location.LocationCallback {

	final LocationTask task;

	LocationTaskCallback(LocationTask task) {
		this.task = task;
	}

	/**
	 * 开始定位
	 */
	@Override
	public final void onStart() {
		task.beginLocating();
		task.locating = true;
	}

	/**
	 * 定位成功
	 */
	@Override
	public final void onSuccess(LocationInfo locationInfo) {
		task.locating = false;
		task.endLocating();
		task.failCount = 0;
		// Records the time of the last successful fix, using the task's tag as the key.
		PrefsUtil.putLong(task.tag, System.currentTimeMillis());
	}

	/**
	 * 定位失败
	 */
	@Override
	public final void onFailure() {
		task.failCount++;
		task.locating = false;
		task.endLocating();
		if (NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
			// A first failure leaves failCount at 1 and retries once; a second failure reaches 2
			// and resets the count without retrying. With no network the count resets and nothing
			// is retried.
			if (task.failCount < 2) {
				// 重试1次
				task.requestLocation();
			} else {
				// 重试失败
				task.failCount = 0;
			}
		} else {
			task.failCount = 0;
		}
	}
}
