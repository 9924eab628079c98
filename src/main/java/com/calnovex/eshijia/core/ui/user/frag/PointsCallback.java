/*
 * Updates the user page after the profile fetch that refreshPoints starts. pointsLoading stops a
 * second fetch while one runs. A success clears needsRefresh, so later resumes skip the fetch
 * until a broadcast sets it again, and redraws the header.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.user.response.UserResponse;

final class PointsCallback extends NoOpCallback {

    final UserFrag userFrag;

    PointsCallback(final UserFrag frag) {
        this.userFrag = frag;
    }

    @Override
    public final void onStart() {
        userFrag.pointsLoading = true;
    }

    @Override
    public final void onSuccess(final Object t) {
        final UserResponse response = (UserResponse) t;
        if (response.success) {
            userFrag.needsRefresh = false;
            userFrag.refreshUserInfo();
        }
    }

    @Override
    public final void onFinish() {
        userFrag.pointsLoading = false;
    }

}
