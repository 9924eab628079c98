/*
 * A service city with its notices, stored in ModelCache. getValue writes id, name, spaceTime and
 * the notices (under plate, through NoticeJsonWriter), and fromValue reads them back field by
 * field into a new group. Both the key and the uid come from id, so each city holds one row, and
 * every city shares the service-city model.
 */
package com.calnovex.eshijia.core.api.car.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.model.json.NoticeJsonWriter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务城市及其活动消息; stored under the service-city cache key.
 */
public final class BrandGroup implements ModelEntry {

	public int id;
	public String name;
	public long spaceTime;
	public List<Notice> plates = new ArrayList<Notice>();

	@Override
	public String getKey() {
		return CacheKey.HOMEPAGE_SERVICECITY.key + "|" + id;
	}

	@Override
	public String getValue() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("spaceTime", spaceTime);
			JSONArray array = new JSONArray();
			for (Notice notice : plates) {
				array.put(NoticeJsonWriter.toJson(notice));
			}
			json.put("plate", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public long getUid() {
		return id;
	}

	@Override
	public String getModel() {
		return CacheKey.HOMEPAGE_SERVICECITY.key;
	}

	@Override
	public Object fromValue(String value) {
		try {
			JSONObject json = new JSONObject(value);
			// Builds a fresh group instead of filling this one, because ModelCache calls fromValue
			// on the entry it was given only as a template.
			BrandGroup group = new BrandGroup();
			group.id = json.optInt("id");
			group.name = json.optString("name");
			group.spaceTime = json.optLong("spaceTime");
			JSONArray array = json.optJSONArray("plate");
			// A missing plate array gives an empty list. The fields read here must match the keys
			// that NoticeJsonWriter writes.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject plate = array.optJSONObject(i);
				Notice notice = new Notice();
				notice.id = plate.optInt("id");
				notice.brandId = plate.optInt("brandId");
				notice.desc = plate.optString("desc");
				notice.type = plate.optInt("type");
				notice.pic = plate.optString("pic");
				notice.title = plate.optString("title");
				group.plates.add(notice);
			}
			return group;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
