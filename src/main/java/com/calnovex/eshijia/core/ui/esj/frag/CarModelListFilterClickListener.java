/*
 * Opens the car filter screen for the model list's current brandId, passing false as the third
 * argument.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class CarModelListFilterClickListener implements View.OnClickListener {
	final CarModelListFrag frag;

	CarModelListFilterClickListener(CarModelListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		CarFilterFrag.openWithBrand(frag.getActivity(), frag.brandId, false);
	}
}
