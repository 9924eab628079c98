/*
 * Holds one car series as plain data, with its models in specs, a list that starts empty rather
 * than null.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车系
 */
public final class CarSeries implements Serializable {

	public int id;
	public String brand;
	public String series;
	public String thumbnail;
	public String bigImg;
	public String price;
	public List<CarSpecItem> specs = new ArrayList<CarSpecItem>();
}
