/*
 * Handles a tap on the last guide image: it records that the guide was seen, opens the main tab
 * screen and closes the guide.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.content.Intent;
import android.view.View;

import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.core.ui.TabAct;

/**
 * 引导页面点击事件
 */
final class GuideClickListener implements View.OnClickListener {

	final GuideAct guide;

	GuideClickListener(GuideAct act) {
		guide = act;
	}

	@Override
	public final void onClick(View v) {
		// Same key that SplashJumpTask reads to decide whether the guide is shown on launch.
		PrefsUtil.setFlag("SHOWGUIDE");
		guide.startActivity(new Intent(guide, TabAct.class));
		guide.finish();
	}
}
