/*
 * Reports a failed request, with an optional ErrorType and the NetResponse that was received, if
 * any. Both are public fields. The no-argument and cause-only constructors leave both fields null.
 */
package com.android.util.net.exception;

import com.android.util.net.response.NetResponse;

/**
 * The exception that is thrown when the request fails
 * 
 */
@SuppressWarnings("serial")
public final class NetException extends Exception
{
	public ErrorType type;
	public NetResponse response;

	public NetException()
	{

	}

	public NetException(ErrorType type)
	{
		// Uses the type's message as the detail message. Constructors that take a cause rely
		// instead on Throwable's default message built from that cause.
		this(type.message);
		this.type = type;
	}

	public NetException(Throwable throwable)
	{
		super(throwable);
	}

	public NetException(ErrorType type, NetResponse response, Throwable throwable)
	{
		this(throwable);
		this.type = type;
		this.response = response;
	}

	public NetException(ErrorType type, Throwable throwable)
	{
		this(type, null, throwable);
	}

	private NetException(String detailMessage)
	{
		super(detailMessage);
	}

}
