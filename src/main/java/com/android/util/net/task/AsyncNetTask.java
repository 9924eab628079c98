/*
 * Runs one request's RequestHandler on an AsyncTask background thread. Results reach the callbacks
 * through the handler's main-thread messages, not through onPostExecute.
 */
package com.android.util.net.task;

import android.os.AsyncTask;
import android.os.Build;

import com.android.util.net.http.RequestListener;
import com.android.util.net.request.NetRequest;

/**
 * 
 * Description: the task
 */
public final class AsyncNetTask extends AsyncTask<Void, Void, Object> implements Cancellable {
    private RequestHandler handler;

    public AsyncNetTask(NetRequest request, RequestListener listener) {
        handler = new RequestHandler(request, listener);
    }

    @Override
    public final void cancel() {
        if(handler != null) {
            handler.cancel();
        }
        handler = null;
        
        try {
			if (!this.isCancelled()) {
				cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    public final void execute() {
        Void[] params = new Void[0];
        
       
        
		// Above API level 10, plain execute runs tasks one at a time, so the thread pool executor
		// is chosen to let requests overlap.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			super.execute(params);
		}        
    }

    @Override
    protected final Object doInBackground(Void... paramVarArgs) {
        // handler is null after cancel, so a task cancelled before it starts does no work.
        return handler != null ? handler.doRequest() : null;
    }

}
