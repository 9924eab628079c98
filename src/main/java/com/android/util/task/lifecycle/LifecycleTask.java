package com.android.util.task.lifecycle;

import com.android.util.lifecycle.LifecycleCallback;

/**
 * A background task that LifecycleManager starts, resumes and stops, and that runs again every
 * getInterval() milliseconds.
 */
public abstract class LifecycleTask implements LifecycleCallback {

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	/**
	 * Milliseconds; TaskManager uses it both as the first delay and as the repeat period.
	 */
	public abstract long getInterval();
}
