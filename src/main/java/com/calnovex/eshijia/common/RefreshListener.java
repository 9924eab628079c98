/*
 * Sends each pull-to-refresh gesture on the swipe layout to the fragment's loadData, so a refresh
 * reuses the normal load path.
 */
package com.calnovex.eshijia.common;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SimpleListFragment fragment;

    RefreshListener(SimpleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData();
    }

}
