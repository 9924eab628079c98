/*
 * Applies the result of a favorite or unfavorite request on the car model detail screen. mode 1
 * marks the model collected, and any other mode unmarks it. collecting stays true while the
 * request runs, and onFinish clears it and dismisses the dialog.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import common.widget.loading.LoadingDialog;

final class CarModelCollectCallback implements ResponseCallback {
	final CarModelDetailFrag frag;
	private final int mode;
	private final LoadingDialog dialog;

	CarModelCollectCallback(CarModelDetailFrag frag, int mode,
			LoadingDialog dialog) {
		this.frag = frag;
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
		frag.collecting = true;
	}

	@Override
	public void onFinish() {
		frag.collecting = false;
		dialog.dismiss();
	}

	@Override
	public void onError() {
		ToastUtil.showToastRes(R.string.error_internet);
	}

	@Override
	public void onSuccess(Object response) {
		ApiResponse res = (ApiResponse) response;

		if (res.success) {
			// The button state and model flag change only after the server confirms, so a failed
			// request leaves both as they were.
			frag.favoriteButton.setSelected(mode == 1);
			frag.carModel.collected = mode == 1;

			String message = (mode == 1) ? "收藏成功" : "取消收藏成功";
			ToastUtil.showToast(message);

			frag.hostActivity
					.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.car.collect"));
		} else {
			ToastUtil.showToast(res.errorMessage);
		}
	}
}
