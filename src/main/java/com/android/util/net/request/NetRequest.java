/*
 * Holds everything needed to send one HTTP request: the method, path, headers, form values,
 * timeouts, and the callback and parser that receive the result. buildBody form-urlencodes the
 * values and records the plain text. For a POST with encryption turned on, it then encrypts the
 * bytes with triple DES in CBC mode. decrypt applies the matching inverse to response bytes when
 * encrypted responses are on. parseResponse hands a finished NetResponse to the parser given at
 * construction, and cancel marks the request and drops both callbacks.
 */
package com.android.util.net.request;

import android.text.TextUtils;

import com.android.util.net.callback.ProgressCallback;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.crypto.EncryptionType;
import com.android.util.net.http.HttpInvoker;
import com.android.util.net.response.NetResponse;
import com.android.util.net.response.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;

/**
 * 网络请求
 */
public class NetRequest {

    /**
     * GET unless setMethod is called; buildBody encrypts only POST bodies.
     */
    private RequestMethod method = RequestMethod.GET;
    private String path;
    private Map<String, String> headers = new HashMap<String, String>();
    /**
     * Created by the first putValue, so it stays null for a request with no values, and buildBody
     * then returns null.
     */
    private Map<String, Object> values;
    private boolean encryptBody;
    private boolean encryptedResponse;
    private EncryptionType encryptionType;

    /**
     * Default encoding of the request values.
     */
    private final String defaultEncoding = "UTF-8";
    /**
     * Charset used to turn the encoded bytes back into the requestBody string; the bytes
     * themselves are built with defaultEncoding.
     */
    private String encoding = "UTF-8";
    private String userAgent = "NetClient_Android";

    private SSLSocketFactory sslSocketFactory;
    private int retryCount;
    private ResponseCallback callback;

    private ProgressCallback progressCallback;
    private boolean cancelled;
    private ResponseParser dataParser;
    private HttpInvoker httpInvoker;

    private String tag;
    private int connectTimeout = 8000;
    private int readTimeout = 8000;
    
    /**
     * Key material for both directions, taken as bytes in the platform default charset.
     * DESedeKeySpec needs at least 24 of them or throws InvalidKeyException. When empty, nothing
     * is encrypted or decrypted.
     */
    private String encryptionKey;

    public NetRequest(String path, ResponseCallback callback, ResponseParser dataParser) {
        this.path = path;
        this.callback = callback;
        this.dataParser = dataParser;
        // Built from the identity hash, so a hashCode of 12345678 gives the tag request-12345678.
        this.tag = "request-" + this.hashCode();
    }

    public final NetRequest setMethod(RequestMethod method) {
        this.method = method;
        return this;
    }

    /**
     * A repeated key replaces the earlier value, and because this is a HashMap the order of pairs
     * in the body is not fixed.
     */
    public final NetRequest putValue(String key, Object value) {
        if (values == null) {
            values = new HashMap<String, Object>();
        }

        values.put(key, value);
        return this;
    }

    /**
     * Replaces the whole map instead of merging, keeping the caller's map object itself.
     */
    public final NetRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public final RequestMethod getMethod() {
        return method;
    }

    public final String getPath() {
        return path;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final Map<String, Object> getValues() {
        return values;
    }

    /**
	 * @return the parsed result
	 */
	public final Object parseResponse(NetResponse response) throws JSONException {
		if (dataParser == null) {
			throw new NullPointerException("DataParser is null");
		}

		return dataParser.parse(response);
	}

	/**
	 * Returns src unchanged unless encrypted responses are on, the type is DES3, the key is
	 * non-empty and src has bytes. Otherwise it decrypts with the same key and IV that buildBody
	 * uses, and padding or key errors reach the caller as the declared exceptions.
	 */
	public final byte[] decrypt(byte[] src) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		if (this.encryptedResponse && this.encryptionType != null) {
			switch (this.encryptionType) {
			case DES3:
				if (!TextUtils.isEmpty(encryptionKey) && src != null && src.length != 0) {
					DESedeKeySpec dks = new DESedeKeySpec(encryptionKey.getBytes());
					SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
					SecretKey key = keyFactory.generateSecret(dks);
					Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
					cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("01234567".getBytes()));
					src = cipher.doFinal(src);
				}
				break;
			}
		}

