/*
 * Performs one request off the main thread and reports its progress on the main thread. doRequest
 * checks connectivity, calls the listener, and posts BEGIN, then SUCCESS or ERROR, then END.
 * handleMessage turns each message into the matching callback. Messages from one thread arrive in
 * the order sent, so onStart comes first and onFinish last.
 */
package com.android.util.net.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtil;
import com.android.util.log.Logger;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.exception.ErrorType;
import com.android.util.net.exception.NetException;
import com.android.util.net.http.RequestListener;
import com.android.util.net.request.NetRequest;

/**
 * 
 * Description: the request handler
 */
public final class RequestHandler extends Handler implements Cancellable, Runnable {
    private static final int MSG_BEGIN = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_END = 4;

    private NetRequest request;
    private RequestListener listener;

    public RequestHandler(NetRequest request, RequestListener listener) {
        // Binding to the main looper makes every callback run on the UI thread, whatever thread
        // calls doRequest.
        super(Looper.getMainLooper());
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        request.cancel();
        // With request null, handleMessage drops anything still posted by a running doRequest.
        request = null;

        if (hasMessages(MSG_BEGIN)) {
            removeMessages(MSG_BEGIN);
        }

        if (hasMessages(MSG_SUCCESS)) {
            removeMessages(MSG_SUCCESS);
        }

        if (hasMessages(MSG_END)) {
            removeMessages(MSG_END);
        }

        if (hasMessages(MSG_ERROR)) {
            removeMessages(MSG_ERROR);
        }
    }

    public final Object doRequest() {
        Logger.log("NetClient", "[---------------request  start]");
        sendEmptyMessage(MSG_BEGIN);
        Object objRet = null;

        // Without connectivity the listener is never called, and a NoConnection NetException is
        // posted as the error.
        if (!NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
        	NetException e = new NetException(ErrorType.NoConnection);
            Logger.log("NetClient", "[---------------request  fail, network is not avalible]");
            sendMessage(obtainMessage(MSG_ERROR, e));
        } else {
            try {
                // This value becomes both onSuccess's argument and doRequest's return value.
                objRet = listener.execute(request);
                Logger.log("NetClient", "[---------------request  success]");
                sendMessage(obtainMessage(MSG_SUCCESS, objRet));
            } catch (NetException e) {
                Logger.log("NetClient", "[---------------request  fail, e="+e+"]");
                e.printStackTrace();
                sendMessage(obtainMessage(MSG_ERROR, e));
            } catch (Exception e) {
                Logger.log("NetClient", "[---------------request  fail, e="+e+"]");
                e.printStackTrace();
                sendMessage(obtainMessage(MSG_ERROR, e));
            }
        }

        Logger.log("NetClient", "[---------------request  end]");
        // Sent on every path, so onFinish follows onError as well as onSuccess.
        sendEmptyMessage(MSG_END);
        return objRet;
    }

    @Override
    public final void handleMessage(Message message) {
        if (request == null || request.isCancelled()) {
            return;
        }

        ResponseCallback callback = request.getCallback();
        if (callback == null) {
            Logger.log("NetClient", "callback ==null");
            return;
        }
        switch (message.what) {
            case MSG_BEGIN:// request begin
                callback.onStart();
                break;
            case MSG_END:// request end
                callback.onFinish();
                break;
            case MSG_SUCCESS:
                callback.onSuccess(message.obj);
                break;
            case MSG_ERROR:// request error
                // The error object rides in message.obj but is not passed to onError.
                callback.onError();
                break;
        }
    }

    @Override
    public final void run() {
        // Lets the handler run on a plain thread or executor without AsyncNetTask.
        doRequest();
    }

}
