package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 带标题和分组列表的返回实体
 *
 */
public final class TaggedResponse extends ApiResponse {

	/**
	 * The constructor sets neither the title nor the groups; both keep their initial values.
	 */
	public String title;

	public List<BrandGroup> tags = new ArrayList<BrandGroup>();

	public TaggedResponse(JSONObject json) {
		super(json);
	}

}
