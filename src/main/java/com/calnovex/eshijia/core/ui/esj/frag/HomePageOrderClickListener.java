/*
 * Handles the order button on a home page news row. It logs an event, then starts order creation
 * for the car related to the News item stored as the clicked view's tag.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.view.View;

import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.util.Analytics;

import java.util.HashMap;

final class HomePageOrderClickListener implements View.OnClickListener {

	final HomePageFrag frag;
	
	HomePageOrderClickListener(HomePageFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onClick(View v) {
    	HashMap<String, String> map = new HashMap<String, String>();  
    	map.put("home_order", "首页预约");
    	Analytics.trackEvent("ESJ_0009",map);
    	
		// The clicked view's tag must hold a News, or this cast fails.
		News news = (News) v.getTag();
		OrderCreaterFrag.startWithCar(frag.hostActivity, news.relatedCar);
	}

}
