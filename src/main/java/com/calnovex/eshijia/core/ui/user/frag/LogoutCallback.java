/*
 * Handles the logout request for the settings page. loggingOut covers the time from start to
 * finish, and finish also dismisses the loading dialog on every outcome. On success it broadcasts
 * the user.logout action and relabels the auth button to the login text; otherwise a toast reports
 * the error.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

import common.widget.loading.LoadingDialog;

final class LogoutCallback implements ResponseCallback {

    final SettingFrag           settingFrag;

    private final LoadingDialog loadingDialog;

    LogoutCallback(final SettingFrag settingFrag, final LoadingDialog loadingDialog) {
        this.settingFrag = settingFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        settingFrag.loggingOut = true;
    }

    @Override
    public final void onSuccess(Object result) {
        final ApiResponse response = (ApiResponse) result;
        if (response.success) {
            // UserInfoReceiver in the user page rebuilds its menu and header on this broadcast.
            settingFrag.hostActivity.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.user.logout"));
            settingFrag.authButton.setText("登录");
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
        loadingDialog.dismiss();
        settingFrag.loggingOut = false;
    }

}
