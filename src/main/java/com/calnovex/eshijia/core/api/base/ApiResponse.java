/*
 * Reads the status and paging fields shared by server replies. A null JSON leaves every field at
 * its default, so success stays false.
 */
package com.calnovex.eshijia.core.api.base;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ApiResponse implements Serializable {

	public int errorCode;
	public boolean success;
	public String errorMessage;
	public int totalPage;
	public int currentPage;
	public int pageSize;

	public ApiResponse(final JSONObject json) {
		if (json != null) {
			errorCode = json.optInt("errorCode");
			// Only error code 0 counts as success. A reply missing errorCode reads as 0 and so
			// also counts as success.
			success = errorCode == 0;
			errorMessage = json.optString("errorMessage");
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final JSONObject page = data.optJSONObject("pageInfo");
				if (page != null) {
					final String current = page.optString("currentPage");
					final String size = page.optString("pageSize");
					totalPage = page.optInt("totalPage");
					// Paging numbers are read as text, so both 3 and "3" give 3. An empty or
					// missing value gives 0, and non-numeric text makes Integer.valueOf throw
					// NumberFormatException.
					currentPage = TextUtils.isEmpty(current) ? 0 : Integer.valueOf(current);
					pageSize = TextUtils.isEmpty(size) ? 0 : Integer.valueOf(size);
				}
			}
		}

	}
}
