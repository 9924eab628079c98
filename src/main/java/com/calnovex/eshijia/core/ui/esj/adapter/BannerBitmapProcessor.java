/*
 * Scales each downloaded banner bitmap with ImageUtil.scaleToWidth before it is cached. When a
 * different bitmap comes back, it recycles the original so only the scaled copy holds pixel
 * memory.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.util.AppContext;
import com.android.util.image.ImageUtil;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class BannerBitmapProcessor implements BitmapProcessor {

	final BannerAdapter owner;

	BannerBitmapProcessor(BannerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final Bitmap process(Bitmap bitmap) {
		Context context = AppContext.getContext();

		Bitmap scaled = ImageUtil.scaleToWidth(context, bitmap);
		// When scaleToWidth returns the same instance, it must not be recycled, because that
		// bitmap is the result.
		if (scaled != bitmap) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		return scaled;
	}
}
