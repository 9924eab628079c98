package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;
import android.widget.AdapterView;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.CarBrand;

/**
 * A tap in the brand grid selects that brand and clears the brand list selection.
 */
final class CarBrandHotBrandClickListener implements AdapterView.OnItemClickListener {
	final CarBrandFrag frag;

	CarBrandHotBrandClickListener(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When offline, the tap shows a toast and leaves the model list and highlight unchanged.
		if (!NetworkUtil.isNetworkAvailable(frag.hostActivity)) {
			ToastUtil.showToastRes(R.string.error_network);
			return;
		}

		// Position 0 gives the placeholder brand that stands for no brand limit.
		CarBrand brand = frag.hotBrandsAdapter.getItems().get(position);
		// The model list opens before the highlight moves.
		CarBrandFrag.openModelList(frag, brand);

		// lastIndex drives the grid highlight. The refresh below redraws it.
		frag.lastIndex = position;
		// Minus one clears the brand list highlight.
		frag.selectedIndex = -1;
		frag.hotBrandsAdapter.notifyDataSetChanged();
	}
}
