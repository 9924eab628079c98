/*
 * Handles the reply to a comment submission for OrderCommentFrag. The fragment's submitting flag
 * is raised in onStart and cleared in onFinish, which also dismisses the loading dialog passed in.
 * A successful reply broadcasts the order-refresh action and closes the host. A failed one shows
 * the server's message, and a network error shows a generic string.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import common.widget.loading.LoadingDialog;

final class CommentSubmitCallback implements ResponseCallback {

    final OrderCommentFrag commentFrag;
    private final LoadingDialog loadingDialog;

    CommentSubmitCallback(OrderCommentFrag commentFrag, LoadingDialog loadingDialog) {
        this.commentFrag = commentFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        commentFrag.submitting = true;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast assumes the request was built to parse into ApiResponse; any other type would
        // throw here.
        ApiResponse apiResponse = (ApiResponse) response;
        if (apiResponse.success) {
            ToastUtil.showToast("评论已提交");

            Intent intent = new Intent("com.calnovex.eshijia.intent.action.order.refresh");
            commentFrag.hostActivity.sendBroadcast(intent);

            commentFrag.exitHost();
        } else {
            ToastUtil.showToast(apiResponse.errorMessage);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastRes(R.string.error_network_general);
    }

    @Override
    public final void onFinish() {
        commentFrag.submitting = false;
        loadingDialog.dismiss();
    }
}
