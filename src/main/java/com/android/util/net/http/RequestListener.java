/*
 * Runs a NetRequest through an HttpInvoker and turns the reply into parsed data or a NetException.
 * execute runs a retry loop around performRequest, which sends once and uses readEntity to read a
 * 200 body. performRequest then decrypts that body and returns a NetResponse, or null for any
 * other status or an empty body. Cancellation is checked before each attempt, after the send,
 * after the body read and once more after the loop. Transport failures are mapped to ErrorType
 * values, and parsing is left to the request's parseResponse.
 */
package com.android.util.net.http;

import android.os.SystemClock;

import com.android.util.log.Logger;
import com.android.util.misc.ConcatGzipInputStream;
import com.android.util.net.buffer.BufferPool;
import com.android.util.net.exception.ErrorType;
import com.android.util.net.exception.NetException;
import com.android.util.net.request.NetRequest;
import com.android.util.net.response.NetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络返回结果解析类
 * 
 */
public final class RequestListener
{

	protected final HttpInvoker transport;

	protected final BufferPool bufferPool;

	/**
	 * The public constructor passes this value to the BufferPool as its size limit.
	 */
	private static int bufferSize = 4096;

	public RequestListener(HttpInvoker transport)
	{
		this(transport, new BufferPool(bufferSize));
	}

	private RequestListener(HttpInvoker transport, BufferPool bufferPool)
	{
		this.transport = transport;
		this.bufferPool = bufferPool;
	}

	/***
	 * 将http返回的头部信息转换成map格式
	 * 
	 * @return 携带头部信息的map
	 */
	private static Map<String, String> toHeaderMap(Header[] headerArray)
	{
		Map<String, String> headerMap = new HashMap<String, String>();
		for (int i = 0; i < headerArray.length; i++)
		{
			// HashMap keeps one value per name, so for a repeated header the last one in the array
			// wins.
			headerMap.put(headerArray[i].getName(), headerArray[i].getValue());

		}
		return headerMap;
	}

