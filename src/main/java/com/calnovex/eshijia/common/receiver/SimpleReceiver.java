/*
 * Receiver for a single action: the action passed in builds the filter that BaseReceiver.register
 * uses.
 */
package com.calnovex.eshijia.common.receiver;

import android.content.IntentFilter;

public abstract class SimpleReceiver extends BaseReceiver {

    protected String action;

    public SimpleReceiver(String action) {
        this.action = action;
    }

    @Override
    protected final IntentFilter getIntentFilter() {
        // A new filter is built on each call, so a change to action before register takes effect.
        return new IntentFilter(action);
    }

}
