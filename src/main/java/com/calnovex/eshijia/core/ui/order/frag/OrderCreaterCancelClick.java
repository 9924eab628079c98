package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

import com.calnovex.eshijia.util.Analytics;

/**
 * Records the analytics event before cancelling, so every tap is counted even if the cancel fails.
 */
final class OrderCreaterCancelClick implements View.OnClickListener {

    final OrderCreaterFrag createrFrag;

    OrderCreaterCancelClick(OrderCreaterFrag frag) {
        this.createrFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackEvent("ESJ_0004");
        // The fragment passed at construction is the one cancelled, whichever view was tapped.
        OrderCreaterFrag.cancelOrder(this.createrFrag);
    }

}
