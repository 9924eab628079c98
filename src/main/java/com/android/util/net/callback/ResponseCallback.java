/*
 * Declares a request's result hooks: start, success with data, error and finish.
 */
package com.android.util.net.callback;

/**
 * the base Callback
 */
public interface ResponseCallback
{
	public void onStart();

	public void onSuccess(Object data);

	public void onFinish();

	public void onError();
}
