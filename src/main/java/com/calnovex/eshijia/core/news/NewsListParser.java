/*
 * Turns the news-list reply into a NewsListResponse. When the reply reports success and has a data
 * object, it parses each list entry into News and caches the result through NewsApi.
 */
package com.calnovex.eshijia.core.news;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.core.news.response.NewsListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsListParser extends JsonResponseParser {

	@Override
	public Object parseJson(JSONObject json) {

		NewsListResponse response = new NewsListResponse(json);
		if (response.success) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						News news = News.fromJson(item);
						response.newsList.add(news);
					}
				}
				// This runs whenever data exists, even with no list, so an empty or missing list
				// replaces the cached news with nothing.
				NewsApi.saveNewsCache(response.newsList);
			}

		}
		return response;
	}

}
