/*
 * A response callback for JunitFrag's request whose methods all do nothing, so the reply is
 * received and discarded.
 */
package com.calnovex.eshijia.core.ui.mock;

import com.android.util.net.callback.ResponseCallback;

final class JunitCallback implements ResponseCallback
{
	final JunitFrag frag;

	JunitCallback(JunitFrag f)
	{
		this.frag = f;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(Object result)
	{
	}

	@Override
	public void onError()
	{
	}

	@Override
	public void onFinish()
	{
	}
}
