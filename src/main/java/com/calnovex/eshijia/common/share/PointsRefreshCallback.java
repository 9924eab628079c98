/*
 * Handles the server reply to the share-reward request sent by ShareComponent.onComplete: a
 * successful ApiResponse triggers a broadcast asking for the user's points to be refreshed.
 */
package com.calnovex.eshijia.common.share;

import android.content.Context;
import android.content.Intent;

import com.android.util.net.callback.ResultCallback;
import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.core.api.base.ApiResponse;

final class PointsRefreshCallback extends ResultCallback {
	
	final ShareComponent owner;

	PointsRefreshCallback(ShareComponent owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Object json) {
		// Expects the parser to deliver an ApiResponse; any other type throws ClassCastException.
		ApiResponse response = (ApiResponse) json;
		if (response.success) {
			Context context = AppConfig.getContext();
			if (context != null) {
				context.sendBroadcast(new Intent(
						"com.calnovex.eshijia.intent.action.user.refreshPoints"));
			}
		}
	}

}
