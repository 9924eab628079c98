/*
 * Handles the request that saves the user's nickname, with saving true from start to finish. On
 * success it shows a toast, broadcasts the user.refreshInfo action so the user page redraws, and
 * leaves the page; otherwise it shows the server message or a generic error.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Intent;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

import common.widget.loading.LoadingDialog;

final class NickNameCallback implements ResponseCallback {

    final NickNameFrag nickNameFrag;

    private final LoadingDialog loadingDialog;

    NickNameCallback(final NickNameFrag nickNameFrag, final LoadingDialog loadingDialog) {
        this.nickNameFrag = nickNameFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        nickNameFrag.saving = true;
    }

    @Override
    public final void onSuccess(Object result) {
        final ApiResponse response = (ApiResponse) result;
        if (response.success) {
            ToastUtil.showToast("修改成功");
            nickNameFrag.hostActivity.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.user.refreshInfo"));
            nickNameFrag.exitHost();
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
        // The dialog is null-checked, so this callback can be built without one and still clears
        // saving.
        if (loadingDialog != null) loadingDialog.dismiss();
        nickNameFrag.saving = false;
    }

}
