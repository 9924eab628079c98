/*
 * Delayed step of the splash screen: it opens the guide until the SHOWGUIDE preference is set and
 * the main tab screen after that, then finishes the splash so Back cannot return to it.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.content.Intent;

import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.core.ui.TabAct;

final class SplashJumpTask implements Runnable {

	final SplashAct activity;

	SplashJumpTask(SplashAct act) {
		activity = act;
	}

	@Override
	public final void run() {
		if (!PrefsUtil.getBoolean("SHOWGUIDE")) {
			activity.startActivity(new Intent(activity, GuideAct.class));
		} else {
			activity.startActivity(new Intent(activity, TabAct.class));
		}
		activity.finish();
	}
}
