/*
 * Closes the model list screen's host activity whenever the bound view is clicked.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class CarModelListClickListener implements View.OnClickListener {
	final CarModelListFrag frag;

	CarModelListClickListener(CarModelListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.exitHost();
	}
}
