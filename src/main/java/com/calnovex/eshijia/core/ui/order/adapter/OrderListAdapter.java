/*
 * Binds each Order in the list to a listitem_order row: shop name, car image, brand and model,
 * test-drive time, and an area that depends on the order's state. The single listener set by
 * setActionListener is shared by the row wrapper and three buttons. Each of these views is tagged
 * with its order, so the listener can tell which order was clicked.
 */
package com.calnovex.eshijia.core.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.util.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class OrderListAdapter extends BaseListAdapter
{
	/**
	 * Rows bound before setActionListener is called get whatever value this field held at that
	 * time.
	 */
	private View.OnClickListener listener;
	
	private int defaultImageRes = R.drawable.img_space;
	
	private DisplayImageOptions imageOptions;
	
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault());
	
	public OrderListAdapter(Context context, List<Order> list)
	{
		super(context, list, R.layout.listitem_order);
		this.imageOptions = ImageLoaderHelper.createOptions(defaultImageRes);
	}
	
	public void setActionListener(View.OnClickListener l)
	{
		this.listener = l;
	}
	
	// ==================================================
	// 实现BaseListAdapter
	// ==================================================
	
	@Override
	public void bindView(ViewHolder h, Object item)
	{
		Order order = (Order) item;
		
		h.setTag(R.id.wrapper, order);
		h.setOnClickListener(R.id.wrapper, listener);
		
		h.setText(R.id.txt_shop_name, order.shop.name);
		
		CarModel car = order.car.model;
		
		String imgUrl = car.imageUrl;
		// Empty or null URLs skip the loader and show the placeholder; non-empty ones are
		// rewritten by UrlUtils.prependAltHost before loading.
		if (TextUtils.isEmpty(imgUrl))
		{
			h.setImageResource(R.id.img_car, defaultImageRes);
		}
		else
		{
			imgUrl = UrlUtils.prependAltHost(imgUrl);
			h.loadImage(R.id.img_car, imgUrl, imageOptions);
		}
		
		// String.valueOf and append turn a null brand or model into "null" rather than throwing;
		// e.g. brand "A" and model "B" give "A B".
		String brandAndModel = new StringBuilder(String.valueOf(car.brandName))
				.append(" ").append(car.modelName).toString();
		h.setText(R.id.txt_brand_model, brandAndModel);
		h.setText(R.id.txt_car_model, car.name);
		
		String date = "试驾时间  ";
		long time = order.date.start;
		// A start time of zero or less leaves only the label, so a missing time shows just the
		// prefix.
		if (time > 0)
		{
			date += dateFormat.format(time);
		}
		h.setText(R.id.txt_date, date);
		
		// Both containers are hidden first because row views are reused. Each state branch then
		// re-shows only what it needs, and states not listed here keep both hidden.
		h.setVisibility(R.id.review_container, View.GONE);
		h.setVisibility(R.id.operate_container, View.GONE);
		
		if (order.state == OrderStatus.WAIT_SERVICE)
		{
			h.setVisibility(R.id.review_container, View.VISIBLE);
			
		}
		else if (order.state == OrderStatus.CANCELD)
		{
			// 显示已取消的订单
			h.setVisibility(R.id.operate_container, View.VISIBLE);
			
			h.setText(R.id.btn_action, "已取消");
			h.setEnabled(R.id.btn_action, false);
		}
		else if (order.state == OrderStatus.COMPLETED)
		{
			// 用户可以提交评价
			h.setVisibility(R.id.operate_container, View.VISIBLE);
			
			// A null comment counts as not yet reviewed, so the button stays enabled for writing
			// one.
			if (order.comment == null || !order.comment.isComment())
			{
				h.setText(R.id.btn_action, "写评价");
				h.setEnabled(R.id.btn_action, true);
			}
			else
			{
				h.setText(R.id.btn_action, "已评价");
				h.setEnabled(R.id.btn_action, false);
			}
		}
		
		// Tags and listeners are set for every state, even when the container holding these
		// buttons is hidden.
		h.setTag(R.id.btn_action, order);
		h.setTag(R.id.btn_order_do_test, order);
		h.setTag(R.id.btn_detail, order);
		
		h.setOnClickListener(R.id.btn_action, listener);
		h.setOnClickListener(R.id.btn_order_do_test, listener);
		h.setOnClickListener(R.id.btn_detail, listener);
	}
}
