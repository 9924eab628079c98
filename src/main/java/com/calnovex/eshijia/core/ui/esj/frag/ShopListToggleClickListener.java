/*
 * Switches the shop screen between list and map on each click. It flips showingList, toggles the
 * list view's visibility, and sets the title bar's right text to a fixed label.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class ShopListToggleClickListener implements View.OnClickListener {
	final ShopListFrag frag;

	ShopListToggleClickListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// showingList true shows the list, false the map.
		frag.showingList = !frag.showingList;

		if (frag.showingList) {
			frag.listView.setVisibility(View.VISIBLE);
			frag.getTitleBar().setRightText("切换地图");
		} else {
			frag.listView.setVisibility(View.GONE);
			frag.getTitleBar().setRightText("切换列表");
		}
	}
}
