/*
 * Handles a tap in the brand list. When the network is up, it opens that brand's model list and
 * then moves the highlight from the grid to the list.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.CarBrand;

/**
 * A pick from the brand list marks it as selected and clears the grid selection.
 */
final class CarBrandListItemClickListener implements AdapterView.OnItemClickListener {
	final CarBrandFrag frag;

	CarBrandListItemClickListener(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!NetworkUtil.isNetworkAvailable(frag.hostActivity)) {
			ToastUtil.showToastRes(R.string.error_network);
			return;
		}

		CarBrand brand = (CarBrand) parent.getItemAtPosition(position);

		// A null item opens nothing, but the highlight indices below are still updated.
		if (brand != null) {
			CarBrandFrag.openModelList(frag, brand);
		}

		frag.lastIndex = -1;
		// selectedIndex keeps the raw list position, including header rows.
		frag.selectedIndex = position;
		frag.hotBrandsAdapter.notifyDataSetChanged();
	}
}
