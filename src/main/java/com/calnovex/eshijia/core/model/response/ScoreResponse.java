/*
 * ApiResponse carrying a float score, which the constructor leaves at 0.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;

import org.json.JSONObject;

/**
 * 带分数的返回实体类
 */
public final class ScoreResponse extends ApiResponse {

	public float score;

	public ScoreResponse(JSONObject json) {
		super(json);
	}

}
