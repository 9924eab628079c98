/*
 * Passes the search box's full text to MapLocationFrag after every edit. Only afterTextChanged
 * acts, and it sends the whole current text rather than the changed range.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.text.Editable;
import android.text.TextWatcher;

final class MapLocationTextWatcher implements TextWatcher {

	final MapLocationFrag frag;
	
	MapLocationTextWatcher(MapLocationFrag frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		String text = s.toString();
		MapLocationFrag.onSearchTextChanged(frag,text);
	}
}
