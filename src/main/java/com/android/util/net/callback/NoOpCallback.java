/*
 * Implements each of the four ResponseCallback hooks with an empty body, so every event is
 * ignored.
 */
package com.android.util.net.callback;

public class NoOpCallback implements ResponseCallback {

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onError() {

	}

}
