/*
 * Handles the reply to a car search started from CarSearchFrag. It raises the fragment's searching
 * flag on start. On success it either toasts that nothing matched or opens CarModelListFrag with
 * the response. onFinish clears the flag and dismisses the loading dialog passed in, so the dialog
 * closes after both success and error.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.CarListResponse;

import common.widget.loading.LoadingDialog;

final class CarSearchResultCallback implements ResponseCallback
{
	final CarSearchFrag frag;
	
	private final LoadingDialog dialog;

	CarSearchResultCallback(CarSearchFrag f, LoadingDialog dialog)
	{
		this.frag = f;
		this.dialog = dialog;
	}

	// ==================================================
	// 接口ResponseCallback
	// ==================================================

	@Override
	public void onStart()
	{
		frag.searching = true;
	}

	@Override
	public void onSuccess(Object result)
	{
		// The cast assumes the request was parsed into a CarListResponse; any other result type
		// throws ClassCastException.
		CarListResponse resp = (CarListResponse) result;
		if (resp.success)
		{
			if (resp.cars.isEmpty())
			{
				ToastUtil.showToast("无匹配结果");
			}
			else
			{
				CarModelListFrag.startWithResponse(frag.hostActivity, resp);
			}
		}
		else
		{
			ToastUtil.showToast(resp.errorMessage);
		}
	}

	@Override
	public void onError()
	{
		ToastUtil.showToastRes(R.string.network_exception);
	}

	@Override
	public void onFinish()
	{
		frag.searching = false;
		dialog.dismiss();
	}
}
