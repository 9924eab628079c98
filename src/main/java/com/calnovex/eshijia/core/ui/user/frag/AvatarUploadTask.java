/*
 * Uploads a picked avatar file as a multipart request off the main thread, then reads the JSON
 * reply on the main thread. On errorCode 0 it stores the returned url as the current user's avatar
 * and hands the user to UserFrag.submitAvatar, which sends the profile update. In that case the
 * upload dialog stays open here, and UserInfoCallback.onFinish dismisses it. Every other outcome
 * closes the dialog and shows a toast.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.util.log.Logger;
import com.android.util.misc.MultipartUploader;
import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUploadTask extends AsyncTask<Object, Object, Object> {

    final UserFrag             userFrag;
    private final Map<String, String> params;
    private final Map<String, File>   files;

    AvatarUploadTask(final UserFrag frag, final Map<String, String> params,
                     final Map<String, File> files) {
        this.userFrag = frag;
        this.params = params;
        this.files = files;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The varargs params are ignored; the form fields and files come from the constructor's
        // maps. The result is read below as the response body string.
        return new MultipartUploader().upload(ApiEndpoints.uploadUrl, this.params, files);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null or empty result counts as a failed request.
        if (TextUtils.isEmpty((String)result)) {
            userFrag.uploadDialog.dismiss();
            ToastUtil.showToastRes(R.string.toast_request_failed);
        } else {
            try {
                final JSONObject obj = new JSONObject((String) result);
                // optInt yields 0 when errorCode is absent, so a reply without that key takes the
                // success branch.
                final int errorCode = obj.optInt("errorCode");
                final String errorMessage = obj.optString("errorMessage");
                if (errorCode == 0) {
                    final JSONObject data = obj.optJSONObject("data");
                    final String url = data.optString("url");
                    Logger.debug("url=" + url);
                    final UserInfo user = UserApi.getCurrentUser();
                    user.avatar = url;
                    UserFrag.submitAvatar(userFrag, user);
                } else {
                    userFrag.uploadDialog.dismiss();
                    ToastUtil.showToast(errorMessage);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
                userFrag.uploadDialog.dismiss();
                ToastUtil.showToastRes(R.string.toast_request_failed);
            }
        }
    }

}
