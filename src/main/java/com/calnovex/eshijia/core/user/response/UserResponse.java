/*
 * API response type with a user field; this constructor passes the JSON to ApiResponse and does
 * not assign user.
 */
package com.calnovex.eshijia.core.user.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.user.model.UserInfo;

import org.json.JSONObject;

public final class UserResponse extends ApiResponse {

	public UserInfo user;

	public UserResponse(JSONObject json) {
		super(json);
	}

}
