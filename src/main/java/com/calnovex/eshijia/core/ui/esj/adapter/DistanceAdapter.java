/*
 * Binds Shop rows with a one-based index number, the name, the distance in kilometres and the
 * address.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.Shop;

import java.text.DecimalFormat;
import java.util.List;

/**
 * shop list adapter
 */
public final class DistanceAdapter extends BaseListAdapter {

	/**
	 * Always two decimals with at least one integer digit; rounding is half-even.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("#####0.00");

	public DistanceAdapter(Context context, List<Shop> data) {
		super(context, data, R.layout.item_distance);
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		Shop shop = (Shop) item;
		// distance is divided by 1000 and labelled km, so 1234 gives "1.23km" and 50 gives
		// "0.05km".
		String distanceText = distanceFormat.format(shop.distance / 1000f) + "km";

		// Positions are shown starting at 1.
		holder.setText(R.id.index, String.valueOf((holder.getPosition() + 1)));

		holder.setText(R.id.name, shop.name);

		holder.setText(R.id.distance, distanceText);
		// Distances of 0 or less are hidden but still take space, since INVISIBLE keeps the
		// layout.
		holder.setVisibility(R.id.distance, shop.distance > 0 ? View.VISIBLE : View.INVISIBLE);

		holder.setText(R.id.address, shop.address);
	}

}
