/*
 * Handles the server's reply to the push binding upload. Success sets the flag that stops
 * PushReceiver from uploading again. Failure only logs the server's error message, so the next
 * registerIfNeeded call sends the ids again.
 */
package com.calnovex.eshijia.common.receiver;

import com.android.util.log.Logger;
import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.api.base.ApiResponse;

final class RegisterCallback extends NoOpCallback {

    @Override
    public final void onSuccess(Object data) {

        ApiResponse response = (ApiResponse) data;
        if (response.success) {
            Logger.info(PushReceiver.TAG, "推送服务注册成功");
            PushReceiver.markRegistered();
        } else {
            String str = "推送服务注册失败,errorMsg=" + response.errorMessage;
            Logger.info(PushReceiver.TAG, str);
        }
    }

}
