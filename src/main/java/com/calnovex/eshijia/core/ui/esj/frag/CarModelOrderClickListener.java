/*
 * Starts order creation for the car stored as the clicked view's tag. The tag must hold a
 * CarModel, or the cast fails.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

final class CarModelOrderClickListener implements View.OnClickListener {
  final CarModelListFrag frag;

  CarModelOrderClickListener(CarModelListFrag frag) {
    this.frag = frag;
  }

  @Override
  public void onClick(View v) {
    CarModel car = (CarModel) v.getTag();

    OrderCreaterFrag.startWithCar(frag.hostActivity, car);
  }
}
