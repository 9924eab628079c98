/*
 * Broadcast receiver bound to one TaskManager: every broadcast it receives is logged, and the
 * manager's task runs only while NetworkUtil reports a network.
 */
package com.android.util.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtil;
import com.android.util.log.Logger;

final class TaskReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.log(getClass().getName() +"................doTask");
		// The check uses the application context, not the receiver's.
		if (NetworkUtil.isNetworkAvailable(AppContext.getContext())){
			manager.runTask();
		}
	}
	
	final TaskManager manager;
	
	TaskReceiver(TaskManager manager){
		this.manager = manager;
	}
}
