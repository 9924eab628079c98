/*
 * Holds the views of one row built by ListItemBinder, which fills the package-private fields; code
 * outside the package reaches only the root, subtitle and bottom divider through the getters.
 */
package com.calnovex.eshijia.core.ui.esj.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @desc {@link ListItemBinder} class的ViewHolder
 */
public final class ListItemHolder {
    View bottomDivider;
    ImageView icon;
    final ListItemBinder owner;
    View root;
    TextView subtitle;
    View topDivider;
    TextView title;

    public ListItemHolder(ListItemBinder owner) {
        this.owner = owner;
    }

    public final View getRoot() {
        return root;
    }

    public final TextView getSubtitle() {
        return subtitle;
    }

    public final View getBottomDivider() {
        return bottomDivider;
    }
}
