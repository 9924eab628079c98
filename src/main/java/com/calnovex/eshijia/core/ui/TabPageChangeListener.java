/*
 * Forwards page changes from swipes to TabAct.selectTab so the tab highlight follows the pager,
 * and ignores the scroll callbacks.
 */
package com.calnovex.eshijia.core.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class TabPageChangeListener implements OnPageChangeListener {

	final TabAct tabAct;

	TabPageChangeListener(TabAct tabAct) {
		this.tabAct = tabAct;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		tabAct.selectTab(arg0);
	}

}
