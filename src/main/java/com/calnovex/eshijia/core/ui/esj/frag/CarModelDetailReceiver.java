/*
 * Closes the detail screen's host when a broadcast of the action given to the constructor arrives;
 * the intent's content is not read.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.eshijia.common.receiver.SimpleReceiver;

final class CarModelDetailReceiver extends SimpleReceiver {
  final CarModelDetailFrag frag;

  CarModelDetailReceiver(CarModelDetailFrag frag, String action) {
    super(action);

    this.frag = frag;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    frag.exitHost();
  }
}
