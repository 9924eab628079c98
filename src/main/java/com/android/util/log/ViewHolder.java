/*
 * Row cache for LogFileAdapter, stored as the row view's tag for reuse.
 */
package com.android.util.log;

import android.widget.TextView;

final class ViewHolder {
	
	final LogFileAdapter adapter;
	
	ViewHolder(LogFileAdapter adapter){
		this.adapter = adapter;
	}
	
	public TextView textView;
}
