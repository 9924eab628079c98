package com.calnovex.eshijia.core.ui.user.frag;

import android.view.View;

/**
 * Routes the settings button click into the logout confirmation.
 */
final class SettingClickListener implements View.OnClickListener {

    final SettingFrag frag;

    SettingClickListener(final SettingFrag frag) {
        this.frag = frag;
    }

    @Override public final void onClick(final View v) {
        frag.logout();
    }

}
