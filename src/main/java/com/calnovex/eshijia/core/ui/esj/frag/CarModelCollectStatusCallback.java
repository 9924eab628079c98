/*
 * Syncs the favorite button and the model's collected flag with the server's status. As a
 * NoOpCallback it overrides only onSuccess, and an unsuccessful reply changes nothing.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.user.response.FlaggedResponse;

final class CarModelCollectStatusCallback extends NoOpCallback {
	final CarModelDetailFrag frag;

	CarModelCollectStatusCallback(CarModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onSuccess(Object response) {
		FlaggedResponse res = (FlaggedResponse) response;

		if (res.success) {
			frag.carModel.collected = res.collected;
			frag.favoriteButton.setSelected(res.collected);
		}
	}
}
