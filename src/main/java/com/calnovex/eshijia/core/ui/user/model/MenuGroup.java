/*
 * Ordered list of menu items shown together in one user center row, plus the gap above its divider
 * in pixels; UserMenuAdapter reads both.
 */
package com.calnovex.eshijia.core.ui.user.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理主页菜单分组，由子菜单组成
 */
public final class MenuGroup {

	private List<MenuItem> items = new ArrayList<MenuItem>();

	/**
	 * 菜单间隔高度
	 */
	public int topMargin;

	public final List<MenuItem> getItems() {
		return items;
	}

	public final void addItem(MenuItem item) {
		items.add(item);
	}
}
