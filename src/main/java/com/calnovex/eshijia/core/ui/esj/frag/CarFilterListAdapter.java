/*
 * Binds filter options into filter items. Each item shows its name, and its selected flag sets
 * both the holder's selected state and which of two background drawables is used.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.CarFilterOption;

import java.util.List;

final class CarFilterListAdapter extends BaseListAdapter {
	final CarFilterFrag frag;

	CarFilterListAdapter(CarFilterFrag frag, Context context, List<?> models) {
		super(context, models, R.layout.filter_item);

		this.frag = frag;
	}

	@Override
	public void bindView(ViewHolder holder, Object object) {
		CarFilterOption model = (CarFilterOption) object;
		holder.setText(R.id.filterText, model.name);
		holder.setSelected(model.selected);

		// Setting the background in both branches keeps a recycled view from showing the previous
		// option's state.
		if (model.selected) {
			holder.setBackgroundResource(R.drawable.selector_filter_item_v522);
		} else {
			holder.setBackgroundResource(R.drawable.filter_item_selector);
		}
	}
}
