package com.android.util.net.callback;

/**
 * A callback that only wants the parsed result of a successful request.
 */
public abstract class ResultCallback extends NoOpCallback {

	public abstract void onResult(Object result);

	@Override
	public void onSuccess(Object data) {
		// Only success reaches onResult; other callbacks stay as NoOpCallback has them.
		onResult(data);
	}
}
