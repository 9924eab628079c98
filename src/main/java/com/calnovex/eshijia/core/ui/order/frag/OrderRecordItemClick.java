/*
 * Routes clicks on order record rows by view id, taking the Order from the view's tag. It behaves
 * like OrderListItemClick, except that btn_order_do_test also records analytics event ESJ_0001
 * before opening the order with true.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.util.Analytics;

final class OrderRecordItemClick implements View.OnClickListener {

    final OrderRecordFrag recordFrag;

    OrderRecordItemClick(OrderRecordFrag frag) {
        this.recordFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        Order order = (Order) v.getTag();
        switch (v.getId()) {
        case R.id.btn_detail:
        case R.id.wrapper:
            OrderCreaterFrag.startWithOrder(this.recordFrag.hostActivity,
                    order, false);
            break;
        case R.id.btn_order_do_test:
            // The event is logged before navigation, so it is counted even if opening the screen
            // throws.
            Analytics.trackEvent("ESJ_0001");
            OrderCreaterFrag.startWithOrder(this.recordFrag.hostActivity,
                    order, true);
            break;
        case R.id.btn_action:
            // 评价
            OrderCommentFrag.launch(this.recordFrag.hostActivity, order);
            break;
        }
    }

}
