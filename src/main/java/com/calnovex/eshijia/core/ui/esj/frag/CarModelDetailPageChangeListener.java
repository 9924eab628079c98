/*
 * Keeps the detail screen's tabs in step with the pager: each newly selected page index is passed
 * to selectTab, and scroll events are ignored.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class CarModelDetailPageChangeListener implements OnPageChangeListener {
	final CarModelDetailFrag frag;

	CarModelDetailPageChangeListener(CarModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		frag.selectTab(index);
	}
}
