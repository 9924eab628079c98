/*
 * A home-page banner that ModelCache can store. fromJson and getValue use the same three keys, so
 * fromValue can rebuild a saved row. Every banner shares one model and uid 0.
 */
package com.calnovex.eshijia.core.api.car.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页广告; pic and link are kept as sent, the adapter adds the hosts.
 */
public final class BannerItem implements ModelEntry {

	public String pic;
	public String title;
	public String link;

	public static BannerItem fromJson(JSONObject json) {
		BannerItem item = new BannerItem();
		item.pic = json.optString("pic");
		item.title = json.optString("title");
		item.link = json.optString("link");
		return item;
	}

	@Override
	public String getKey() {
		// The key joins pic and link after the banner cache key, so saving the same picture and
		// link again replaces the old row instead of adding one.
		return CacheKey.HOMEPAGE_BANNER.key + "|" + pic + "|" + link;
	}

	@Override
	public String getValue() {
		JSONObject json = new JSONObject();
		try {
			json.put("pic", pic);
			json.put("title", title);
			json.put("link", link);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public long getUid() {
		return 0;
	}

	@Override
	public String getModel() {
		return CacheKey.HOMEPAGE_BANNER.key;
	}

	@Override
	public Object fromValue(String value) {
		try {
			return fromJson(new JSONObject(value));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
