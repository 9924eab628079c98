/*
 * Binds brands into the filter_item layout, showing only each brand's name. Unlike
 * CarFilterListAdapter, it sets no selected state or background.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.CarBrand;

import java.util.List;

final class CarSearchListAdapter extends BaseListAdapter {
	final CarSearchFrag frag;

	CarSearchListAdapter(CarSearchFrag frag, Context context, List<?> models) {
		super(context, models, R.layout.filter_item);

		this.frag = frag;
	}

	@Override
	public void bindView(ViewHolder holder, Object object) {
		CarBrand brand = (CarBrand) object;
		holder.setText(R.id.filterText, brand.name);
	}
}
