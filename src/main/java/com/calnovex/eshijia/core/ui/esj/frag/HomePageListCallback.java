/*
 * Network callback for the home page news request. It writes its results straight into
 * HomePageFrag's fields and adapter.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.core.news.response.NewsListResponse;

/**
 * Fills the news list on success; newsLoading is true only while the request runs.
 */
final class HomePageListCallback implements ResponseCallback {

	final HomePageFrag frag;

	HomePageListCallback(HomePageFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onStart() {
		frag.newsLoading = true;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onSuccess(Object object) {
		NewsListResponse resp = (NewsListResponse) object;
		// A failed response leaves the news list as it was, and no message is shown.
		if (!resp.success)
			return;

		// The adapter's whole item list is replaced with the received list.
		frag.newsAdapter.setItems(resp.newsList);
	}

	@Override
	public final void onFinish() {
		frag.newsLoading = false;
	}
}
