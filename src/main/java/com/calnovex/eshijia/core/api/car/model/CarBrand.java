/*
 * A Serializable brand record holding its id, display name, logo and index letter.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 品牌
 */
public final class CarBrand implements Serializable {

	public int id;
	public String name;
	public String logo;
	// 索引字母, e.g. "A"
	public String pinyin;
}
