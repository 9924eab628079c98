/*
 * Handles the order button on a hot car model row. It logs an event and starts order creation for
 * the CarModel stored as the clicked view's tag.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.util.Analytics;

final class HotCarModelOrderClickListener implements View.OnClickListener {

	final HotCarModelFrag frag;

	HotCarModelOrderClickListener(HotCarModelFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onClick(View v) {
		Analytics.trackEvent("ESJ_0001");

		// The clicked view's tag must hold a CarModel.
		CarModel carModel = (CarModel) v.getTag();
		OrderCreaterFrag.startWithCar(frag.hostActivity, carModel);
	}
}
