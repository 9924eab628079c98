/*
 * Handles a click on a favourite-car item: it reads the CarModel stored as the clicked view's tag
 * and opens the order creation screen for that car in the collection page's host activity.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.view.View;

import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class CollectionItemClickListener implements View.OnClickListener {

    final UserCollection collectionFrag;

    CollectionItemClickListener(final UserCollection collectionFrag) {
        this.collectionFrag = collectionFrag;
    }

    @Override public final void onClick(final View v) {
        final CarModel item = (CarModel) v.getTag();
        OrderCreaterFrag.startWithCar(collectionFrag.hostActivity, item);
    }

}
