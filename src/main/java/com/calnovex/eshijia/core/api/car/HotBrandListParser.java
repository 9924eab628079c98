/*
 * Parses the hot brand list through CarJsonParser.parseBrand into a BrandListResponse, keeping
 * server order.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.BrandCache;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.model.response.BrandListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses brands and publishes a separate copy to BrandCache, so later changes to the response list
 * do not affect it.
 */
final class HotBrandListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final BrandListResponse response = new BrandListResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final JSONArray list = data.optJSONArray("list");
				if (list != null && list.length() > 0) {
					for (int i = 0; i < list.length(); i++) {
						final JSONObject item = list.optJSONObject(i);
						response.brands.add(CarJsonParser.parseBrand(item));
					}
				}
				// Assigned whenever data is present, so a reply with an empty or missing list sets
				// the cache to an empty list rather than keeping the earlier brands. A failed
				// reply or missing data leaves the cache untouched.
				BrandCache.hotBrands = new ArrayList<CarBrand>(response.brands);
			}
		}
		return response;
	}

}
