/*
 * Renders the user center menu as a list in which each row is one MenuGroup, with the group's
 * MenuItems inflated as child views inside the row's container. Because rows come from
 * BaseListAdapter's view holders, bindView clears and rebuilds the children on every bind. All
 * child views share one click listener, which can tell items apart by the view id, set to
 * MenuItem.id, or by the MenuItem stored under the holder_data tag.
 */
package com.calnovex.eshijia.core.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.ui.user.model.MenuGroup;
import com.calnovex.eshijia.core.ui.user.model.MenuItem;

import java.util.List;

/**
 * 用户管理主页菜单适配器
 */
public final class UserMenuAdapter extends BaseListAdapter {

	/**
	 * Shared by every menu item view and supplied by the screen that owns the menu.
	 */
	private View.OnClickListener itemClickListener;

	/**
	 * @param itemClickListener
	 *            单个菜单项的点击事件
	 */
	public UserMenuAdapter(Context context, List<MenuGroup> items,
			View.OnClickListener itemClickListener) {
		super(context, items, R.layout.ent_usercenter_menugroup_item);
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 在单个分组菜单的LinearLayout中添加子菜单
	 */
	@Override
	public final void bindView(ViewHolder holder, Object item) {
		MenuGroup group = (MenuGroup) item;
		LinearLayout groupLayout = (LinearLayout) holder
				.findView(R.id.ent_user_center_group_container_linear);
		View divider = holder.findView(R.id.ent_user_center_group_divider);
		// A reused row may still hold the previous group's children, so they are removed first.
		groupLayout.removeAllViews();

		List<MenuItem> menuItems = group.getItems();

		// 动态设置每个MenuGroup的marginTop(单位：像素)，默认为0
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider
				.getLayoutParams();
		// Reset to 0 explicitly so a reused row does not keep the margin of the group it showed
		// before; a negative margin is also treated as 0.
		if (group.topMargin > 0) {
			params.topMargin = group.topMargin;
		} else {
			params.topMargin = 0;
		}
		divider.setLayoutParams(params);

		// Example: a group of 3 items gets children 0 to 2, and only child 2 hides its divider.
		int count = menuItems.size();
		for (int i = 0; i < count; i++) {
			MenuItem menuItem = menuItems.get(i);
			View menuView = View.inflate(getContext(),
					R.layout.ent_usercenter_menu_item, null);
			ImageView icon = (ImageView) menuView
					.findViewById(R.id.ent_user_menu_item_icon);
			TextView title = (TextView) menuView
					.findViewById(R.id.ent_user_menu_item_text);
			ImageView arrow = (ImageView) menuView
					.findViewById(R.id.ent_user_menu_item_arrow);
			View subDivider = menuView
					.findViewById(R.id.ent_user_menu_item_divider);

			icon.setImageResource(menuItem.iconRes);
			title.setText(menuItem.title);
			// An arrowRes of 0 or less hides the arrow; MenuItem starts with the next icon.
			if (menuItem.arrowRes > 0) {
				arrow.setImageResource(menuItem.arrowRes);
			} else {
				arrow.setVisibility(View.GONE);
			}

			// 若为分组菜单中的最后一项，隐藏分割线
			if (i == count - 1) {
				subDivider.setVisibility(View.GONE);
			}

			// 单个菜单的点击事件添加与标识绑定
			menuView.setOnClickListener(itemClickListener);
			// Replaces the inflated view's id with the menu id so the shared listener can switch
			// on getId().
			menuView.setId(menuItem.id);
			menuView.setTag(R.id.holder_data, menuItem);

			groupLayout.addView(menuView);
		}
	}
}
