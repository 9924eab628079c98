/*
 * Handles the login request for LoginFrag. loggingIn is set at start and cleared at finish, and
 * finish also dismisses the loading dialog on every outcome. A successful response shows a toast,
 * broadcasts the user.login action and then calls onLoginSuccess; a failed one shows the server's
 * error message.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

import common.widget.loading.LoadingDialog;

final class LoginCallback implements ResponseCallback {

    final LoginFrag loginFrag;
    private final LoadingDialog loadingDialog;

    LoginCallback(final LoginFrag loginFrag, final LoadingDialog loadingDialog) {
        this.loginFrag = loginFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        loginFrag.loggingIn = true;
    }

    @Override
    public final void onSuccess(Object result) {
        final ApiResponse response = (ApiResponse) result;
        if (response.success) {
            ToastUtil.showToast("登录成功");
            // UserInfoReceiver listens for this action and refetches points and rebuilds the user
            // page menu.
            loginFrag.hostActivity.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.user.login"));
            loginFrag.onLoginSuccess();
        } else {
            ToastUtil.showToast(response.errorMessage);
        }
    }

    @Override
    public final void onError() {
        loginFrag.showToast(R.string.toast_request_failed);
    }

    @Override
    public final void onFinish() {
        loadingDialog.dismiss();
        loginFrag.loggingIn = false;
    }

}
