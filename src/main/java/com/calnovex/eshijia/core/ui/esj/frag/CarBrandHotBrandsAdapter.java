/*
 * Renders the hot-brand grid. Position 0 is a fixed entry with its own icon and label and no logo.
 * Every other cell shows the brand name and loads its logo from brand.logo through
 * UrlUtils.prependAltHost. The cell at frag.lastIndex is drawn selected, so a listener moves the
 * highlight by changing lastIndex and then calling notifyDataSetChanged.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.List;

final class CarBrandHotBrandsAdapter extends BaseListAdapter {
	final CarBrandFrag frag;
	private final DisplayImageOptions imageOptions;
	private final Paint paint;

	CarBrandHotBrandsAdapter(CarBrandFrag frag, Context context, List<?> items,
			DisplayImageOptions imageOptions, Paint paint) {
		super(context, items, R.layout.carbrand_list_item);

		this.frag = frag;
		this.imageOptions = imageOptions;
		this.paint = paint;
	}

	@Override
	public void bindView(ViewHolder holder, Object object) {
		CarBrand brand = (CarBrand) object;
		// After a pick in the brand list, lastIndex is -1, which matches no cell.
		boolean selected = holder.getPosition() == frag.lastIndex;

		// The position-0 CarBrand is the empty placeholder from CarBrandHotBrandsCallback, so none
		// of its fields are read.
		if (holder.getPosition() == 0) {
			holder.setImageResource(R.id.iconImage,
					R.drawable.ic_carbrand_unlimited);
			holder.setVisibility(R.id.categoryImage, View.GONE);
			holder.setText(R.id.nameText, "不限品牌");
		} else {
			holder.setImageResource(R.id.iconImage,
					R.drawable.shape_brand_icon_bg_selector);
			holder.setVisibility(R.id.categoryImage, View.VISIBLE);
			holder.loadImage(R.id.categoryImage,
					UrlUtils.prependAltHost(brand.logo), imageOptions);
			holder.setText(R.id.nameText, brand.name);
		}

		holder.findView(R.id.nameText).setSelected(selected);
		holder.findView(R.id.selectImage).setSelected(selected);

		// An exception from setting software layers is printed, and binding still completes.
		try {
			holder.findView(R.id.iconImage).setLayerType(View.LAYER_TYPE_SOFTWARE,
					paint);
			holder.findView(R.id.selectImage).setLayerType(
					View.LAYER_TYPE_SOFTWARE, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
