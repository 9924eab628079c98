/*
 * Binds URL strings into the pages of a looping pager. The layout's root view is the ImageView
 * itself.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.util.UrlUtils;

import common.widget.viewpager.LoopPagerAdapter;

import java.util.List;

/**
 * 图片翻页适配器
 */
public final class ImagePagerAdapter extends LoopPagerAdapter {

	private static int placeholderRes = R.drawable.details_banner_bg;
	private DisplayImageOptions imageOptions;

	public ImagePagerAdapter(Context context, List<String> data) {
		super(context, data, R.layout.view_image_pager);
		// The placeholder image also covers loading and failure in the image loader.
		imageOptions = ImageLoaderHelper.createOptions(placeholderRes);
	}

	@Override
	public void bindView(View convertView, Object item) {
		String url = (String) item;
		// The cast requires view_image_pager's root to be an ImageView.
		ImageView imageView = (ImageView) convertView;
		// Empty or null URLs show the placeholder directly; the loader gets no listener.
		if (!TextUtils.isEmpty(url)) {
			ImageLoaderHelper.getInstance().displayImage(UrlUtils.prependAltHost(url), imageView, null, imageOptions);
		} else {
			imageView.setImageResource(placeholderRes);
		}
	}

}
