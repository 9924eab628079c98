/*
 * Defines the transport step: send one NetRequest and return an Apache HttpResponse. The throws
 * list lets implementations pass I/O, java.security and javax.crypto failures up unchanged.
 * RequestListener wraps the non-I/O ones in a generic NetException.
 */
package com.android.util.net.http;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.HttpResponse;

import com.android.util.net.request.NetRequest;

public interface HttpInvoker {
	public HttpResponse send(NetRequest request) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;	 

}
