/*
 * Handles the response to an order-create request from OrderCreaterFrag. A successful response
 * with at least one order opens the success screen with the first order, sends the create-success
 * and refresh broadcasts and reloads the fragment. Otherwise the server's error message is shown
 * as a toast. The loading dialog is dismissed in onFinish.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.app.Activity;
import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import common.widget.loading.LoadingDialog;

final class OrderCreateCallback implements ResponseCallback {
    private final LoadingDialog loadingDialog;
    final OrderCreaterFrag createrFrag;

    OrderCreateCallback(OrderCreaterFrag frag, LoadingDialog loadingDialog) {
        this.createrFrag = frag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Object data) {
        OrderPageResponse resp = (OrderPageResponse) data;
        // An empty order list is treated like a failed response, so get(0) below is only reached
        // when the list has at least one element.
        if (resp.success && !resp.orders.isEmpty()) {
            Order newOrder = resp.orders.get(0);
            // An id of 0 is read as an empty order detail. For example, orders [id 0] gives the
            // failure toast, while orders [id 42] opens the success screen and sends both
            // broadcasts.
            if (newOrder != null && newOrder.id == 0) {
                ToastUtil.showToast("下单失败，返回的订单详情为空");
            } else {
                // 跳转到成功界面
                OrderCreateSuccessFrag
                        .launch(this.createrFrag.hostActivity, newOrder);

                Activity activity = (Activity) this.createrFrag.hostActivity;
                Intent intent = new Intent("com.calnovex.eshijia.intent.action.order.createSuccess");
                activity.sendBroadcast(intent);

                activity.sendBroadcast(new Intent(
                        "com.calnovex.eshijia.intent.action.order.refresh"));

                // 刷新数据
                createrFrag.reload();
            }
        } else {
            ToastUtil.showToast(resp.errorMessage);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastRes(R.string.toast_request_failed);
    }

    @Override
    public final void onFinish() {
        loadingDialog.dismiss();
    }
}
