package com.calnovex.eshijia.core.user.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;

import org.json.JSONObject;

/**
 * Response carrying a single boolean flag; collected is not filled in by this constructor.
 */
public final class FlaggedResponse extends ApiResponse {

	public boolean collected;

	public FlaggedResponse(JSONObject json) {
		super(json);
	}

}
