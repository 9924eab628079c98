/*
 * Handles the profile reply. On success with a data object, it parses the user, attaches the token
 * it was built with, and stores the user via UserApi.saveUser.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.user.json.UserJsonParser;
import com.calnovex.eshijia.core.user.response.UserResponse;

import org.json.JSONObject;

final class UserInfoParser extends JsonResponseParser {

    private final String token;

    UserInfoParser(String token) {
        this.token = token;
    }

    @Override
    public Object parseJson(JSONObject obj) {
        UserResponse response = new UserResponse(obj);
        if (response.success) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                response.user = UserJsonParser.fromJson(data);
                // The token passed by fetchUserInfo is written back as the user's token.
                response.user.token = token;
                // saveUser clears the earlier token holders first, so when the token is non-empty
                // this user becomes the one getCurrentUser returns.
                UserApi.saveUser(response.user);
            }
        }
        return response;
    }
}
