/*
 * ApiResponse carrying a full flag and a drive count, which the constructor leaves at false and 0.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;

import org.json.JSONObject;

/**
 * 标志位返回实体
 */
public final class FlagResponse extends ApiResponse {

	public boolean full;

	public int driveCount;

	public FlagResponse(JSONObject json) {
		super(json);
	}

}
