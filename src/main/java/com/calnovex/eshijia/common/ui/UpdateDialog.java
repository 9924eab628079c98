/*
 * Dialog content asking whether to install an update: it shows the update description and either
 * starts the update and closes, or just closes.
 */
package com.calnovex.eshijia.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnovex.eshijia.R;

import common.widget.dialog.DialogContent;
import component.update.UpdateInfo;
import component.update.UpdateManager;

public final class UpdateDialog extends DialogContent implements
		View.OnClickListener {
	private String message;

	public UpdateDialog(Context paramContext,
			UpdateInfo paramUpdateInfo) {
		super(paramContext);
		// Turned into a String at construction; initViews puts it in the message view.
		this.message = ("" + paramUpdateInfo.description);
	}

	@Override
	protected final void initViews() {
		((TextView) findView(R.id.message)).setText(this.message);
		findView(R.id.update_submit).setOnClickListener(this);
		findView(R.id.update_cancel).setOnClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.dialog_update;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			break;
		// No break: after startUpdate the dismiss below also runs.
		case R.id.update_submit:
			UpdateManager.startUpdate();
			// falls through so the dialog also closes
		case R.id.update_cancel:
			dismiss();
			break;
		}
	}
}
