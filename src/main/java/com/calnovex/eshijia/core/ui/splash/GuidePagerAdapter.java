/*
 * Serves the views prebuilt in GuideAct.pageViews to the ViewPager, one per guide image, adding
 * and removing the same instances instead of creating new ones.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class GuidePagerAdapter extends PagerAdapter {

	final GuideAct guide;

	public GuidePagerAdapter(GuideAct act) {
		guide = act;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView(guide.pageViews.get(position));
	}

	@Override
	public final int getCount() {
		// Count comes from guideImages, so pageViews must hold one view per image or get(position)
		// fails.
		return guide.guideImages.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		View view = guide.pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so a plain identity check is
		// enough.
		return view == object;
	}
}
