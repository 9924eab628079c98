/*
 * A lifecycle task that reports a one-hour interval: 1 × 60 × 60 × 1000 = 3,600,000 ms.
 */
package com.calnovex.eshijia.common.service.task;

import com.android.util.task.lifecycle.LifecycleTask;

/** 每小时 */
public final class HourlyTask extends LifecycleTask {

	private boolean pending;

	@Override
	public final long getInterval() {
		return 1 * 60 * 60 * 1000;
	}

	@Override
	public final void onStart() {
		if (pending) {
			return;
		}

	}

}
