/*
 * Moves the shop pager to a tapped marker's page. Markers are matched by reference, and their
 * index is used as the page number. Returns false when no marker matches or there is no pager.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

final class ShopListMarkerClickListener implements OnMarkerClickListener {
	final ShopListFrag frag;

	ShopListMarkerClickListener(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean handled = false;
		for (int index = 0; index < frag.markers.size(); index++) {
			Marker m = frag.markers.get(index);

			if (m == marker && frag.viewPager != null) {
				frag.viewPager.setCurrentItem(index, true);

				handled = true;
				break;
			}
		}

		return handled;
	}
}
