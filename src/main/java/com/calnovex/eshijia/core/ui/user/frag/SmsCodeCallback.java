/*
 * Handles the request that sends an SMS verification code from the login page. fetchingCode is set
 * from start to finish, and finish dismisses the loading dialog. A successful reply records an
 * expiry time, starts the page's countdown and shows a toast; otherwise the error is shown through
 * the page.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.ui.user.model.VerifyCodeStore;

import common.widget.loading.LoadingDialog;

final class SmsCodeCallback implements ResponseCallback {

    final LoginFrag loginFrag;

    private final LoadingDialog loadingDialog;

    SmsCodeCallback(final LoginFrag loginFrag, final LoadingDialog loadingDialog) {
        this.loginFrag = loginFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        loginFrag.fetchingCode = true;
    }

    @Override
    public final void onSuccess(Object result) {
        final ApiResponse response = (ApiResponse) result;
        if (response.success) {
            // The expiry is now plus 60 * 1000 ms, which is 60 seconds; a reply at t = 1,000,000
            // ms stores 1,060,000.
            VerifyCodeStore.setExpireTime(System.currentTimeMillis() + 60 * 1000);
            loginFrag.countdownHandler.start();
            ToastUtil.showToast("验证码已发出");
        } else {
            loginFrag.showToast(response.errorMessage);
        }
    }

    @Override
    public final void onError() {
        loginFrag.showToast(R.string.toast_request_failed);
    }

    @Override
    public final void onFinish() {
        loginFrag.fetchingCode = false;
        loadingDialog.dismiss();
    }

}
