/*
 * Handles the login reply. On success with a data object, it pairs the returned token with the
 * phone number given at construction and stores that user through UserApi.saveUser.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.user.model.UserInfo;

import org.json.JSONObject;

final class LoginParser extends JsonResponseParser {

    private final String phoneNumber;

    LoginParser(String phone) {
        this.phoneNumber = phone;
    }

    @Override
    public Object parseJson(JSONObject obj) {
        ApiResponse response = new ApiResponse(obj);
        if (response.success) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                // optString gives an empty string for a missing token, and getCurrentUser skips
                // users with an empty token.
                String token = data.optString("token");
                UserInfo info = new UserInfo();
                info.cell = phoneNumber;
                info.token = token;
                UserApi.saveUser(info);
            }
        }
        return response;
    }
}
