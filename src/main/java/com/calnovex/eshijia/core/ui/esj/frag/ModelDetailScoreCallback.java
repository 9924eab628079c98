/*
 * On a successful score response, passes the score to ModelDetailFrag.updateRating; a failed
 * response leaves the rating unchanged.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.model.response.ScoreResponse;

final class ModelDetailScoreCallback extends NoOpCallback {

	final ModelDetailFrag frag;

	ModelDetailScoreCallback(ModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public final void onSuccess(Object object) {
		ScoreResponse resp = (ScoreResponse) object;
		if (resp.success) {
			ModelDetailFrag.updateRating(frag,resp.score);
		}
	}
}
