/*
 * Parses the ad banner list into a BannerListResponse and, on success, replaces the stored banners
 * through CarService.saveBanners.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.core.model.response.BannerListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class BannerListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final BannerListResponse response = new BannerListResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final JSONArray list = data.optJSONArray("list");
				if (list != null && list.length() > 0) {
					BannerItem item;
					for (int i = 0; i < list.length(); i++) {
						item = BannerItem.fromJson(list.optJSONObject(i));
						response.banners.add(item);
					}
				}
				// Runs whenever a data object is present, even with an empty or missing list, so
				// such a reply clears the stored banners and leaves none.
				CarService.saveBanners(response.banners);
			}
		}
		return response;
	}

}
