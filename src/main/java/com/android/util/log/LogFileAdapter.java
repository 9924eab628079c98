/*
 * Spinner adapter that lists the activity's logFiles as plain text rows, creating each row's
 * TextView once and reusing it through a ViewHolder tag.
 */
package com.android.util.log;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class LogFileAdapter extends BaseAdapter {

	final LogActivity activity;

	LogFileAdapter(LogActivity activity){
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.logFiles.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.logFiles.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Item ids are positions, not stable file identities.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // A null convertView gets a new row with 10 dp left and 5 dp vertical padding; a recycled
        // one yields its holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            TextView tvLogFile = new TextView(activity.context);
            convertView = tvLogFile;
            tvLogFile.setTextColor(Color.BLACK);
            tvLogFile.setPadding(activity.dp(10), activity.dp(5), 0, activity.dp(5));
            tvLogFile.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLogFile.setGravity(Gravity.CENTER_VERTICAL);
            
            holder.textView = tvLogFile;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Text is rebound on every call because a recycled row may still show another file's name.
        TextView textView = holder.textView;
        String logFile = activity.logFiles.get(position);
        textView.setText(logFile);
        
        return convertView;
	}
}
