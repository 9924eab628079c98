/*
 * Opens the car filter screen from the brand screen's host activity on each click.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class CarBrandFilterClickListener implements View.OnClickListener {
	final CarBrandFrag frag;

	CarBrandFilterClickListener(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		CarFilterFrag.open(frag.getActivity());
	}
}