		return src;
	}

    public final String getEncoding() {
        return encoding;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final ResponseCallback getCallback() {
        return callback;
    }

    public final ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final String getTag() {
        return tag;
    }

    public final HttpInvoker getHttpInvoker() {
        return httpInvoker;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getReadTimeout() {
        return readTimeout;
    }

	public final byte[] buildBody() throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// With no values the result is null, so no body is sent and requestBody keeps its earlier
		// value.
		byte[] body = null;
		if (values != null && !values.isEmpty()) {
			body = encodeValues(values, defaultEncoding);
		}

		if (body != null) {
			// Captured before encryption so getRequestBody shows readable text rather than
			// ciphertext.
			requestBody = new String(body, encoding);
			if (encryptBody && RequestMethod.POST.equals(method) && encryptionType != null) {
				switch (encryptionType) {
				case DES3:
					if (!TextUtils.isEmpty(encryptionKey) && body != null && body.length != 0) {
						DESedeKeySpec dks = new DESedeKeySpec(encryptionKey.getBytes());
						SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
						SecretKey key = keyFactory.generateSecret(dks);
						Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
						cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("01234567".getBytes()));
						// PKCS5 padding rounds up to the next multiple of 8 bytes: a 13-byte body
						// becomes 16 bytes, and a 16-byte body becomes 24.
						body = cipher.doFinal(body);
					}
					break;
				}
			}
		}

		return body;
	}

    /**
     * Converts <code>params</code> into application/x-www-form-urlencoded bytes.
     */
    private static byte[] encodeValues(Map<String, Object> params, String paramsEncoding) {
    	// Each pair is written as key=value followed by '&', and the last '&' is trimmed
    	// afterwards. For {a="x y", n=5} this gives a=x+y&n=5 or n=5&a=x+y, depending on map
    	// order.
    	final StringBuilder encodedParams = new StringBuilder();

        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
            	encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
            	encodedParams.append('=');
            	
            	Object val = entry.getValue();
            	// Only String values are URL-encoded; other values go in through their toString
            	// text unencoded, and a null value becomes the text null.
            	if (val != null && val instanceof String) {
            		encodedParams.append(URLEncoder.encode((String) val, paramsEncoding));
            	} else {
            		encodedParams.append(val);
            	}
            	encodedParams.append("&");
            }
            // The map must not be empty, or this index is -1 and throws; buildBody checks isEmpty
            // before calling.
            encodedParams.deleteCharAt(encodedParams.length() - 1);

            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

 // Request body (before encryption) as a string.
    protected String requestBody;
    public final String getRequestBody() {
        return requestBody;
    }

    /**
     * With the callbacks cleared, a result that arrives afterwards has no receiver, and
     * RequestHandler also checks isCancelled before each callback.
     */
    public final void cancel() {
        cancelled = true;
        callback = null;
        progressCallback = null;
    }

    @Override
    public String toString() {
        return "NetRequest [method="
                + method + ", path="
                + path + ", headers="
                + headers + ", values="
                + values + ", defEncoding="
                + defaultEncoding + ", encoding="
                + encoding + ", userAgent="
                + userAgent + ", mSslSocketFactory="
                + sslSocketFactory + ", mRetryCount="
                + retryCount + ", mCallback="
                + callback + ", mProgressCallBack="
                + progressCallback + ", isCancled="
                + cancelled + ", httpInvoker="
                + httpInvoker + ", tag="
                + tag + ", mConnTimeOut="
                + connectTimeout + ", mReadTimeOut="
                + readTimeout + "]";
    }
}
