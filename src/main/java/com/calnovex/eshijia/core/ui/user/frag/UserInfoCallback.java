/*
 * Handles the profile update sent by UserFrag.updateUserAvatar: success redraws the header from
 * the current user, and failure shows a toast. onFinish closes the upload dialog that
 * AvatarUploadTask leaves open on success.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.base.ApiResponse;

final class UserInfoCallback implements ResponseCallback {

    final UserFrag userFrag;

    UserInfoCallback(final UserFrag frag) {
        this.userFrag = frag;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(final Object t) {
        final ApiResponse response = (ApiResponse) t;
        if (response.success) {
            userFrag.refreshUserInfo();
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
        // uploadDialog is null until the first upload starts, for example on the update sent right
        // after a photo is picked.
        if (userFrag.uploadDialog != null) userFrag.uploadDialog.dismiss();
    }

}
