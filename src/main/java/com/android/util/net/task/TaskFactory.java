package com.android.util.net.task;

import com.android.util.net.request.NetRequest;

/**
 * 
 * Description: The Net Task Factory
 */
public interface TaskFactory {
    /**
     * Starts the request and returns a handle for cancelling it.
     */
    Cancellable start(NetRequest request);
}
