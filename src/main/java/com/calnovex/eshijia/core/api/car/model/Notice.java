/*
 * Holds one activity message: its ids, type code, title, text and picture.
 */
package com.calnovex.eshijia.core.api.car.model;

/**
 * 城市下的活动消息
 */
public final class Notice {

	public int id;
	public int brandId;
	public int type;
	public String desc;
	public String pic;
	public String title;
}
