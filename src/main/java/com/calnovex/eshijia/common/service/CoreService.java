/*
 * Keeps the app's lifecycle tasks running in the background. onCreate starts every registered task
 * through LifecycleManager and schedules a repeating wake-up alarm that starts this same service
 * again, so onStartCommand runs every fifteen minutes. Each start holds a partial wake lock while
 * tasks are started or resumed. onDestroy releases the lock, stops and clears the tasks, cancels
 * the alarm and always ends with a broadcast.
 */
package com.calnovex.eshijia.common.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

import com.android.util.lifecycle.LifecycleManager;
import com.android.util.log.Logger;

import java.util.Calendar;

public class CoreService extends Service {

	private String tag;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;
	private WakeLock wakeLock = null;

	public CoreService() {
		// The runtime class name, used as the wake lock tag.
		tag = getClass().getName();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LifecycleManager mgr = LifecycleManager.getInstance();
		mgr.startAll();
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The alarm targets this service itself; FLAG_CANCEL_CURRENT replaces any earlier matching
		// PendingIntent.
		alarmIntent = PendingIntent.getService(this, 0, new Intent(this,
				CoreService.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, 30);
		// The first trigger is now + 30 s + 10 s = 40 s ahead, then every INTERVAL_HALF_HOUR / 2 =
		// 15 minutes; RTC_WAKEUP wakes the device for it.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis() + 10000L,
				AlarmManager.INTERVAL_HALF_HOUR / 2, alarmIntent);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
		// Not reference counted, so one release frees the lock however many times onStartCommand
		// acquired it.
		wakeLock.setReferenceCounted(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			releaseWakeLock();
			LifecycleManager mgr = LifecycleManager.getInstance();
			mgr.stopAndClear();
			if (alarmManager != null && alarmIntent != null) {
				alarmManager.cancel(alarmIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent in finally, so the broadcast goes out even when cleanup throws.
			sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.proguard"));
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	/**
	 * 每次启动服务时都会被调用
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("CoreService................onStartCommand");
		// Held only while tasks are started or resumed, and released before returning.
		wakeLock.acquire();
		LifecycleManager mgr = LifecycleManager.getInstance();
		mgr.startAll();
		// A sticky restart delivers a null intent; null and empty actions both fall back to the
		// active action.
		String action = intent == null ? "com.calnovex.eshijia.intent.action.active"
				: intent.getAction();
		if (TextUtils.isEmpty(action)) {
			action = "com.calnovex.eshijia.intent.action.active";
		}

		Logger.log("intent=" + intent + ",action=" + action);

		if (action.equals("com.calnovex.eshijia.intent.action.active")) {
			// 激活的Action

		} else if (action
				.equals("com.calnovex.eshijia.intent.action.netchage")) {
			LifecycleManager.getInstance().resumeAll();
		}

		releaseWakeLock();
		return START_STICKY;
	}

}
