/*
 * Starts each request as a new AsyncNetTask that shares one listener, and returns the task so the
 * caller can cancel it.
 */
package com.android.util.net.task;

import com.android.util.net.http.RequestListener;
import com.android.util.net.request.NetRequest;

/**
 * 
 * Description: the default task factory
 */
public final class DefaultTaskFactory implements TaskFactory {
    private RequestListener listener;

    public DefaultTaskFactory(RequestListener listener) {this.listener = listener;}

    @Override
    public final Cancellable start(NetRequest request) {
        AsyncNetTask task = new AsyncNetTask(request, listener);
        task.execute();
        return task;
    }
}
