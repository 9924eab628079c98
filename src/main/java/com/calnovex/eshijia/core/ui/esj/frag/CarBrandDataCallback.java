/*
 * Handles the brand list request for the brand screen: on success it replaces the brand data, and
 * otherwise it toasts the server message or a network error. onFinish calls
 * CarBrandFrag.clearBrandListLoading and stops the refresh spinner.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.SeriesBrandListResponse;

final class CarBrandDataCallback implements ResponseCallback {
	final CarBrandFrag frag;

	CarBrandDataCallback(CarBrandFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		CarBrandFrag.clearBrandListLoading(frag);
		frag.lv.setRefreshing(false);
	}

	@Override
	public void onSuccess(Object response) {
		SeriesBrandListResponse res = (SeriesBrandListResponse) response;

		if (res.success) {
			// CarBrandLetterLocator scans datas, so letter jumps can find brands only after this
			// refill.
			frag.datas.clear();
			frag.datas.addAll(res.brands);
			frag.filterdatas.clear();
			frag.filterdatas.addAll(res.brands);
			frag.adapter.setItems(res.brands);
		} else {
			ToastUtil.showToast(res.errorMessage);
		}
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
	}
}
