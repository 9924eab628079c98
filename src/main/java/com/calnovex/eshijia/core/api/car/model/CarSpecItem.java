/*
 * Holds one model within a series: its id, its power type code and its spec text.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 车系下的一个车型
 */
public final class CarSpecItem implements Serializable {

	public int id;
	public int powerType;
	public String spec;
}
