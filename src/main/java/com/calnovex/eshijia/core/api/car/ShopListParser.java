/*
 * Builds an OptionListResponse and, on success, turns each element of data.list into a Shop
 * through Shop.fromJson, appending each one to the response's shops. A failed answer, a missing
 * data object or an empty list leaves shops as constructed.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.model.response.OptionListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the shops near a place, in the order the server sends them.
 */
final class ShopListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final OptionListResponse response = new OptionListResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final JSONArray list = data.optJSONArray("list");
				if (list != null && list.length() > 0) {
					for (int i = 0; i < list.length(); i++) {
						response.shops.add(Shop.fromJson(list.optJSONObject(i)));
					}
				}
			}
		}
		return response;
	}

}
