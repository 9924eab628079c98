/*
 * Hosts an OrderListFragment filtered to waiting orders in its listFrame, under its own title bar
 * with the back button hidden. The list is added through the child fragment manager, so it lives
 * and is restored with this fragment.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.ui.TitleBarView;
import com.calnovex.eshijia.core.order.model.OrderStatus;

public class WaitServiceOrderFrag extends SimpleFrag {

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_simple;
    }

    @Override
    protected final void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.backButton.setVisibility(View.GONE);
        titleBar.setTitle("待试驾订单");

        // The arguments carry the WAIT_SERVICE status, which the list turns into the code for its
        // request.
        Bundle args = OrderListFragment.createArgs(OrderStatus.WAIT_SERVICE);
        FragmentManager fragmentManager;
        Fragment fragment;
        FragmentActivity activity;

        fragment = Fragment.instantiate(hostActivity, OrderListFragment.class.getName(), args);
        activity = getActivity();

        if (activity == null || fragment == null) {
            return;
        }

        fragmentManager = getChildFragmentManager();
        // A list restored with this fragment is kept, so a recreated view does not add a second one.
        if (fragmentManager.findFragmentById(R.id.listFrame) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.listFrame, fragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of losing the add if the activity is then restored from that state.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
