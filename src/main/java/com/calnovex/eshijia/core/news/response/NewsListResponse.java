/*
 * ApiResponse whose news list starts empty. NewsListParser adds to the list after construction and
 * then hands it to NewsApi for caching.
 */
package com.calnovex.eshijia.core.news.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.news.model.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 具体新闻条目的列表实体
 */
public final class NewsListResponse extends ApiResponse {

	public List<News> newsList = new ArrayList<News>();

	public NewsListResponse(JSONObject json) {
		super(json);
	}

}
