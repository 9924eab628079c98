/*
 * Data for one user center menu entry: view id, icon, title read from a string resource, arrow
 * icon and owning group. The arrow starts as the next icon, and setting arrowRes to 0 hides it in
 * UserMenuAdapter.
 */
package com.calnovex.eshijia.core.ui.user.model;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;

/**
 * 用户管理主页菜单model
 */
public final class MenuItem {

	/** 菜单ID，图标与箭头为drawable资源 */
	public int id;
	public int iconRes;
	public int arrowRes = R.drawable.me_next_icon;

	/** 菜单标题 */
	public String title;

	/** 所属分组菜单 */
	public MenuGroup group;

	public MenuItem(int id, int titleResId, MenuGroup group) {
		this(id, AppConfig.getString(titleResId), group);
	}

	private MenuItem(int id, String title, MenuGroup group) {
		this.id = id;
		this.title = title;
		this.group = group;
	}
}
