/*
 * ApiResponse for a banner list. The constructor only hands the JSON to ApiResponse, and banners
 * starts empty, so a parser must fill it.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 列表的返回实体
 *
 */
public final class BannerListResponse extends ApiResponse {

	public List<BannerItem> banners = new ArrayList<BannerItem>();

	public BannerListResponse(JSONObject json) {
		super(json);
	}

}
