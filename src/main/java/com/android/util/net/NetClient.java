/*
 * Gives the app one shared entry point for network requests. The first getInstance call builds a
 * UrlConnectionTransport, wraps it in a RequestListener and hands that listener to a
 * DefaultTaskFactory. execute passes each request to that factory and returns the Cancellable it
 * produces.
 */
package com.android.util.net;

import com.android.util.net.http.HttpInvoker;
import com.android.util.net.http.RequestListener;
import com.android.util.net.http.UrlConnectionTransport;
import com.android.util.net.request.NetRequest;
import com.android.util.net.task.Cancellable;
import com.android.util.net.task.DefaultTaskFactory;
import com.android.util.net.task.TaskFactory;

/**
 * 网络请求管理器
 */
public final class NetClient
{
	private TaskFactory client;

	private static volatile NetClient instance = null;

	/**
	 * Wires the default stack: a URL connection transport wrapped by RequestListener, both driven
	 * by DefaultTaskFactory.
	 */
	private NetClient()
	{
		HttpInvoker httpTransport = new UrlConnectionTransport();
		RequestListener listener = new RequestListener(httpTransport);
		client = new DefaultTaskFactory(listener);
	}

	public static NetClient getInstance()
	{
		// Double-checked locking: instance is volatile, so a thread that sees it non-null also
		// sees the fully built client. The second check stops two threads that both saw null from
		// creating two clients.
		if (instance == null)
		{
			synchronized (NetClient.class)
			{
				if (instance == null)
				{
					instance = new NetClient();
				}
			}
		}
		return instance;
	}

	/**
	 * 发送请求
	 */
	public final Cancellable execute(NetRequest request)
	{
		return client.start(request);
	}

}
