/*
 * CompatSwipeRefreshLayout whose child is a ListView inflated from refresh_listview. Its setters
 * and getter forward to that list.
 */
package common.widget.ptr.material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import common.widget.R;

/**
 * 具备Swipe功能的ListView
 */
public class SwipeRefreshListView extends CompatSwipeRefreshLayout {

	private ListView listView;

	public SwipeRefreshListView(Context context) {
		super(context);
		initListView();
	}

	public SwipeRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListView();
	}

	private void initListView() {
		// Both constructors call this after super returns, and the parent constructor has set
		// colorScheme by then. Adding the list as the first child therefore applies the colours in
		// the parent's addView override.
		listView = (ListView) View.inflate(getContext(), R.layout.refresh_listview, null);
		addView(listView);
	}
	/**
	 * 获取ListView
	 */
	public final ListView getListView() {
		return listView;
	}

	/**
	 * 设置条目分隔线的高度
	 *
	 * @param height 条目分隔线的高度
	 */
	public final void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}

	/**
	 * 设置条目分隔线的divider
	 *
	 * @param divider 条目分隔线的divider
	 */
	public final void setDivider(Drawable divider) {
		listView.setDivider(divider);
	}

	/**
	 * 添加头部View
	 *
	 * @param v 头部View
	 */
	public final void addHeaderView(View v) {
		listView.addHeaderView(v);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public final void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

}
