package com.android.util.net.callback;

/**
 * The Callback is used to report the progress of the request
 */
public interface ProgressCallback {

}
