/*
 * Listens for two broadcasts on the model list screen. A car filter broadcast carries the search
 * result in its PARAM extra and replaces frag.response, the list items and the empty view. An
 * order-created broadcast exits the host, and other actions are ignored.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.model.response.CarListResponse;

final class CarModelListReceiver extends BaseReceiver {
	final CarModelListFrag frag;

	CarModelListReceiver(CarModelListFrag frag) {
		this.frag = frag;
	}

	@Override
	protected IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calnovex.eshijia.intent.action.car.filter");
		filter.addAction("com.calnovex.eshijia.intent.action.order.createSuccess");

		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.calnovex.eshijia.intent.action.car.filter".equals(action)) {
			// The extra must be a CarListResponse, as put there by CarFilterRequestCallback.
			frag.response = (CarListResponse) intent.getSerializableExtra("PARAM");

			frag.adapter.setItems(frag.response.cars);
			frag.updateEmptyView(frag.response.cars);
		} else if ("com.calnovex.eshijia.intent.action.order.createSuccess".equals(action)) {
			frag.exitHost();
		}
	}
}
