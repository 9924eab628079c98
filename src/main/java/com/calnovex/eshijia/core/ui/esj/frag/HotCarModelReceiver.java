/*
 * When its broadcast action arrives, reloads the hot car model list with loadList(true); a swipe
 * refresh passes false instead.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.eshijia.common.receiver.SimpleReceiver;

final class HotCarModelReceiver extends SimpleReceiver {

	final HotCarModelFrag frag;

	HotCarModelReceiver(HotCarModelFrag frag, String action) {
		super(action);
		this.frag = frag;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		frag.loadList(true);
	}

}
