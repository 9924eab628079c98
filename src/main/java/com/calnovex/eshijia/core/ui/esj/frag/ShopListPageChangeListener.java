/*
 * Passes each selected shop page's position to focusShop; scroll callbacks do nothing.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class ShopListPageChangeListener implements OnPageChangeListener {
	final ShopListFrag frag;

	ShopListPageChangeListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onPageSelected(int position) {
		frag.focusShop(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float percentOffset, int offset) {
	}
}
