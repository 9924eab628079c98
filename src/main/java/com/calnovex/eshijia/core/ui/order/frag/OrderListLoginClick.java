/*
 * Opens the login screen from the order list. SimpleFragAct hosts LoginFrag on the list fragment's
 * host activity, as described by a FragmentSpec carrying the login title string.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.ui.user.frag.LoginFrag;

final class OrderListLoginClick implements View.OnClickListener {
    final OrderListFragment orderListFrag;

    OrderListLoginClick(OrderListFragment frag) {
        this.orderListFrag = frag;
    }

    @Override
    public final void onClick(View v) {
        SimpleFragAct.start(this.orderListFrag.hostActivity,
                new FragmentSpec(R.string.title_login, LoginFrag.class));
    }

}
