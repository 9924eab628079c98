/*
 * Handles pull-to-refresh on the brand screen by requesting only the sections that are still
 * empty. With no network, or with both sections filled, it just stops the spinner. For example, a
 * filled grid with an empty list requests only the brand list, and that callback's onFinish stops
 * the spinner.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;

final class CarBrandRefreshListener implements OnRefreshListener {
	final CarBrandFrag frag;

	CarBrandRefreshListener(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtil.isNetworkAvailable(frag.hostActivity)) {
			ToastUtil.showToastRes(R.string.error_network);
			frag.lv.setRefreshing(false);
			return;
		}

		boolean hotBrandEmpty = frag.hotBrandsAdapter.getItems().isEmpty();
		boolean brandEmpty = frag.adapter.getItems().isEmpty();

		if (hotBrandEmpty || brandEmpty) {
			if (hotBrandEmpty) {
				frag.requestHotBrands();
			}

			if (brandEmpty) {
				frag.requestBrandList();
			}
		} else {
			frag.lv.setRefreshing(false);
		}
	}
}
