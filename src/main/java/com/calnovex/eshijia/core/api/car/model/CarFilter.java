package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 车型查询条件: a brand or a keyword, plus the filter sections (0 means any).
 */
public final class CarFilter implements Serializable {

	public CarBrand brand;
	public String keyword;
	/**
	 * These default to 0, so a new filter starts with every section unrestricted.
	 */
	public int price;
	public int level;
	public int country;
	public int transmission;
}
