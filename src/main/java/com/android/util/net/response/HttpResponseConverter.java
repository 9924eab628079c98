/*
 * Adapts an HttpURLConnection to the Apache HttpResponse model and reads the charset from a
 * Content-Type header. toHttpResponse reads the status, attaches the body stream through
 * buildEntity and copies the headers. Any failure is rethrown unchecked through sneakyThrow.
 */
package com.android.util.net.response;

import com.android.util.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;

/**
 * Converter helper class
 */
public final class HttpResponseConverter {
	/**
	 * Returns the charset specified in the Content-Type of this header, or UTF-8 if none can be found.
	 */
	public static String getCharset(Map<String, String> headers) {
		// Lookup is by exact key, and the map must not be null.
		String contentType = headers.get(HTTP.CONTENT_TYPE);
		String defCharset = HTTP.UTF_8;
		if (contentType != null) {
			String[] params = contentType.split(";");
			// Starts at 1 to skip the media type. For "text/html; charset=GBK" the second part
			// splits into charset and GBK, so GBK is returned. The name match is case-sensitive
			// and quotes stay in the value.
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=");
				if (pair.length == 2) {
					if (pair[0].equals("charset")) {
						return pair[1];
					}
				}
			}
		}

		return defCharset;
	}

	@SuppressWarnings("deprecation")
	public static HttpResponse toHttpResponse(HttpURLConnection urlConnection) {
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		try {
			int responseCode = urlConnection.getResponseCode();
			Logger.log("NetClient", "reposeCode=" + responseCode);
			if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
			}
			StatusLine responseStatus = new BasicStatusLine(protocolVersion, urlConnection.getResponseCode(),
					urlConnection.getResponseMessage());
			
			BasicHttpResponse response = new BasicHttpResponse(responseStatus);
			// Parse data
			response.setEntity(buildEntity(urlConnection));

			// Parse headers
			for (Entry<String, List<String>> header : urlConnection.getHeaderFields().entrySet()) {
				// Status line returns null as a key
				// but the default httpResponse already has one!
				if (header.getKey() != null) {
					// Only the first value of each header is kept, so repeated headers collapse to
					// one.
					Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
					response.addHeader(h);
				}
			}

			return response;
		} catch (Throwable e) {
			// sneakyThrow never returns normally; this throw only satisfies the compiler, and the
			// original exception reaches the caller unwrapped.
			throw sneakyThrow(e);
		}
	}

	private static HttpEntity buildEntity(HttpURLConnection connection) {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream;
		try {
			inputStream = connection.getInputStream();
		} catch (IOException ioe) {
			// getInputStream throws for error statuses such as 404, so the error stream supplies
			// the body; it can be null when there is none.
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		// -1 when the server gave no length.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
