package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.SimpleResponseCallback;
import com.calnovex.eshijia.core.model.response.FlagResponse;

/**
 * On success the response count is read, but neither it nor getLogTag's result is used.
 */
final class ModelDetailCallback extends SimpleResponseCallback {

	final ModelDetailFrag frag;

	ModelDetailCallback(ModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onResponse(Object object) {
		FlagResponse resp = (FlagResponse) object;
		if (resp.success) {
			int count = resp.count;
			frag.getLogTag();
		}
	}
}
