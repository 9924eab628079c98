/*
 * Supplies TabAct's pages: the count and the class for each position come from
 * tabAct.fragmentClasses, and each page is a new fragment instantiated by class name with no
 * arguments.
 */
package com.calnovex.eshijia.core.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class TabPagerAdapter extends FragmentStatePagerAdapter {

	final TabAct tabAct;

	public TabPagerAdapter(TabAct tabAct, FragmentManager fm) {
		super(fm);
		this.tabAct = tabAct;
	}

	@Override
	public final int getCount() {
		return tabAct.fragmentClasses.length;
	}

	@Override
	public final Fragment getItem(int position) {
		return Fragment.instantiate(tabAct, tabAct.fragmentClasses[position].getName(), null);
	}

}
