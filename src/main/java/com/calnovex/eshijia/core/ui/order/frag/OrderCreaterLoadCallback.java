/*
 * Handles a request that fetches the item list for OrderCreaterFrag's time picker. The fragment's
 * submitting flag is set in onStart and cleared in onFinish, which also dismisses the loading
 * dialog. A successful result opens the time picker with its items, a failed one shows the server
 * message, and a network error shows a generic string.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.model.response.ItemListResponse;
import common.widget.loading.LoadingDialog;

final class OrderCreaterLoadCallback implements ResponseCallback {
    private final LoadingDialog loadingDialog;
    final OrderCreaterFrag createrFrag;

    OrderCreaterLoadCallback(OrderCreaterFrag frag, LoadingDialog loadingDialog) {
        this.createrFrag = frag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        createrFrag.submitting = true;
    }

    @Override
    public final void onSuccess(Object data) {
        ItemListResponse result = (ItemListResponse) data;
        if (result.success) {
            OrderCreaterFrag.showTimePicker(createrFrag, result.items);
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
        createrFrag.submitting = false;
        loadingDialog.dismiss();
    }

}
