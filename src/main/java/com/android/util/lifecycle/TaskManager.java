/*
 * Repeats a LifecycleTask. start registers a receiver for an action made for this task and sets an
 * inexact repeating alarm that broadcasts it, and the receiver then calls runTask, which resumes
 * the task. The first run comes one interval after start.
 */
package com.android.util.lifecycle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.android.util.AppContext;
import com.android.util.task.lifecycle.LifecycleTask;

/**
 * Runs a task again every getInterval(): an alarm broadcasts to a TaskReceiver, which calls
 * runTask.
 */
final class TaskManager {

	private final LifecycleTask task;

	TaskManager(LifecycleTask task) {
		this.task = task;
	}

	final void start() {
		Context context = AppContext.getContext();
		// Each task class gets its own action, e.g. SyncTask in package a.b gives
		// a.b.intent.action.task.SyncTask.
		String action = context.getPackageName() + ".intent.action.task."
				+ task.getClass().getSimpleName();
		IntentFilter filter = new IntentFilter(action);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Android 13 and later require the exported flag on receivers registered at runtime;
			// not exporting keeps the broadcast inside the app.
			context.registerReceiver(new TaskReceiver(this), filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(new TaskReceiver(this), filter);
		}
		PendingIntent operation = PendingIntent.getBroadcast(context, 0,
				new Intent(action).setPackage(context.getPackageName()),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + task.getInterval(), task.getInterval(), operation);
	}

	final void runTask() {
		task.onResume();
	}
}
