package com.calnovex.eshijia.core.ui.user.frag;

import android.view.View;

/**
 * The confirm button of the logout dialog: sends the logout request.
 */
final class LogoutConfirmClick implements View.OnClickListener {

    final SettingFrag frag;

    LogoutConfirmClick(final SettingFrag frag) {
        this.frag = frag;
    }

    @Override public final void onClick(final View v) {
        // The view is ignored; only the fragment given at construction is acted on.
        frag.logout();
    }

}
