/*
 * A news entry that both parses from the server's JSON and serves as a ModelEntry for the cache.
 * fromJson reads the reply keys, and getValue writes them back under the same names. fromValue
 * parses that string again through fromJsonString, so a stored item comes back as a new News.
 * Every entry reports HOMEPAGE_NEWS as its model, the same key NewsApi passes when clearing.
 */
package com.calnovex.eshijia.core.news.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.api.car.model.CarModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻对象
 */
public final class News implements ModelEntry, Serializable {

	//新闻的id
	public int newsId;

	//新闻的标题
	public String title;

	//新闻的副标题
	public String subtitle;

	//新闻的图片链接
	public String pic;

	//新闻的内容网址链接
	public String contentH5;

	//新闻关联的车型实体信息
	public CarModel relatedCar;

	/**
	 * 将json直接转化为一个新闻实体
	 */
	public static News fromJson(JSONObject json) {
		News news = new News();
		news.newsId = json.optInt("id");
		news.title = json.optString("title");
		news.subtitle = json.optString("subtitle");
		news.pic = json.optString("pic");
		news.contentH5 = json.optString("contentH5");
		// relativeCar is optional, and without it relatedCar stays null.
		JSONObject objJson = json.optJSONObject("relativeCar");
		if(objJson != null) {
			news.relatedCar = CarModel.fromJson(objJson);
		}
		return news;
	}

	/**
	 * 将string类型直接转化为新闻的实体
	 */
	private static News fromJsonString(String str) {
		News news = null;
		try {
			JSONObject json = new JSONObject(str);
			news = fromJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}

	@Override
	public String getModel() {
		return CacheKey.HOMEPAGE_NEWS.key;
	}

	@Override
	public Object fromValue(String jsonValue) {
		return fromJsonString(jsonValue);
	}

	@Override
	public String getValue() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", newsId);
			json.put("title", title);
			json.put("subtitle", subtitle);
			json.put("pic", pic);
			json.put("contentH5", contentH5);
			// The car's JSON string is parsed back into an object so it nests as JSON rather than
			// as a quoted string. When relatedCar is null, the catch leaves relativeCar out of the
			// result.
			json.put("relativeCar", new JSONObject(relatedCar.toJsonString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public String getKey() {
		// The key joins the model key, title and subtitle with '|', so two items with the same
		// title and subtitle share a key.
		return CacheKey.HOMEPAGE_NEWS.key + "|" + title + "|" + subtitle;
	}

	@Override
	public long getUid() {
		return 0;
	}

	@Override
	public String toString() {
		return "News [id=" + newsId + ", title=" + title +", subtitle=" + subtitle + ", pic=" + pic +
				", contentH5=" + contentH5+ ", relativeCar=" + relatedCar + "]";
	}

}
