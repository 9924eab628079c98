/*
 * Handles the car filter search. searching is true while the request runs, and onFinish clears it
 * and dismisses the loading dialog. On success the result is broadcast, a model list page also
 * opens when frag.openModelList is set, and the host then exits.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import common.widget.loading.LoadingDialog;

final class CarFilterRequestCallback implements ResponseCallback {
	final CarFilterFrag frag;
	private final LoadingDialog loader;

	CarFilterRequestCallback(CarFilterFrag frag, LoadingDialog loader) {
		this.frag = frag;
		this.loader = loader;
	}

	@Override
	public void onStart() {
		frag.searching = true;
	}

	@Override
	public void onFinish() {
		frag.searching = false;
		loader.dismiss();
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
	}

	@Override
	public void onSuccess(Object response) {
		CarListResponse res = (CarListResponse) response;

		if (res.success) {
			Intent intent = new Intent("com.calnovex.eshijia.intent.action.car.filter");
			// CarModelListReceiver reads this response back from the PARAM extra, so the key must
			// match there.
			intent.putExtra("PARAM", res);
			frag.hostActivity.sendBroadcast(intent);

			if (frag.openModelList) {
				CarModelListFrag.startWithResponse(frag.hostActivity, res);
			}

			frag.exitHost();
		} else {
			ToastUtil.showToast(res.errorMessage);
		}
	}
}
