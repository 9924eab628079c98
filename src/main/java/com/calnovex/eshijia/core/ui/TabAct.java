/*
 * Hosts a ViewPager of four fragment pages built from fragmentClasses, with a row of tab views
 * kept in the same order so that index i names both a page and its tab. Tab clicks in onClick,
 * swipes reported by TabPageChangeListener and startup all go through selectTab. selectTab moves
 * the pager, updates the tabs' selected state and tells every attached fragment that implements
 * TabSelectionListener. initViews must fill tabViews and set the adapter before its selectTab(0)
 * call. Startup also checks for an app update, refreshes user info when online and initialises
 * push, and exiting takes two back presses within 1500 ms.
 */
package com.calnovex.eshijia.core.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.misc.ToastUtil;
import com.android.util.net.callback.NoOpCallback;
import com.android.util.net.task.Cancellable;
import com.baidu.push.receiver.BPushApi;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseActivity;
import com.calnovex.eshijia.common.receiver.BaseReceiver;
import com.calnovex.eshijia.core.user.api.UserApi;
import com.calnovex.eshijia.core.ui.esj.frag.HomePageFrag;
import com.calnovex.eshijia.core.ui.esj.frag.HotCarModelFrag;
import com.calnovex.eshijia.core.ui.order.frag.WaitServiceOrderFrag;
import com.calnovex.eshijia.core.ui.user.frag.UserFrag;
import com.calnovex.eshijia.util.Analytics;

import component.update.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 入口activity
 */
public class TabAct extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	/**
	 * Filled in initViews in the same order as fragmentClasses (home, new car, group buy, user),
	 * so selectTab can index it with a page position.
	 */
	private List<View> tabViews = new ArrayList<View>();

	/**
	 * Package-private because TabPagerAdapter reads it for the page count and for the class to
	 * instantiate; reordering it also changes which page the indices in onClick and the analytics
	 * switch refer to.
	 */
	Class<? extends Fragment>[] fragmentClasses = new Class[] { HomePageFrag.class, HotCarModelFrag.class,
		WaitServiceOrderFrag.class, UserFrag.class };
	/**
	 * -1 means no tab selected yet, so the first selectTab(0) passes the change check.
	 */
	private int currentIndex = -1;
	/**
	 * Still -1 on the first selection, so no tab is deselected then.
	 */
	private int previousIndex = -1;

	private BaseReceiver receiver;

	@Override
	public final int getLayoutId() {
		return R.layout.act_tab;
	}

	/**
	 * Switches the current view to the tab with the given index.
	 * 
	 * @param index
	 *            the index of the tab
	 */
	public final void selectTab(int index) {
		// Repeat calls with the current index do nothing, which also ends the loop where
		// setCurrentItem reports the page change back through TabPageChangeListener.
		if (this.currentIndex != index) {
			// Assigned before setCurrentItem so that the re-entrant selectTab call from
			// onPageSelected sees an equal index and returns at once.
			this.currentIndex = index;
			viewPager.setCurrentItem(currentIndex, false);
			// index must be 0 to 3, the size of tabViews, or get throws IndexOutOfBoundsException.
			tabViews.get(currentIndex).setSelected(true);
			if (previousIndex != -1) {
				tabViews.get(previousIndex).setSelected(false);
			}
			previousIndex = currentIndex;

			final FragmentManager fragmentManager = getSupportFragmentManager();
			// May be null before any fragment is added; every reported fragment that implements
			// TabSelectionListener is told the new index, not only the visible page.
			List<Fragment> fragments = fragmentManager.getFragments();
			if (fragments != null) {
				for (Fragment fragment : fragments) {
					if (fragment instanceof TabSelectionListener) {
						((TabSelectionListener) fragment).onTabSelected(currentIndex);
					}
				}
			}

			// 埋点
			switch (currentIndex) {
			// Only index 1 sends an analytics event; other tabs fall through to default.
			case 1:
				Analytics.trackEvent("ESJ_0013");
				break;

			default:
				break;
			}
		}
	}

	@Override
	public final void initViews() {
		tabViews.add(findViewById(R.id.view_tab_index));
		tabViews.add(findViewById(R.id.view_tab_new_car));
		tabViews.add(findViewById(R.id.view_tab_group_buy));
		tabViews.add(findViewById(R.id.view_tab_user));
		findViewById(R.id.tab_index).setOnClickListener(this);
		findViewById(R.id.tab_new_car).setOnClickListener(this);
		findViewById(R.id.tab_group_buy).setOnClickListener(this);
		findViewById(R.id.tab_user).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.tabFrags);
		// The limit equals the page count (4), so pages stay attached after they are created and
		// are not torn down on swipes.
		viewPager.setOffscreenPageLimit(fragmentClasses.length);
		final TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		// Runs after tabViews and the adapter are set, since selectTab indexes both.
		selectTab(0);

		// The clear-notification action is sent only when no update is in progress.
		if (!UpdateManager.isUpdating()) {
			UpdateManager.sendAction(this, "ACTION_CLEAR_NOTIFICATION");
		}

		// Network is checked separately for each request; with no network the update check and the
		// user refresh are both skipped.
		if (NetworkUtil.isNetworkAvailable(this)) {
			UpdateManager.checkUpdate(new TabUpdateListener(this));
		}

		if (NetworkUtil.isNetworkAvailable(this)) {
			// The fetched result is ignored through NoOpCallback.
			UserApi.fetchUserInfo(UserApi.getToken(), new NoOpCallback());
		}

		// The push API key is read from the manifest meta-data entry BPUSH_APIKEY.
		BPushApi.initWithApiKey(this, DeviceUtil.getMetaData(this, "BPUSH_APIKEY"));
	}

	@Override
	public final void onAfterBack() {
		// receiver can be null, so it is unregistered only when one was set.
		if (receiver != null) {
			receiver.unregister(this);
		}
		if (updater != null) {
			updater.cancel();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press only shows the toast; presses at t and
		// t+1200 ms exit, while presses 2000 ms apart show the toast again.
		if (currentTime - lastBackPressTime < 1500) {
			super.onBackPressed();
		} else {
			lastBackPressTime = currentTime;
			ToastUtil.showToast("再按一次返回键退出应用");
		}
	}

	// back finish actiivty
	long lastBackPressTime;

	@Override
	public void onClick(View v) {
		// Maps each tab container's id to its page index; unknown ids are ignored.
		switch (v.getId()) {
		case R.id.tab_index:
			selectTab(0);
			break;
		case R.id.tab_new_car:
			selectTab(1);
			break;
		case R.id.tab_group_buy:
			selectTab(2);
			break;
		case R.id.tab_user:
			selectTab(3);
			break;
		default:
			break;
		}
	}

	private Cancellable updater;

	@Override
	protected void onResume() {
		super.onResume();
	}

}
