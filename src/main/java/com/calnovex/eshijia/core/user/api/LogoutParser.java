/*
 * Handles the logout reply. Only a successful response clears the cached users that hold a token,
 * so a failed logout keeps the local session.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.base.ApiResponse;

import org.json.JSONObject;

final class LogoutParser extends JsonResponseParser {

    @Override
    public Object parseJson(JSONObject obj) {
        ApiResponse response = new ApiResponse(obj);
        if (response.success) {
            UserApi.clearLoggedInUsers();
        }
        return response;
    }
}
