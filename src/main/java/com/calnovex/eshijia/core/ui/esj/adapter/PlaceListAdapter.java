/*
 * Binds PlaceInfo rows: the first row gets the my-location icon and a highlight colour, and the
 * rest get the plain location icon and grey.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;

import java.util.List;

public final class PlaceListAdapter extends BaseListAdapter {

	public PlaceListAdapter(Context context, List<PlaceInfo> data) {
		super(context, data, R.layout.item_shop_list_view);
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		PlaceInfo shop = (PlaceInfo) item;

		// Position 0 is the only row styled as the current location.
		if (holder.getPosition() == 0) {
			holder.setImageResource(R.id.item_status_region_iv, R.drawable.ic_my_location);
			holder.setTextColor(getContext().getResources().getColor(R.color.c_F75F44));
		} else {
			holder.setImageResource(R.id.item_status_region_iv, R.drawable.ic_location_icon);
			holder.setTextColor(getContext().getResources().getColor(R.color.brownish_grey));
		}

		holder.setText(R.id.item_status_region_tv, shop.getName());
		holder.setText(R.id.item_status_region_address_tv, shop.getAddress());
	}
}
