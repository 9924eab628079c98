/*
 * List adapter that shows ModelDetailItem label and value pairs in the list_item_detail row
 * layout, with the label in the first text view and the value in the second.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;

import java.util.List;

final class ModelDetailItemAdapter extends BaseListAdapter {

	final ModelDetailFrag frag;

	ModelDetailItemAdapter(ModelDetailFrag frag, Context context, List items) {
		super(context, items, R.layout.list_item_detail);
		this.frag = frag;
	}
	
	@Override
	public final void bindView(ViewHolder holder, Object object) {
		// Every item handed to this adapter must be a ModelDetailItem, or this cast fails.
		ModelDetailItem item = (ModelDetailItem) object;

		holder.setText(R.id.textview1, item.label);
		holder.setText(R.id.textview2, item.value);
	}

}
