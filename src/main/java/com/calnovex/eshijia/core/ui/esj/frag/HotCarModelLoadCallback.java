/*
 * Callback for the hot car model list. It fills HotCarModelFrag's adapter on success, shows a
 * toast on a network error or a failed response, and sets the fragment's loading flag while the
 * request runs.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.CarListResponse;

final class HotCarModelLoadCallback implements ResponseCallback {

	final HotCarModelFrag frag;

	HotCarModelLoadCallback(HotCarModelFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onStart() {
		frag.loading = true;
	}

	@Override
	public final void onError() {
		ToastUtil.showToastRes(R.string.network_error);
	}

	@Override
	public final void onSuccess(Object object) {
		CarListResponse resp = (CarListResponse) object;

		// On failure the adapter keeps its old items, and only the server's error message is
		// shown.
		if (resp.success) {
			frag.adapter.setItems(resp.cars);
		} else {
			ToastUtil.showToast(resp.errorMessage);
		}
	}

	@Override
	public final void onFinish() {
		// Also stops the swipe-refresh spinner that HotCarModelRefreshListener's pull may have
		// started.
		frag.loading = false;
		frag.listView.setRefreshing(false);
	}

}
