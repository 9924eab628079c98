/*
 * Handles a tap on a home page news row. It logs an analytics event, then opens the item's web
 * content, together with its related car, in a WebViewFrag hosted by SimpleFragAct.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.util.Analytics;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.HashMap;

final class HomePageNewsClickListener implements AdapterView.OnItemClickListener {

	final HomePageFrag frag;
	
	HomePageNewsClickListener(HomePageFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The event is logged before the content check, so taps on rows without content are still
    	// counted.
    	HashMap<String, String> map = new HashMap<String, String>();  
    	map.put("home_news", "首页资讯");
    	Analytics.trackEvent("ESJ_0009",map);
    	
		News news = (News) frag.newsAdapter.getItem(position);
		// A row whose contentH5 is null or empty does nothing beyond the event.
		if (TextUtils.isEmpty(news.contentH5))
			return;

		// UrlUtils puts the host in front of the content path before it is passed with the related
		// car.
		Bundle args = WebViewFrag.newCarArgs(
				UrlUtils.prependHost(news.contentH5), news.relatedCar);
		
		// A null title becomes an empty string.
		String title = news.title != null ? news.title : "";
		
		FragmentSpec spec = new FragmentSpec(title, WebViewFrag.class,
				args);
		SimpleFragAct.start(frag.hostActivity, spec);
	}

}
