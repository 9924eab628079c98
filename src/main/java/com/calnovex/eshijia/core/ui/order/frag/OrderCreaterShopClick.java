package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

/**
 * A tap opens the shop list rather than reloading in place.
 */
final class OrderCreaterShopClick implements View.OnClickListener {
    final OrderCreaterFrag createrFrag;

    OrderCreaterShopClick(OrderCreaterFrag frag) {
        this.createrFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        createrFrag.openShopList();
    }

}
