/*
 * Supplies the detail screen's pages, one per entry in frag.tabClasses, each built from that class
 * by name. Page 0 gets ModelDetailFrag arguments and every other page gets ModelCommentFrag
 * arguments, both made from frag.carModel, so the class order in tabClasses must match.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class CarModelDetailPagerAdapter extends FragmentStatePagerAdapter {
	final CarModelDetailFrag frag;

	public CarModelDetailPagerAdapter(CarModelDetailFrag frag,
			FragmentManager fm) {
		super(fm);

		this.frag = frag;
	}

	@Override
	public int getCount() {
		return frag.tabClasses.length;
	}

	@Override
	public Fragment getItem(int index) {
		Context context = frag.hostActivity;
		Class<?> fragClass = frag.tabClasses[index];
		Bundle arg = null;

		if (index == 0) {
			arg = ModelDetailFrag.newArguments(frag.carModel);
		} else {
			arg = ModelCommentFrag.newArguments(frag.carModel);
		}

		return Fragment.instantiate(context, fragClass.getName(), arg);
	}
}
