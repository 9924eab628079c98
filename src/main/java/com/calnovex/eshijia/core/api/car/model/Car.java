/*
 * Groups the three choices into one Serializable value.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 订单中的车: 品牌, 车型, 车系
 */
public final class Car implements Serializable {

	public CarBrand brand;
	public CarModel model;
	public CarSeries series;
}
