/*
 * Binds CarBrand rows with a logo and name. A row shows a section header with the first character
 * of its pinyin whenever that character differs from the previous row's, so brands must arrive
 * grouped by that character to get one header per group.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.List;

/**
 * brand list adapter
 */
public final class IndexedListAdapter extends BaseListAdapter {

	private DisplayImageOptions imageOptions;
	private int emptyImageRes;

	public IndexedListAdapter(Context context, List<CarBrand> data) {
		super(context, data, R.layout.item_indexed_list_view);
		emptyImageRes = R.drawable.bg_indexed_loading;
		imageOptions = ImageLoaderHelper.createOptions(emptyImageRes);
	}

	private static String firstLetter(String pinyin) {
		// Null or empty pinyin maps to "#"; otherwise "aodi" gives "a", so brands without pinyin
		// share a "#" section.
		return pinyin == null || pinyin.length() <= 0 ? "#" : pinyin.substring(0, 1);
	}

	private int lastPosition;

	@Override
	public void bindView(ViewHolder holder, Object item) {
		CarBrand carBrand = (CarBrand) item;

		if (TextUtils.isEmpty(carBrand.logo)) {
			holder.setImageResource(R.id.logo, emptyImageRes);
		} else {
			holder.loadImage(R.id.logo, UrlUtils.prependAltHost(carBrand.logo), imageOptions);
		}
		holder.setText(R.id.brand_name, carBrand.name);

		int position = holder.getPosition();
		boolean selected = position == lastPosition - 1;
		holder.findView(R.id.brand_name).setSelected(selected);

		final String letter = firstLetter(carBrand.pinyin);
		// Position 0 always starts a section, and the short-circuit keeps getItem(-1) from being
		// called; for "aodi", "aston", "benz" headers appear at rows 0 and 2.
		if (position == 0 || !letter.equals(firstLetter(((CarBrand) getItem(position - 1)).pinyin))) {
			// section/group title
			if ("".equals(letter)) {
				holder.setVisibility(R.id.pinnedLayout, View.GONE);
				holder.setVisibility(R.id.pinnedTitle, View.GONE);
			} else {
				holder.setVisibility(R.id.pinnedLayout, View.VISIBLE);
				holder.setVisibility(R.id.pinnedTitle, View.VISIBLE);
				holder.setText(R.id.pinnedTitle, letter);
			}
		} else {
			// item
			holder.setVisibility(R.id.pinnedLayout, View.GONE);
			holder.setVisibility(R.id.pinnedTitle, View.GONE);
		}
	}

}
