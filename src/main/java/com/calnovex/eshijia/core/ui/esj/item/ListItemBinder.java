/*
 * Builds one list row from a ListItemData: it inflates the row layout, fills the icon, title,
 * subtitle and top divider, adds the row to the given parent and returns a ListItemHolder that
 * keeps the row's views.
 */
package com.calnovex.eshijia.core.ui.esj.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.eshijia.R;

public final class ListItemBinder {
    private Context context;

    /**
     * 构造器
     *
     * @param context Context
     */
    public ListItemBinder(Context context) {
        this.context = context;
    }

    public final ListItemHolder createViewHolder(ViewGroup parent, ListItemData data) {
        ListItemHolder holder = new ListItemHolder(this);
        // Inflated without a parent and added afterwards, so layout parameters declared on the
        // layout's root are not applied.
        View root = LayoutInflater.from(context).inflate(R.layout.star_list_item, null);
        holder.icon = (ImageView) root.findViewById(R.id.icon);
        holder.title = (TextView) root.findViewById(R.id.title);
        holder.subtitle = (TextView) root.findViewById(R.id.hint);
        holder.topDivider = root.findViewById(R.id.divider_top);
        holder.bottomDivider = root.findViewById(R.id.divider_bottom);

        // The holder is stored as the row's tag so it can be looked up from the view.
        root.setTag(holder);
        holder.icon.setImageResource(data.imageRes);
        holder.title.setText(data.title);
        holder.subtitle.setHint(data.hint);
        holder.subtitle.setText(data.detail);
        // hidden only affects the top divider, and INVISIBLE keeps its space; the bottom divider
        // is left as the layout sets it.
        holder.topDivider.setVisibility(data.hidden ? View.INVISIBLE : View.VISIBLE);
        holder.root = root;
        parent.addView(root);
        return holder;
    }
}
