/*
 * Binds each BrandGroup's name into a single text row.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;

import java.util.List;

public final class SimpleTextAdapter extends BaseListAdapter {

	public SimpleTextAdapter(Context context, List<BrandGroup> data) {
		super(context, data, R.layout.item_simple_text);
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		BrandGroup message = (BrandGroup) item;
		holder.setText(R.id.message_title, message.name);
	}

}
