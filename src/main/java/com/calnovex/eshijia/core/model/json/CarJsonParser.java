package com.calnovex.eshijia.core.model.json;

import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.CarListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 品牌、车型的json解析工具类
 */

public final class CarJsonParser {

	/**
	 * Fields absent from the JSON fall back to optInt/optString defaults: 0 for id and an empty
	 * string for the brand name and logo.
	 */
	public static CarBrand parseBrand(JSONObject json) {
		CarBrand brand = new CarBrand();
		brand.id = json.optInt("id");
		brand.name = json.optString("brand");
		brand.logo = json.optString("logo");
		return brand;
	}

	/**
	 * 将车型列表添加到response中
	 */
	public static void fillCars(CarListResponse response, JSONObject json) {
		// Appends to response.cars and never clears it, so calling twice with the same response adds
		// the cars again. Without "data" or "list" the list is left as it was.
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			JSONArray list = data.optJSONArray("list");
			if (list != null && list.length() > 0) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.optJSONObject(i);
					CarModel carModel = CarModel.fromJson(item.optJSONObject("car"));
					// The count and full flag are set only when the key is present, so otherwise
					// the values from CarModel.fromJson stay.
					if (item.has("driveCount")) {
						carModel.testDriveCount = item.optInt("driveCount");
					}
					if (item.has("isFull")) {
						// Only the integer 1 counts as full; 0, 2 or an absent value does not.
						carModel.unavailable = item.optInt("isFull") == 1;
					}
					response.cars.add(carModel);
				}
			}
		}
	}

}
