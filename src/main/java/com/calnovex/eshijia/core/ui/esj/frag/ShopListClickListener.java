/*
 * Sends a new shop request through frag.requestShops on each click.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class ShopListClickListener implements View.OnClickListener {
	final ShopListFrag frag;

	ShopListClickListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		frag.requestShops();
	}
}
