package com.calnovex.eshijia.core.api.car.model;

/**
 * 筛选选项; id is the value sent to the server.
 */
public final class CarFilterOption {

	public int id;
	public String name;
	/**
	 * The constructor does not set this, so it starts false.
	 */
	public boolean selected;

	public CarFilterOption(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
