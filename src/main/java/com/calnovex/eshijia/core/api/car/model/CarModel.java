/*
 * A car model that can go from JSON to fields and back, and that ModelCache can store: getValue is
 * toJsonString, and fromValue runs fromJson on the stored text. cacheKey both sets the model
 * column and prefixes the key, so the same car saved under two cache keys becomes two rows.
 */
package com.calnovex.eshijia.core.api.car.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型(规格)实体; toJsonString writes the keys fromJson reads, so cached models parse back.
 */
public final class CarModel implements ModelEntry, Serializable {

	// 车型id, sent as specId
	public int id;
	public int seriesId;
	public String brandName;
	public String modelName;
	public String name;
	public String imageUrl;
	public String price;
	public String unit;
	public int productId;
	// 累计试驾人数
	public int testDriveCount;
	public String testDriveInfo;
	// 已约满, 不可预约
	public boolean unavailable;
	public boolean collected;
	public CarSpec spec;

	/**
	 * Defaults to the car cache key, and setCacheKey must run before save or loadByModel for
	 * another grouping to take effect.
	 */
	private String cacheKey = CacheKey.CAR.key;

	public static CarModel fromJson(JSONObject json) {
		CarModel car = new CarModel();
		car.id = json.optInt("id");
		car.seriesId = json.optInt("seriesId");
		car.brandName = json.optString("brandName");
		car.modelName = json.optString("modelName");
		car.name = json.optString("name");
		car.imageUrl = json.optString("imageUrl");
		car.price = json.optString("price");
		car.unit = json.optString("unit");
		car.productId = json.optInt("productId");
		car.testDriveCount = json.optInt("testDriveCount");
		car.testDriveInfo = json.optString("testDriveInfo");
		car.unavailable = json.optBoolean("unavailable");
		// spec is optional; a missing spec, or one that is not an object, leaves the field null.
		JSONObject spec = json.optJSONObject("spec");
		if (spec != null) {
			car.spec = CarSpec.fromJson(spec);
		}
		return car;
	}

	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("seriesId", seriesId);
			json.put("brandName", brandName);
			json.put("modelName", modelName);
			json.put("name", name);
			json.put("imageUrl", imageUrl);
			json.put("price", price);
			json.put("unit", unit);
			json.put("productId", productId);
			json.put("testDriveCount", testDriveCount);
			json.put("testDriveInfo", testDriveInfo);
			json.put("unavailable", unavailable);
			// A null spec is left out of the JSON, and fromJson reads that back as null.
			if (spec != null) {
				json.put("spec", spec.toJson());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public String getDescription() {
		// E.g. modelName A4L and name 2.0T give "A4L 2.0T"; a null part prints as the text null.
		return modelName + " " + name;
	}

	/**
	 * The cache key doubles as the "model" column, so models saved under different keys load apart.
	 */
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	@Override
	public String getKey() {
		// E.g. cacheKey K and id 12 give K|12, so a second save with the same key and id replaces
		// the row.
		return cacheKey + "|" + id;
	}

	@Override
	public String getValue() {
		return toJsonString();
	}

	@Override
	public long getUid() {
		// The uid column holds the model id, so deleteWhere or loadWhere on uid can find the rows
		// of one car.
		return id;
	}

	@Override
	public String getModel() {
		return cacheKey;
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
