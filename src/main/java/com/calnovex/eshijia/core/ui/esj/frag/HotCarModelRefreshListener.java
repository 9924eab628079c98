/*
 * A swipe-to-refresh gesture reloads the hot car model list with loadList(false), unlike
 * HotCarModelReceiver, which passes true.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.widget.SwipeRefreshLayout;

final class HotCarModelRefreshListener implements
		SwipeRefreshLayout.OnRefreshListener {

	final HotCarModelFrag frag;

	HotCarModelRefreshListener(HotCarModelFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onRefresh() {
		frag.loadList(false);
	}

}
