/*
 * Splits a URL's query into a map of decoded key-value pairs, returning an empty map when there is
 * nothing usable.
 */
package com.android.util.text;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class UrlParser {

	/**
	 * 从Url中解析参数，key，value都经过URLDecoder解码
	 *
	 * **/
	public static Map<String, String> parseQuery(String url) {
		if (url == null || TextUtil.isBlank(url)){
			return new HashMap<String, String>();
		}
		int start = url.indexOf('?');
		// A '?' at index 0 also yields an empty map, so "?a=1" gives none.
		if (start <= 0) {
			return new HashMap<String, String>();
		} else {
			Map<String, String> map = new HashMap<String, String>();
			String query = url.substring(start + 1);
			String[] entrys = query.split("&");
			for (int i = 0; i < entrys.length; i++) {
				String entry = entrys[i];
				// Pairs need exactly one '=' with text after it: "a", "a=" and "a=b=c" are
				// dropped.
				String[] kv = entry.split("=");
				if (kv.length == 2) {
					String key = kv[0];
					String value = kv[1];
					if (!TextUtil.isBlank(key)) {
						try {
							key = URLDecoder.decode(key.trim(), "UTF-8");
							// Decoding turns '+' into a space; a malformed % escape throws and
							// drops only that pair.
							value = URLDecoder.decode(value.trim(), "UTF-8");
							if (!TextUtil.isBlank(key) && !TextUtil.isBlank(value)) {
								// Duplicate keys keep the last value, and a value decoding to
								// "null" is skipped.
								map.put(key, value);
							}
						} catch (UnsupportedEncodingException | IllegalArgumentException e) {
						}
					}
				}
			}
			return map;
		}
	}
}
