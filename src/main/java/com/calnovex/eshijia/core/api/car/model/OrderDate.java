package com.calnovex.eshijia.core.api.car.model;

import java.io.Serializable;

/**
 * 试驾时段; start and end hold milliseconds, converted from the server's seconds by the parsers.
 */
public final class OrderDate implements Serializable {

	public long start;
	public long end;
	// 1 可预约
	public int available;
	private String timeText;

	public boolean isAvailable() {
		// Any other value, including the default 0, counts as unavailable.
		return available == 1;
	}

	/**
	 * Returns the slot start in milliseconds.
	 */
	public long getTime() {
		return start;
	}

	public String getTimeText() {
		return timeText;
	}

	public void setTimeText(String timeText) {
		this.timeText = timeText;
	}
}
