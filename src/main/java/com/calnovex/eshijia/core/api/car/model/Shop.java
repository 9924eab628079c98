/*
 * Holds one dealer shop and builds it from a JSON object.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 4S店
 */
public final class Shop implements Serializable {

	public int id;
	public String name;
	public String address;
	public String imageUrl;
	public String phone;
	// 距离(米)
	public int distance;
	public Coordinate coordinate;

	public static Shop fromJson(JSONObject json) {
		Shop shop = new Shop();
		shop.id = json.optInt("id");
		shop.name = json.optString("name");
		shop.address = json.optString("address");
		shop.imageUrl = json.optString("imageUrl");
		shop.phone = json.optString("phone");
		// A missing distance reads as 0 metres.
		shop.distance = json.optInt("distance");
		// The coordinate is nested under "coor"; without it the shop's coordinate stays null.
		JSONObject coor = json.optJSONObject("coor");
		if (coor != null) {
			shop.coordinate = Coordinate.fromJson(coor);
		}
		return shop;
	}
}
