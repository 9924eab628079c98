/*
 * Puts MapLocationFrag into search mode while the watched view has focus, and takes it out of
 * search mode when focus leaves.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

final class MapLocationFocusListener implements View.OnFocusChangeListener {

	final MapLocationFrag frag;
	
	MapLocationFocusListener(MapLocationFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			MapLocationFrag.setSearchMode(frag,true);
		} else {
			MapLocationFrag.setSearchMode(frag,false);
		}
	}

}
