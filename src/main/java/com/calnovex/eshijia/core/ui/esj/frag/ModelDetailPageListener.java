/*
 * Updates a counter text view, showing "current/total" with a 1-based page number, whenever the
 * detail pager's selected page changes.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

final class ModelDetailPageListener implements ViewPager.OnPageChangeListener {

	final ModelDetailFrag frag;
	private final TextView counter;
	private final int pageCount;

	ModelDetailPageListener(ModelDetailFrag frag, int pageCount, TextView counter) {
		this.frag = frag;
		this.pageCount = pageCount;
		this.counter = counter;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Positions past pageCount wrap around. For example, position 6 with 5 pages gives 6 % 5 =
		// 1, shown as 2/5.
		position = position % pageCount;
		counter.setText((position + 1) + "/" + pageCount);
	}
}
