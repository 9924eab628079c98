package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.model.response.FlagResponse;

/**
 * On success the response count is read, but it is not used.
 */
final class ModelDetailCallback extends NoOpCallback {

	final ModelDetailFrag frag;

	ModelDetailCallback(ModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onSuccess(Object object) {
		FlagResponse resp = (FlagResponse) object;
		if (resp.success) {
			int count = resp.driveCount;
		}
	}
}
