/*
 * Keeps the banner dot indicator in step with the banner pager, so only the dot of the current
 * banner is selected.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.view.ViewPager;

final class HomePageScrollListener implements ViewPager.OnPageChangeListener {

	final HomePageFrag frag;
	
	HomePageScrollListener(HomePageFrag frag) {
		this.frag = frag;
	}


	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The page position is reduced to a banner index. For example, page 7 with 3 banners gives
		// 7 % 3 = 1, so the second dot is selected.
		position = position % frag.bannerAdapter.getItems().size();
		int childCount = frag.dotContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			boolean selected = i == position;
			frag.dotContainer.getChildAt(i).setSelected(selected);
		}
	}

}
