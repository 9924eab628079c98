/*
 * Handles the response to an order-cancel request made from OrderCreaterFrag. onStart raises the
 * fragment's cancelled flag, and onFinish lowers it and closes the loading dialog. A successful
 * result shows a toast, broadcasts the order refresh action that OrderListUserReceiver and
 * OrderRecordRefreshReceiver listen for, then reloads the fragment. A failed result shows the
 * server's error message.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import common.widget.loading.LoadingDialog;

final class OrderCancelCallback implements ResponseCallback {
    private final LoadingDialog loadingDialog;
    final OrderCreaterFrag createrFrag;

    OrderCancelCallback(OrderCreaterFrag frag, LoadingDialog loadingDialog) {
        this.createrFrag = frag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        // Marks that a cancel request is in progress; onFinish sets it back to false.
        createrFrag.cancelled = true;
    }

    @Override
    public final void onSuccess(Object data) {
        ApiResponse result = (ApiResponse) data;
        if (result.success) {
            ToastUtil.showToast("订单取消成功");
            // 发送刷新命令
            createrFrag.hostActivity.sendBroadcast(new Intent(
                    "com.calnovex.eshijia.intent.action.order.refresh"));
            // 刷新页面
            createrFrag.reload();
        } else {
            ToastUtil.showToast(result.errorMessage);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastRes(R.string.toast_request_failed);
    }

    @Override
    public final void onFinish() {
        createrFrag.cancelled = false;
        loadingDialog.dismiss();
    }
}
