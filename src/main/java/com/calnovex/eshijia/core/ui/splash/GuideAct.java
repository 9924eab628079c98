/*
 * Shows a swipeable run of full-screen guide images with a page indicator, and opens the main tab
 * screen when the user taps the last image or swipes past it. The activity owns the image list,
 * the prebuilt page views and the page state. GuidePagerAdapter reads these to supply pages, and
 * GuidePageListener reads and writes them to detect the exit swipe. The views are all built in
 * onCreate before the adapter is set, because the adapter only hands out views that already exist.
 */
package com.calnovex.eshijia.core.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.calnovex.eshijia.R;

import common.widget.viewpager.IndicatorView;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideAct extends Activity {

	/** 引导图资源 */
	final int guideImages[] = { R.drawable.user_guide_1, R.drawable.user_guide_2,
			R.drawable.user_guide_3, R.drawable.user_guide_4 };

	/** 引导页的ViewPager和IndicatorView数据 */
	ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Index of the selected page, written by GuidePageListener.onPageSelected; it starts at 0.
	 */
	int currentPage;
	/**
	 * Set when the pager settles on the last page; the next settle while still on that page
	 * triggers the exit.
	 */
	boolean pendingExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);

		ViewPager viewPager = (ViewPager) findViewById(R.id.guid_pager);

		// 铺满父布局的LayoutParams
		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 初始化ViewPager数据
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setImageResource(guideImages[i]);
			imageView.setScaleType(ScaleType.FIT_XY);
			pageViews.add(imageView);

			// Only the last image gets a click listener, so tapping the earlier pages does
			// nothing.
			if (i == guideImages.length - 1) {
				// 最后一页加上点击监听器
				imageView.setOnClickListener(new GuideClickListener(this));
			}
		}

		// 设置ViewPager
		GuidePageListener pageListener = new GuidePageListener(this);
		// A limit equal to the page count keeps every page alive on both sides, so each prebuilt
		// view stays attached once it has been added.
		viewPager.setOffscreenPageLimit(guideImages.length);
		viewPager.setAdapter(new GuidePagerAdapter(this));

		// 设置IndicatorView
		IndicatorView indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
		indicatorView.setPageCount(guideImages.length);
		// pageListener is registered only through the indicator here, not on the pager directly.
		indicatorView.setupWithPager(viewPager, pageListener);
	}
}
