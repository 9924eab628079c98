/*
 * Holds a latitude and longitude pair and reads it from a JSON object with those two keys.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 经纬度
 */
public final class Coordinate implements Serializable {

	public double latitude;
	public double longitude;

	public static Coordinate fromJson(JSONObject json) {
		Coordinate coordinate = new Coordinate();
		// optDouble gives NaN for a missing or non-numeric value, so an absent field shows up as
		// NaN, not 0.
		coordinate.latitude = json.optDouble("latitude");
		coordinate.longitude = json.optDouble("longitude");
		return coordinate;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
