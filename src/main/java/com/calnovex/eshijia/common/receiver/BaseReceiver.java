/*
 * Base class for receivers registered at runtime. A subclass supplies the filter, and register
 * returns this so it can be kept in one step. unregister catches the exception thrown when the
 * receiver is not registered, so calling it twice only prints a stack trace.
 */
package com.calnovex.eshijia.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class BaseReceiver extends BroadcastReceiver {

    protected abstract IntentFilter getIntentFilter();

    public final BaseReceiver register(Context context) {
        context.registerReceiver(this, getIntentFilter());
        return this;
    }

    public final void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
