/*
 * ApiResponse holding points records that start empty. The constructor only passes the JSON to
 * ApiResponse, so a parser must add the records.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.PointsRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 积分列表的返回实体类
 */
public final class PointsListResponse extends ApiResponse {

	public List<PointsRecord> records = new ArrayList<PointsRecord>();

	public PointsListResponse(JSONObject json) {
		super(json);
	}

}
