/*
 * Methods fire from LifecycleManager's startAll, resumeAll and stopAndClear respectively.
 */
package com.android.util.lifecycle;

/**
 * 生命周期回调，注册到 LifecycleManager
 */
public interface LifecycleCallback {
	
	public void onStart();
	
	public void onResume();
	
	public void onStop();

}
