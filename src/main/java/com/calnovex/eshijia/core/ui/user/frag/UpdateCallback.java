/*
 * Receives the result of the app update check started from the settings page. In both outcomes it
 * first tells the page the check is done and dismisses the loading dialog. With no update it shows
 * a latest-version toast; with an update it shows an UpdateDialog for the given info inside a
 * CommonDialog.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.ui.UpdateDialog;

import common.widget.dialog.CommonDialog;
import common.widget.loading.LoadingDialog;
import component.update.UpdateInfo;
import component.update.UpdateListener;

final class UpdateCallback implements UpdateListener {

    final SettingFrag           settingFrag;

    private final LoadingDialog loadingDialog;

    UpdateCallback(final SettingFrag settingFrag, final LoadingDialog loadingDialog) {
        this.settingFrag = settingFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override public final void onNoUpdate() {
        settingFrag.onUpdateCheckFinished();
        loadingDialog.dismiss();
        ToastUtil.showToastRes(R.string.toast_latest_version);
    }

    @Override
    public final void onUpdateAvailable(final UpdateInfo info) {
        settingFrag.onUpdateCheckFinished();
        loadingDialog.dismiss();
        new CommonDialog(settingFrag.hostActivity).setView(new UpdateDialog(settingFrag.hostActivity, info)).show();
    }

}
