/*
 * Broadcast receiver for one action; when that action arrives, it makes the car brand fragment
 * leave its host.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.eshijia.common.receiver.SimpleReceiver;

final class CarBrandReceiver extends SimpleReceiver {

	final CarBrandFrag frag;

	CarBrandReceiver(CarBrandFrag frag, String action) {
		super(action);
		this.frag = frag;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		frag.exitHost();
	}

}
