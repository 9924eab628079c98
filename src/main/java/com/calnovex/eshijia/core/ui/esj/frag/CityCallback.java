package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.ResponseCallback;
import com.calnovex.eshijia.core.model.response.TaggedResponse;

/**
 * Loads cities. loadingCities is true while the request runs and false afterwards, whatever the
 * result.
 */
final class CityCallback implements ResponseCallback {

	final CityFrag frag;

	CityCallback(CityFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onStart() {
		frag.loadingCities = true;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onSuccess(Object object) {
		TaggedResponse resp = (TaggedResponse) object;
		// A failed response still hides the loading view in onFinish.
		if (!resp.success)
			return;

		frag.loadCities();
	}

	@Override
	public final void onFinish() {
		frag.hideLoading();
		frag.loadingCities = false;
	}

}
