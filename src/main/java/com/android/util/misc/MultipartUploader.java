/*
 * Builds a multipart/form-data POST by hand. Each text field and then each file is written as a
 * part opened by the boundary, and the body closes with the boundary followed by two dashes. Only
 * a 200 answer's body is read back, as UTF-8 text. Any exception is printed and becomes an empty
 * result, and once opened the connection is disconnected in every outcome.
 */
package com.android.util.misc;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts text fields and files as multipart/form-data; blocking, so call it off the main thread.
 */
public final class MultipartUploader {

	private static final String BOUNDARY = "----MultipartUploader" + System.currentTimeMillis();

	/** Returns the answer's body, or "" when the upload fails or the status is not 200. */
	public String upload(String url, Map<String, String> params, Map<String, File> files) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			// The boundary in this header must match the one that separates the parts, or the
			// server cannot split them.
			con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(con.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Map.Entry<String, File> entry : files.entrySet()) {
					File file = entry.getValue();
					// A file part carries the file's own name and a generic binary type, and its
					// bytes follow the blank line.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
							+ entry.getKey() + "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					copy(new FileInputStream(file), out);
					// This CRLF ends the file's bytes so that the next boundary starts on its own
					// line.
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(con.getInputStream(), body);
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Copies in 4096-byte chunks until the end of the stream, and closes only the input; the
	 * caller's output stays open.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
