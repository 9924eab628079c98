/*
 * Connects the SwipeRefreshLayout pull gesture to OrderRecordFrag.loadOrders, so each pull starts
 * a fresh load of the order records.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.support.v4.widget.SwipeRefreshLayout;

final class OrderRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrderRecordFrag recordFrag;

    OrderRecordRefreshListener(OrderRecordFrag frag) {
        this.recordFrag = frag;
    }

    @Override
    public final void onRefresh() {
        this.recordFrag.loadOrders();
    }

}
