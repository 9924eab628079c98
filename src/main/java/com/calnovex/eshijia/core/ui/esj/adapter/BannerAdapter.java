/*
 * Binds banner items into a looping pager: each page loads its picture, sets its title and opens
 * its link on click. The pager height is shared through the static cachedHeight.
 * BannerLoadListener records the height of the first bitmap loaded, after BannerBitmapProcessor
 * has scaled it, and calls fillCache. Adapters created later apply the cached height in their
 * constructor.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.common.image.ImageLoaderImpl;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.util.UrlUtils;

import common.widget.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * 轮播图适配器
 */
public final class BannerAdapter extends LoopPagerAdapter {

	/**
	 * Shown while loading, for an empty URI, on failure and when the item has no picture.
	 */
	private static int placeholderRes = R.drawable.banner_logo_bg;
	private DisplayImageOptions options;

	private ViewPager viewPager;

	/**
	 * -1 means no banner image has loaded yet; it is static, so the height survives across adapter
	 * instances.
	 */
	static int cachedHeight = -1;

	public BannerAdapter(Context context, List<BannerItem> data, ViewPager viewPager) {
		super(context, data, R.layout.item_banner);

		this.viewPager = viewPager;

		// The pre-processor runs before the bitmap is cached, so the cache holds the scaled
		// bitmap, and RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(placeholderRes)
				.showImageForEmptyUri(placeholderRes)
				.showImageOnFail(placeholderRes)
				.cacheOnDisk(true)
				.cacheInMemory()
				.decodingOptions(ImageLoaderImpl.createDecodeOptions()).preProcessor(new BannerBitmapProcessor(this))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		if (cachedHeight != -1) {
			fillCache();
		}
	}

	/**
	 * Replaces the pager's layout params with new RelativeLayout params, so the pager's parent
	 * must be a RelativeLayout, and any rules on the old params are dropped.
	 */
	final void fillCache() {
		// 高度适应，保持比例
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				cachedHeight);
		viewPager.setLayoutParams(lp);
	}

	@Override
	public void bindView(View convertView, Object item) {
		BannerItem bannerItem = (BannerItem) item;
		ImageView imageView = (ImageView) convertView.findViewById(R.id.banner_pic);
		// The tag is how BannerClickListener finds the item for a clicked page.
		convertView.setTag(bannerItem);
		if (!TextUtils.isEmpty(bannerItem.pic)) {
			ImageLoaderHelper.getInstance().displayImage(UrlUtils.prependAltHost(bannerItem.pic), imageView,
					new BannerLoadListener(this), options);
		} else {
			imageView.setImageResource(placeholderRes);
		}
		// An empty title clears whatever text the recycled view already had.
		if (!TextUtils.isEmpty(bannerItem.title)) {
			TextView bannerText = (TextView) convertView.findViewById(R.id.banner_text);
			bannerText.setText(bannerItem.title);
		} else {
			((TextView) convertView.findViewById(R.id.banner_text)).setText("");
		}

		// A new listener is created on every bind.
		convertView.setOnClickListener(new BannerClickListener(this));
	}
}
