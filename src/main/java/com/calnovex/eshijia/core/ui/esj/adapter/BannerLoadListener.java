package com.calnovex.eshijia.core.ui.esj.adapter;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * After the first successful load, fixes the banner height for all later banners.
 */
final class BannerLoadListener extends SimpleImageLoadingListener {

	final BannerAdapter owner;

	BannerLoadListener(BannerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
		// Just for the first load, then do cache the height, then bind to
		// image's parent
		if (BannerAdapter.cachedHeight == -1) {
			// 第一次加载到图片，记录下高度，用于其他item的高度设置
			BannerAdapter.cachedHeight = loadedImage.getHeight();
			// Only the adapter that receives the first image resizes its pager here.
			this.owner.fillCache();
		}
	}

}
