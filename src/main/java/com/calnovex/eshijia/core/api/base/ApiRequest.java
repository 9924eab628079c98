/*
 * Builds the POST request that every service call uses. It sets a User-Agent header, optionally
 * adds app and device parameters, and attaches the current user's token. Callers add their
 * endpoint parameters after construction and then execute it through NetClient.
 */
package com.calnovex.eshijia.core.api.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.util.AppContext;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.request.NetRequest;
import com.android.util.net.request.RequestMethod;
import com.android.util.net.response.ResponseParser;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.AppFlags;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.user.model.UserInfo;

import java.util.HashMap;

public final class ApiRequest extends NetRequest {

    public ApiRequest(final String url, final ResponseCallback callback, final ResponseParser parser) {
        super(url, callback, parser);
        setMethod(RequestMethod.POST);
        final HashMap headers = new HashMap();
        // The header is "Android" joined directly to the release string, with no space between
        // them.
        headers.put("User-Agent", "Android" + android.os.Build.VERSION.RELEASE);
        setHeaders(headers);

        // App and device parameters are sent only while AppFlags.enabled is true, while the token
        // below is added either way.
        if (AppFlags.enabled) {
            // app version
            putValue("appVersion", "" + AppConfig.versionCode);
            putValue("appId", AppConfig.appId);
            putValue("platform", "android");

            putValue("from", AppConfig.umengChannel);

            // phone info
            final TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId is a permission-guarded platform call, so the app needs the phone-state
            // permission whenever this branch runs.
            putValue("phone_deviceId", tm.getDeviceId());
            putValue("phone_model", android.os.Build.MODEL);
            putValue("phone_sdk", "" + android.os.Build.VERSION.SDK_INT);
            putValue("phone_version", android.os.Build.VERSION.RELEASE);
        }

        // user info
        final UserInfo user = UserApi.getCurrentUser();
        // A null user means nobody is signed in, and the request then goes out without a token.
        if (user != null) {
            putValue("token", user.token);
        }
    }
}