	private static byte[] readEntity(NetRequest request, HttpEntity entity) throws IOException
	{
		InputStream inputStream = null;
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		try
		{
			inputStream = entity.getContent();
			if (inputStream == null)
			{
				// performRequest maps this exception to NetworkError, because no body has been
				// stored yet.
				throw new IOException();
			}
			Header encoding = entity.getContentEncoding();
			// Any Content-Encoding containing gzip is unwrapped, matching the Accept-Encoding gzip
			// that UrlConnectionTransport always sends.
			if (encoding != null && encoding.getValue().contains("gzip"))
			{
				inputStream = new ConcatGzipInputStream(inputStream);
			}
			byte[] buffer = new byte[1024];
			// 总长度
			long allLength = entity.getContentLength();
			int length = 0;
			// 计算已读的长度
			long readLength = 0;
			// Reads 1 KB at a time until end of stream; the whole body is kept in memory.
			while ((length = inputStream.read(buffer)) != -1)
			{
				output.write(buffer, 0, length);
				if (request != null && request.getProgressCallback() != null)
				{
					readLength += length;
					// Gives the percentage of Content-Length read so far; for example, 512 of 2048
					// bytes gives 25.
					int progress = Math.round((float) readLength * 100 / allLength);
					request.getProgressCallback();
				}
			}
			return output.toByteArray();
		}
		finally
		{
			// Cleanup runs whether or not the read succeeded. Each IOException here is ignored, so
			// it cannot replace the original exception or the returned body.
			try
			{
				entity.consumeContent();
			}
			catch (IOException e1)
			{ /* ignore */
			}
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{ /* ignore */
				}
			}
			try
			{
				output.close();
			}
			catch (IOException e)
			{ // ignore
			}
		}
	}

	/**
	 * 
	 * 执行实际的http请求并返回结果
	 */
	private NetResponse performRequest(NetRequest request) throws NetException
	{
		HttpResponse httpResponse = null;
		int statusCode = 0;
		Map<String, String> responseHeaders = new HashMap<String, String>();

		byte[] responseBody = null;
		long startTime = 0;
		try
		{
			// elapsedRealtime is monotonic, so costTime is not skewed by wall-clock changes.
			startTime = SystemClock.elapsedRealtime();
			/** 提交请求 */
			HttpInvoker actTransport = request.getHttpInvoker();
			// An invoker set on the request takes precedence over the shared transport.
			if (actTransport == null)
			{
				actTransport = transport;
			}
			httpResponse = actTransport.send(request);
			StatusLine statusLine = httpResponse.getStatusLine();
			statusCode = statusLine.getStatusCode();
			// Checked after the send, so the body of a request cancelled while waiting is never
			// read.
			if (request.isCancelled())
			{
				throw new NetException(ErrorType.RequestCanceled);
			}
			NetResponse netResponse = null;
			// Only status 200 can produce a NetResponse. Any other status returns null with empty
			// headers, and execute counts that as a failed attempt.
			if (statusCode == HttpStatus.SC_OK)
			{// 成功
				/** 结果获取 */
				responseHeaders = toHeaderMap(httpResponse.getAllHeaders());
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null)
				{
					responseBody = readEntity(request, entity);
					if (request.isCancelled())
					{
						throw new NetException(ErrorType.RequestCanceled);
					}
					/** BODY没数据 不处理 */
					if (responseBody != null && responseBody.length > 0)
					{
						/** 解密数据 */
						responseBody = request.decrypt(responseBody);
						// Built from the bytes that request.decrypt returned. A zero-length body
						// leaves netResponse null.
						netResponse = new NetResponse(statusCode, responseBody, responseHeaders);
					}
				}
				else
				{
					// A missing entity still yields no NetResponse; the log shows dataSize 0.
					responseBody = new byte[0];
				}
			}
			long elapsed = SystemClock.elapsedRealtime() - startTime;
			StringBuffer sb = new StringBuffer();
			sb.append("[........." + request.getTag() + "....start").append("\n");
			sb.append("statusCode:" + statusCode).append("\n");
			sb.append("costTime:" + elapsed + "ms").append("\n");
			sb.append("dataSize:" + (responseBody == null ? 0 : responseBody.length)).append("\n");
			sb.append("responseHeaders:" + responseHeaders).append("\n");
			if (netResponse != null)
			{
				sb.append("responseEncoding:" + netResponse.charset).append("\n");
			}
			else
			{
				// The closing marker is written here only when there is no response; otherwise
				// execute closes the block after parsing.
				sb.append("........." + request.getTag() + "......end]");
			}
			Logger.log("NetClient", sb.toString());
			return netResponse;
		}
		catch (SocketTimeoutException e)
		{
			// Both timeout types are IOExceptions, so they must be caught before the IOException
			// clause to be reported as TimeOut.
			throw new NetException(ErrorType.TimeOut, e);
		}
		catch (ConnectTimeoutException e)
		{
			throw new NetException(ErrorType.TimeOut, e);
		}
		catch (MalformedURLException e)
		{
			// Escapes as an unchecked exception, which execute's NetException handler does not
			// catch, so no retry follows.
			throw new RuntimeException("Bad URL " + request.getPath(), e);
		}
		catch (IOException e)
		{// 手机没网络或服务器挂了===服务器错误
			if (httpResponse == null)
			{// 没网络或超时
				// A null httpResponse means the send itself failed.
				throw new NetException(ErrorType.NoConnection, e);
			}
			int code = httpResponse.getStatusLine().getStatusCode();
			// With a response but no stored body the result is NetworkError. Once a body is
			// stored, the status code chooses between AuthFailureError and ServerError, both
			// carrying the response.
			if (responseBody == null)
			{
				throw new NetException(ErrorType.NetworkError, e);
			}
			NetResponse response = new NetResponse(code, responseBody, responseHeaders);
			if (code == 401 || code == 403)
			{
				throw new NetException(ErrorType.AuthFailureError, response, e);
			}
			throw new NetException(ErrorType.ServerError, response, e);
		}
		catch (NetException e)
		{
			// Rethrown as is, so the cancellation and other typed errors are not rewrapped by the
			// clause below.
			throw e;
		}
		catch (Exception e)
		{
			// The invoker's crypto and key exceptions end up here, wrapped with a null type.
			throw new NetException(e);
		}
	}

	/**
	 * 执行网络请求
	 */
	public final Object execute(NetRequest request) throws NetException
	{
		/** 参数验证 */
		if (request == null)
		{
			throw new NullPointerException("request is null");
		}

		/** 获取最大重复执行次数 */
		int count = request.getRetryCount();
		// Attempts are retries plus one, with negative values clamped. A retry count of 2 gives 3
		// attempts, and -1 gives 1.
		if (count < 0)
		{
			count = 0;
		}
		count++;

		/** 获取网络返回结果 */
		NetResponse netResponse = null;
		for (int i = 0; i < count; i++)
		{
			try
			{
				// A cancellation thrown on an early attempt is caught below. The next attempt
				// checks again, so the cancellation surfaces from the last attempt.
				if (request.isCancelled())
				{
					throw new NetException(ErrorType.RequestCanceled);
				}
				/** 发送消息 */
				netResponse = performRequest(request);
				/** 当有数据回来时，跳出循环 */
				if (netResponse != null)
				{
					// Stops at the first non-null response.
					break;
				}
			}
			catch (NetException ae)
			{
				// Earlier failures are dropped and the next attempt starts at once, with no delay.
				if (i == count - 1)
				{
					throw ae;
				}
			}
		}

		/** 返回 */
		if (request.isCancelled())
		{
			throw new NetException(ErrorType.RequestCanceled);
		}

		if (netResponse == null || netResponse.body == null)
		{
			// Reached when every attempt returned null, that is, no 200 reply with a non-empty
			// body.
			throw new NetException(ErrorType.NetworkError);
		}

		/**
		 * 解析数据
		 */
		try
		{
			Object data = request.parseResponse(netResponse);
			StringBuffer sb = new StringBuffer();
			sb.append("data:" + data).append("\n");
			// Closes the log block opened in performRequest.
			Logger.log("NetClient", sb.append("........." + request.getTag() + "......end]").toString());
			return data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// The parse exception is only printed and is not attached as the cause.
			throw new NetException(ErrorType.ParseError);
		}
	}

}
