/*
 * Loads hot brands for the car search screen. loading is true while the request runs, and onFinish
 * clears it and hides the loading view.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.BrandListResponse;

/**
 * Hot brands replace the grid; failures leave the old ones.
 */
final class CarSearchHotBrandsCallback implements ResponseCallback {
	final CarSearchFrag frag;

	CarSearchHotBrandsCallback(CarSearchFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onStart() {
		frag.loading = true;
	}

	@Override
	public void onFinish() {
		frag.loading = false;
		frag.hideLoading();
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
	}

	@Override
	public void onSuccess(Object response) {
		BrandListResponse res = (BrandListResponse) response;

		if (res.success) {
			// Unlike CarBrandHotBrandsCallback, this inserts no placeholder, so grid positions
			// equal reply indices for CarSearchItemClickListener.
			frag.hotBrandsAdapter.setItems(res.brands);
		} else {
			ToastUtil.showToast(res.errorMessage);
		}
	}
}
