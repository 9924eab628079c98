/*
 * Handles banner taps. Every tap logs an analytics event with a fixed parameter map, then, if the
 * banner has a link, opens it in a WebViewFrag inside SimpleFragAct, titled with the banner's
 * title.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.util.Analytics;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.HashMap;

final class BannerClickListener implements View.OnClickListener {

	final BannerAdapter owner;

	BannerClickListener(BannerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		HashMap<String, String> bannerClickMap = new HashMap<String, String>();
		bannerClickMap.put("home_banner", "首页广告");
		Analytics.trackEvent("ESJ_0009", bannerClickMap);

		// The tag is set by BannerAdapter.bindView; a null tag would throw here.
		BannerItem bannerItem = (BannerItem) v.getTag();
		// An empty or null link only records the analytics event.
		if (!TextUtils.isEmpty(bannerItem.link)) {
			Bundle bundle = WebViewFrag.newUrlArgs(UrlUtils.prependHost(bannerItem.link));
			// A null title becomes an empty string for the page title.
			FragmentSpec spec = new FragmentSpec(bannerItem.title != null ? bannerItem.title : "", WebViewFrag.class,
					bundle);
			SimpleFragAct.start(v.getContext(), spec);
		}
	}

}
