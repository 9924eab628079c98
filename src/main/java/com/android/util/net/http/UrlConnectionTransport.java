/*
 * Sends a NetRequest over HttpURLConnection and returns the HttpResponse that
 * HttpResponseConverter builds from the connection. Methods other than POST carry their parameters
 * as a URL-encoded query string; POST writes the bytes from request.buildBody. Timeouts, method,
 * caching, an optional SSL socket factory and headers are all set before any body is written,
 * because HttpURLConnection rejects request settings once connected. Accept-Encoding gzip is set
 * last on every request, so it replaces any value the caller gave.
 */
package com.android.util.net.http;

import com.android.util.log.Logger;
import com.android.util.net.request.NetRequest;
import com.android.util.net.request.RequestMethod;
import com.android.util.net.response.HttpResponseConverter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;

public final class UrlConnectionTransport implements HttpInvoker
{

	/**
	 * 设置header
	 */
	private static void applyHeaders(NetRequest request, HttpURLConnection con, Map<String, String> headers)
	{
		if (headers != null && !headers.isEmpty())
		{
			// set headers which specified by caller
			for (Map.Entry<String, String> entry : headers.entrySet())
			{
				// Caller headers go first, so the defaults below can check for or override them.
				con.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}

		// default content-type
		if (request.getMethod() == RequestMethod.POST && (headers == null || !headers.containsKey("Content-Type")))
		{
			// The form content type is only a default. It is used for POST when the caller
			// supplied no Content-Type key.
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		}
		// accept gzip content
		con.setRequestProperty("Accept-Encoding", "gzip");

	}

	/**
	 * 处理请求并返回结果
	 */
	@Override
	public final HttpResponse send(NetRequest request) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		try
		{
			RequestMethod method = request.getMethod();
			String encoding = request.getEncoding();
			Map<String, Object> params = request.getValues();
			Map<String, String> headers = request.getHeaders();
			String url = request.getPath();
			if (method != RequestMethod.POST)
			{// get方式的数据拼接在url后面
				// For example, with UTF-8, {q: "a b", n: 5} becomes url?q=a+b&n=5. Keys and String
				// values are encoded; other values are appended unencoded in their string form.
				// Pairs follow the map's iteration order.
				StringBuilder builder = new StringBuilder(url);
				if (params != null && !params.isEmpty())
				{
					builder.append("?");
					for (Map.Entry<String, Object> param : params.entrySet())
					{
						builder.append(URLEncoder.encode(param.getKey(), encoding));
						builder.append("=");
						Object v = param.getValue();
						if (v != null && v instanceof String)
						{
							builder.append(URLEncoder.encode((String) v, encoding));
						}
						else
						{
							builder.append(v);
						}
						builder.append("&");
					}
					// Removes the trailing & left by the last pair.
					builder.deleteCharAt(builder.length() - 1);
				}
				url = builder.toString();
			}
			// openConnection does not connect yet, so the settings below still apply.
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			// set timeouts
			con.setConnectTimeout(request.getConnectTimeout());
			con.setReadTimeout(request.getReadTimeout());
			con.setRequestMethod(request.getMethod().value);// POST&GET
			con.setUseCaches(false);
			con.setDoInput(true);// 是否从HttpUrlConnection读入
			SSLSocketFactory factory = request.getSslSocketFactory();
			// The cast holds because an https URL opens an HttpsURLConnection. Without a factory
			// on the request, the platform default is kept.
			if (url.startsWith("https") && factory != null)
			{
				((HttpsURLConnection) con).setSSLSocketFactory(factory);
			}
			applyHeaders(request, con, headers);
			if (request.getMethod() == RequestMethod.POST)
			{
				byte[] body = request.buildBody();
				if (body != null)
				{
					// Output is enabled only when there is a body, so a POST with a null body
					// sends none.
					con.setDoOutput(true);
					DataOutputStream dos = new DataOutputStream(con.getOutputStream());
					dos.write(body);
					dos.flush();
					dos.close();
				}
			}
			StringBuffer startBuffer = new StringBuffer();
			startBuffer.append("[........." + request.getTag() + "....start").append("\n");
			startBuffer.append("url=" + url).append("\n");
			startBuffer.append("method=" + method).append("\n");
			startBuffer.append("headers=" + headers).append("\n");
			startBuffer.append("params=" + params).append("\n");
			startBuffer.append("提交数据=" + request.getRequestBody()).append("\n");
			startBuffer.append("encoding=" + encoding).append("\n");
			Logger.log("NetClient", startBuffer.append("........." + request.getTag() + "......end]").toString());
			// Hands the connection to HttpResponseConverter and returns its result.
			return HttpResponseConverter.toHttpResponse(con);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Printed, then rethrown unchanged; precise rethrow lets this compile against the
			// declared throws list.
			throw e;
		}
	}
}
