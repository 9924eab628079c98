/*
 * Process-wide registry that broadcasts start, resume and stop to every registered
 * LifecycleCallback. Callbacks live in a synchronized map; stopAndClear ends the singleton's life,
 * and the next getInstance builds a fresh, empty manager.
 */
package com.android.util.lifecycle;

import com.android.util.task.lifecycle.LifecycleTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LifecycleManager{
	
	private static LifecycleManager instance = null;
	/**
	 * One callback per simple class name: registering a second instance of the same class replaces
	 * the first.
	 */
	private Map<String, LifecycleCallback> callbacks = 
			Collections.synchronizedMap(new HashMap<String, LifecycleCallback>());
	
	private LifecycleManager(){
		
	}
	
	public static LifecycleManager getInstance(){
		if (null == instance){
			synchronized (LifecycleManager.class) {
				if (null == instance){
					instance = new LifecycleManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A LifecycleTask is additionally handed to a new TaskManager, which is started at once.
	 */
	public final void register(LifecycleCallback callback){
		Class<? extends LifecycleCallback> classz = callback.getClass();
		String cachesKey = classz.getSimpleName();
		callbacks.put(cachesKey, callback);
		if (callback instanceof LifecycleTask) {
			new TaskManager((LifecycleTask) callback).start();
		}
	}
	
	public final void startAll(){
		Set<Entry<String, LifecycleCallback>> entrys = callbacks.entrySet();
		// Order follows HashMap iteration, not registration order.
		for (Entry<String, LifecycleCallback> entry : entrys) {
			LifecycleCallback callback = entry.getValue();
			callback.onStart();
		}
	}
	
	public final void resumeAll(){
		Set<Entry<String, LifecycleCallback>> entrys = callbacks.entrySet();
		for (Entry<String, LifecycleCallback> entry : entrys) {
			LifecycleCallback callback = entry.getValue();
			callback.onResume();
		}
	}
	
	/**
	 * 通知所有回调停止，然后清空并释放单例
	 */
	public final void stopAndClear(){
		Set<Entry<String, LifecycleCallback>> entrys = callbacks.entrySet();
		for (Entry<String, LifecycleCallback> entry : entrys) {
			LifecycleCallback callback = entry.getValue();
			callback.onStop();
		}
		callbacks.clear();
		// After this, calls on a previously obtained reference fail because the map is gone;
		// callers must fetch getInstance again.
		callbacks = null;
		instance = null;
	}
}
