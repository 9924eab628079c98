/*
 * Takes the shop stored as the clicked view's tag, hands it to the order form through the static
 * OrderCreaterFrag.shop, then closes the shop list.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class ShopListTagClickListener implements View.OnClickListener {
	final ShopListFrag frag;

	ShopListTagClickListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		OrderCreaterFrag.shop = (Shop) v.getTag();
		frag.exitHost();
	}
}
