/*
 * Holds a response's status, body bytes and headers. The charset comes from Content-Type when
 * headers are present and is UTF-8 otherwise.
 */
package com.android.util.net.response;

import com.android.util.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Represents an HTTP response.
 */
public final class NetResponse {
	/** HTTP status code. */
	public final int statusCode;

	/** Response body. */
	public final byte[] body;

	/** Response headers. */
	public final Map<String, String> headers;

	public final boolean streaming;

	/** charset */
	public String charset = "UTF-8";

	public NetResponse(int statusCode, byte[] body, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.body = body;
		this.headers = headers;
		this.streaming = false;
		if(headers != null && !headers.isEmpty()) {
			charset = HttpResponseConverter.getCharset(headers);
		}
	}

	public final String getBodyString() {
		String strResp = null;
		if (body == null) {
			return strResp;
		}
		try {
			// An unknown charset name falls back to the platform default instead of failing, and
			// the whole decoded body is logged.
			strResp = new String(body, charset);
		} catch (UnsupportedEncodingException e) {
			strResp = new String(body);
		}

		Logger.log("NetClient", strResp);
		return strResp;
	}
}
