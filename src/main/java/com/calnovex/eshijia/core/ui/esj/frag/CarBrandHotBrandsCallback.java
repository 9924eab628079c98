/*
 * Loads the brand screen's hot-brand grid. hotBrandsLoading is true while the request runs,
 * onFinish stops the refresh spinner, and errors only toast.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.model.response.BrandListResponse;

final class CarBrandHotBrandsCallback implements ResponseCallback {
	final CarBrandFrag frag;

	CarBrandHotBrandsCallback(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onStart() {
		frag.hotBrandsLoading = true;
	}

	@Override
	public void onFinish() {
		frag.hotBrandsLoading = false;
		frag.lv.setRefreshing(false);
	}

	@Override
	public void onSuccess(Object response) {
		BrandListResponse res = (BrandListResponse) response;

		if (res.success) {
			// The empty CarBrand becomes the fixed position-0 cell. A reply of 5 brands therefore
			// gives 6 cells, and cell 3 shows reply brand 2.
			res.brands.add(0, new CarBrand());
			frag.hotBrandsAdapter.setItems(res.brands);
		} else {
			ToastUtil.showToast(res.errorMessage);
		}
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
	}
}
