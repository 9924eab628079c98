/*
 * ApiResponse holding two lists, letter groups and brands, both empty after construction. The
 * constructor only passes the JSON on to ApiResponse, so whatever parses the reply must fill both.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.LetterGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 字母分组和品牌的返回列表
 */
public final class SeriesBrandListResponse extends ApiResponse {

	public List<LetterGroup> letterGroups = new ArrayList<LetterGroup>();

	public List<CarBrand> brands = new ArrayList<CarBrand>();

	public SeriesBrandListResponse(JSONObject json) {
		super(json);
	}

}
