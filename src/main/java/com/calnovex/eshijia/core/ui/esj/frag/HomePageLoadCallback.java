/*
 * Network callback for the home page banner request. It works on HomePageFrag directly rather than
 * returning data.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.core.model.response.BannerListResponse;

/**
 * Shows banners on success; bannersLoading is true only while the request is in flight.
 */
final class HomePageLoadCallback implements ResponseCallback {

	final HomePageFrag frag;

	HomePageLoadCallback(HomePageFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onStart() {
		frag.bannersLoading = true;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onSuccess(Object object) {
		BannerListResponse resp = (BannerListResponse) object;
		// A failed response leaves the banners as they were, and no message is shown.
		if (!resp.success)
			return;

		// Only the success flag is checked here; the response's banners are not passed to
		// showBanners.
		frag.showBanners();
	}

	@Override
	public final void onFinish() {
		frag.bannersLoading = false;
	}
}
