/*
 * Spinner selection handler that records the chosen index and loads that file's text into the log
 * view.
 */
package com.android.util.log;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final LogActivity activity;
	
	SpinnerItemListener(LogActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Set before loading so a later delete targets the file on screen; readFile may give null,
		// leaving the view empty.
		activity.selectedIndex = position;
		activity.logView.setText(LogWriter.readFile(activity.context, activity.logFiles.get(position)));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
			
	}
}
