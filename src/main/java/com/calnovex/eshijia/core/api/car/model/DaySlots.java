/*
 * Groups the bookable time slots of one day under that day's date and label.
 */
package com.calnovex.eshijia.core.api.car.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的可预约时段
 */
public final class DaySlots {

	// 日期, 秒
	public long date;
	// e.g. "06月01日"
	public String dayText;
	public List<OrderDate> slots = new ArrayList<OrderDate>();
}
