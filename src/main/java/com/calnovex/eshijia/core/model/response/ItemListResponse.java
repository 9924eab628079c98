/*
 * ApiResponse holding a list of DaySlots that starts empty. The constructor only passes the JSON
 * on, so a parser must add the items.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.DaySlots;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *列表的最外层数据实体
 */
public final class ItemListResponse extends ApiResponse {

	public List<DaySlots> items = new ArrayList<DaySlots>();

	public ItemListResponse(JSONObject json) {
		super(json);
	}

}
