/*
 * Passes the driver count from a FlagResponse to OrderCreaterFrag.showDriverCount. Only onSuccess
 * is overridden here, and a response whose success is false leaves the view unchanged.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.model.response.FlagResponse;

final class OrderCreaterDriverCountCallback extends NoOpCallback {
    final OrderCreaterFrag createrFrag;

    OrderCreaterDriverCountCallback(OrderCreaterFrag frag) {
        this.createrFrag = frag;
    }

    @Override
    public final void onSuccess(Object data) {
        FlagResponse result = (FlagResponse) data;
        if (result.success) {
            createrFrag.showDriverCount(result.driveCount);
        }
    }

}
