/*
 * Picks the tapped shop for the order form and closes the shop list. The shop is passed through
 * the static OrderCreaterFrag.shop field, which is set before exitHost. The position indexes
 * shopAdapter's items directly.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;
import android.widget.AdapterView;

import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class ShopListItemClickListener implements AdapterView.OnItemClickListener {
	final ShopListFrag frag;

	ShopListItemClickListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Shop shop = (Shop) frag.shopAdapter.getItems().get(position);

		OrderCreaterFrag.shop = shop;
		frag.exitHost();
	}
}
