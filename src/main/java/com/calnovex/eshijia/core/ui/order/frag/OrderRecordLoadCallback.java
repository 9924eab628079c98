/*
 * Applies the result of loading the order records to OrderRecordFrag. The loading flag is raised
 * in onStart and cleared in onFinish, which also stops the refresh indicator and hides the loading
 * view. A successful response replaces the adapter items and toggles the empty view, and a failure
 * shows the server message.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;

final class OrderRecordLoadCallback extends NoOpCallback {
    final OrderRecordFrag recordFrag;

    OrderRecordLoadCallback(OrderRecordFrag frag) {
        this.recordFrag = frag;
    }

    @Override
    public final void onStart() {
        recordFrag.loading = true;
    }

    @Override
    public final void onSuccess(Object data) {
        OrderPageResponse resp = (OrderPageResponse) data;
        if (resp.success) {
            // Items are set even when the list is empty, so rows from an earlier load do not
            // remain on screen.
            recordFrag.orderAdapter.setItems(resp.orders);
            // 判断空
            if (resp.orders.isEmpty()) {
                recordFrag.emptyView.setVisibility(View.VISIBLE);
            } else {
                recordFrag.emptyView.setVisibility(View.GONE);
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
        recordFrag.loading = false;
        recordFrag.listView.setRefreshing(false);
        recordFrag.hideLoading();
    }
}
