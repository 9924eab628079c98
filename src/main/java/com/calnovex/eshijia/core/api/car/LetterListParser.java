/*
 * Parses brands grouped by initial letter into a SeriesBrandListResponse, which holds both the
 * groups and one flat brand list. It then publishes the flat list as BrandCache.allBrands.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.BrandCache;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.LetterGroup;
import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.model.response.SeriesBrandListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class LetterListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final SeriesBrandListResponse response = new SeriesBrandListResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final JSONArray list = data.optJSONArray("list");
				if (list != null && list.length() > 0) {
					JSONObject groupJson;
					LetterGroup group;
					for (int i = 0; i < list.length(); i++) {
						groupJson = list.optJSONObject(i);
						group = new LetterGroup();
						// The group's letter is also written into the pinyin field of each of its
						// brands.
						final String letter = group.letter = groupJson.optString("letter");
						// The group is added before its brands are read, so a letter with no
						// detail array still appears as an empty group.
						response.letterGroups.add(group);
						final JSONArray brands = groupJson.optJSONArray("detail");
						if (brands != null && brands.length() > 0) {
							for (int j = 0; j < brands.length(); j++) {
								final CarBrand brand = CarJsonParser.parseBrand(brands.optJSONObject(j));
								brand.pinyin = letter;
								group.brands.add(brand);
								// Each brand object is shared by its group and the flat list, so a
								// change made through one is seen in the other.
								response.brands.add(brand);
							}
						}
						// The cache receives the response list itself, not a copy, and only when
						// the list is non-empty. Unlike the hot brands, a later change to
						// response.brands shows in BrandCache.allBrands.
						BrandCache.allBrands = response.brands;
					}
				}
			}
		}
		return response;
	}

}
