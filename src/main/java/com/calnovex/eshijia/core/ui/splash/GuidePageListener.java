/*
 * Tracks the selected guide page and leaves the guide when the user swipes past the last page,
 * using the same exit steps as GuideClickListener.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.android.util.misc.PrefsUtil;
import com.calnovex.eshijia.core.ui.TabAct;

/**
 * 滑过最后一页时进入主页
 */
final class GuidePageListener implements ViewPager.OnPageChangeListener {

	final GuideAct guide;

	GuidePageListener(GuideAct act) {
		guide = act;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
		// Example with four pages: settling on index 3 sets pendingExit, and a further drag that
		// settles on 3 again exits. Any state change after moving to another page clears the flag.
		if (guide.currentPage == guide.guideImages.length - 1) {
			if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				if (guide.pendingExit) {
					PrefsUtil.setFlag("SHOWGUIDE");
					guide.startActivity(new Intent(guide, TabAct.class));
					guide.finish();
				}

				guide.pendingExit = true;
			}
		} else {
			guide.pendingExit = false;
		}
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		// Recorded for onPageScrollStateChanged, which compares it with the last index.
		guide.currentPage = arg0;
	}
}
