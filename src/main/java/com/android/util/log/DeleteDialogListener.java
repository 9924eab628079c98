/*
 * Confirm handler of the delete dialog: clears the displayed text, then deletes the log file at
 * the activity's current selectedIndex.
 */
package com.android.util.log;

import android.content.DialogInterface;

final class DeleteDialogListener implements DialogInterface.OnClickListener {
	
	final LogActivity activity;
	
	DeleteDialogListener(LogActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.logView.setText("");
		String logFileName = activity.logFiles.get(activity.selectedIndex);
		LogWriter.deleteFile(activity.context, logFileName);
	}

}
