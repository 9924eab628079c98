/*
 * Handles the shop list request. A network error or an unsuccessful reply toasts and sets the
 * loading bar to RELOAD. On success the same shop list feeds the adapter, the pager and the
 * markers, so their indices line up. The bar then shows EMPTY, together with the tips view, or
 * SUCCESS.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.OptionListResponse;
import common.widget.LoadingState;

final class ShopListRequestCallback implements ResponseCallback {
	final ShopListFrag frag;

	ShopListRequestCallback(ShopListFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
		frag.loadingBar.setState(LoadingState.RELOAD);
	}

	@Override
	public void onSuccess(Object response) {
		OptionListResponse res = (OptionListResponse) response;

		if (!res.success) {
			frag.loadingBar.setState(LoadingState.RELOAD);
			ToastUtil.showToast(res.errorMessage);

			return;
		}

		// frag.shops is replaced, not merged, so each reply defines the whole list.
		frag.shops = res.shops;
		frag.shopAdapter.setItems(frag.shops);

		frag.showPager(frag.shops);
		frag.addMarkers(frag.shops);

		if (frag.shops.isEmpty()) {
			frag.loadingBar.setState(LoadingState.EMPTY);
			frag.findViewById(R.id.tipsView).setVisibility(View.VISIBLE);
		} else {
			frag.loadingBar.setState(LoadingState.SUCCESS);
		}
	}
}
