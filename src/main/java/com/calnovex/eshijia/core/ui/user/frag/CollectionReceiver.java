/*
 * Broadcast receiver for the single action given at construction; every broadcast it gets reloads
 * the favourites list of the UserCollection page that owns it.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import android.content.Context;
import android.content.Intent;

import com.calnovex.eshijia.common.receiver.SimpleReceiver;

final class CollectionReceiver extends SimpleReceiver {

    final UserCollection collectionFrag;

    CollectionReceiver(final UserCollection collectionFrag, final String action) {
        super(action);
        this.collectionFrag = collectionFrag;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        collectionFrag.loadData();
    }

}
