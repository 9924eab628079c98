/*
 * Used by CarService.getCities. Each city entry becomes a BrandGroup that holds its plates as
 * Notice objects, in server order.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.car.model.BrandGroup;
import com.calnovex.eshijia.core.api.car.model.Notice;
import com.calnovex.eshijia.core.model.response.TaggedResponse;
import com.calnovex.eshijia.util.UrlUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses service cities with their plates, records the data version, and stores the cities.
 */
final class ServiceCityListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final TaggedResponse response = new TaggedResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				// A missing version gives an empty string.
				response.version = data.optString("version");
				final JSONArray list = data.optJSONArray("list");
				if (list != null && list.length() > 0) {
					JSONObject cityJson;
					BrandGroup brandGroup;
					for (int i = 0; i < list.length(); i++) {
						cityJson = list.optJSONObject(i);
						brandGroup = new BrandGroup();
						// Missing fields fall back to the defaults of optInt, optString and
						// optLong: 0, empty text and 0.
						brandGroup.id = cityJson.optInt("id");
						brandGroup.name = cityJson.optString("name");
						brandGroup.spaceTime = cityJson.optLong("spaceTime");
						JSONArray plates = cityJson.optJSONArray("plate");
						if (plates != null && plates.length() > 0) {
							JSONObject plate;
							Notice notice;
							for (int j = 0; j < plates.length(); j++) {
								plate = plates.optJSONObject(j);
								notice = new Notice();
								notice.id = plate.optInt("id");
								notice.brandId = plate.optInt("brandId");
								notice.desc = plate.optString("desc");
								notice.type = plate.optInt("type");
								// Plate images go through UrlUtils.prependAltHost, so the stored
								// pic is what that method returns, not the raw value.
								notice.pic = UrlUtils.prependAltHost(plate.optString("pic"));
								notice.title = plate.optString("title");
								brandGroup.plates.add(notice);
							}
						}
						// A city with no plate array is still added, with an empty plate list.
						response.cities.add(brandGroup);
					}
				}
				// Runs whenever data is present, so a reply with an empty list replaces the stored
				// cities with none. The version is kept only on the response.
				CarService.saveBrandGroups(response.cities);
			}
		}
		return response;
	}

}
