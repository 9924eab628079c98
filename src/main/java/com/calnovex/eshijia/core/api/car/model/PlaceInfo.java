/*
 * Holds one place as plain data: its name, full address, city, coordinate and distance in metres.
 * Getters and setters cover every field except distance, which has only a setter.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 地点: name is the place (an order's "addr"), address its full address ("fullAddr").
 */
public final class PlaceInfo implements Serializable {

	public String name;
	public String address;
	public String city;
	/**
	 * Left null until set, so readers must check before using it.
	 */
	public Coordinate coordinate;
	// 距离(米)
	public double distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public Coordinate getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(Coordinate coordinate) {
		this.coordinate = coordinate;
	}

	/**
	 * The value is read back only through the public field, since there is no getter.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
