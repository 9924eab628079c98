package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

/**
 * The modify button of the changed-place dialog: opens the shop list to pick the shop again.
 */
final class OrderCreaterShopClick implements View.OnClickListener {
    final OrderCreaterFrag createrFrag;

    OrderCreaterShopClick(OrderCreaterFrag frag) {
        this.createrFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored, so the same listener can serve any button.
        createrFrag.openShopList();
    }

}
