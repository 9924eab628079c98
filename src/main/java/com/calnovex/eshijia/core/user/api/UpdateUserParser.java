package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.user.model.UserInfo;

import org.json.JSONObject;

/**
 * Handles the profile-update reply. On success with a data object, it caches the UserInfo that was
 * sent, via saveOrUpdate, and reads no user fields from the reply.
 */
final class UpdateUserParser extends JsonResponseParser {

    private final UserInfo user;

    UpdateUserParser(UserInfo info) {
        user = info;
    }

    @Override
    public Object parseJson(JSONObject obj) {
        ApiResponse response = new ApiResponse(obj);
        if (response.success) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                UserApi.saveOrUpdate(user);
            }
        }
        return response;
    }
}
