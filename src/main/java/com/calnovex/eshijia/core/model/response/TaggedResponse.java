package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 带数据版本和服务城市列表的返回实体
 *
 */
public final class TaggedResponse extends ApiResponse {

	/**
	 * The constructor sets neither the version nor the cities; both keep their initial values.
	 */
	public String version;

	public List<BrandGroup> cities = new ArrayList<BrandGroup>();

	public TaggedResponse(JSONObject json) {
		super(json);
	}

}
