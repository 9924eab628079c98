/*
 * ApiResponse holding a shop list that starts empty. The constructor only passes the JSON on, so a
 * parser must fill the shops.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.Shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *店铺列表的最外层数据
 */
public final class OptionListResponse extends ApiResponse {

	public List<Shop> shops = new ArrayList<Shop>();

	public OptionListResponse(JSONObject json) {
		super(json);
	}

}
