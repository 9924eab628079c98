/*
 * ApiResponse for a brand list. The constructor only passes the JSON on, so brands stays empty
 * until a parser fills it.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.CarBrand;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 品牌的返回列表
 *
 */
public final class BrandListResponse extends ApiResponse {

	public List<CarBrand> brands = new ArrayList<CarBrand>();

	public BrandListResponse(JSONObject json) {
		super(json);
	}

}
