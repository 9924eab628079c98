/*
 * Handles the response to a feedback submission. On success it shows a toast, clears the input and
 * leaves the page; otherwise it shows the server message or a generic error.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

final class FeedbackCallback implements ResponseCallback {

    final FeedbackFrag frag;

    FeedbackCallback(final FeedbackFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onStart() {
        // Cleared again in onFinish, which also hides the loading view, whatever the outcome.
        frag.submitting = true;
    }

    @Override
    public final void onSuccess(Object result) {
        final ApiResponse response = (ApiResponse) result;
        if (response.success) {
            ToastUtil.showToast("提交成功");
            frag.feedbackInput.setText("");
            frag.exitHost();
        } else {
            ToastUtil.showToast(response.errorMessage);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastRes(R.string.toast_request_failed);
    }

    @Override
    public final void onFinish() {
        frag.submitting = false;
        frag.hideLoading();
    }

}
