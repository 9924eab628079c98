/*
 * Handles TabAct's update check: nothing happens when there is no update. Otherwise a CommonDialog
 * that wraps an UpdateDialog built from the update info is shown over the activity.
 */
package com.calnovex.eshijia.core.ui;

import com.calnovex.eshijia.common.ui.UpdateDialog;

import common.widget.dialog.CommonDialog;
import component.update.UpdateInfo;
import component.update.UpdateListener;

final class TabUpdateListener implements UpdateListener {

	final TabAct tabAct;

	TabUpdateListener(TabAct tabAct) {
		this.tabAct = tabAct;
	}

	@Override
	public final void onNoUpdate() {
	}

	@Override
	public final void onUpdateAvailable(UpdateInfo update) {
		new CommonDialog(tabAct).setView(new UpdateDialog(tabAct, update)).show();
	}

}
