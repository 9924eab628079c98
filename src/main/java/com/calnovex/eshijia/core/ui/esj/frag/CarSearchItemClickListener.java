/*
 * Opens the model list for a hot brand tapped on the search screen, but only when the network is
 * up. The brand is read from the adapter's items by the raw position and wrapped in a new
 * CarFilter whose only field set is the brand.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarFilter;

final class CarSearchItemClickListener implements AdapterView.OnItemClickListener {
	final CarSearchFrag frag;

	CarSearchItemClickListener(CarSearchFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkUtil.isNetworkAvailable(frag.hostActivity)) {
			ToastUtil.showToastRes(R.string.error_network);
			return;
		}

		CarBrand brand = frag.hotBrandsAdapter.getItems().get(position);
		CarFilter filter = new CarFilter();
		filter.brand = brand;

		CarModelListFrag.startWithFilter(frag.hostActivity, filter);
	}
}
