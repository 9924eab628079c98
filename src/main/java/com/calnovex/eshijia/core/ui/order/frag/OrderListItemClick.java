/*
 * Routes clicks on order list rows by the clicked view's id, reading the Order from that view's
 * tag.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.order.model.Order;

final class OrderListItemClick implements View.OnClickListener {
    final OrderListFragment orderListFrag;

    OrderListItemClick(OrderListFragment frag) {
        this.orderListFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        // The row and its buttons must carry their Order as the tag; ids outside the cases below
        // are ignored.
        Order order = (Order) v.getTag();
        switch (v.getId()) {
        // btn_detail and wrapper open the order with false, btn_order_do_test opens the same
        // screen with true, and btn_action opens the comment screen.
        case R.id.btn_detail:
        case R.id.wrapper:
            OrderCreaterFrag.startWithOrder(this.orderListFrag.hostActivity,
                    order, false);
            break;
        case R.id.btn_action:
            // 评价
            OrderCommentFrag.launch(this.orderListFrag.hostActivity, order);
            break;
        case R.id.btn_order_do_test:
            OrderCreaterFrag.startWithOrder(this.orderListFrag.hostActivity,
                    order, true);
            break;
        }
    }
}
