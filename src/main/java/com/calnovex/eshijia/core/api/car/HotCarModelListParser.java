/*
 * Used by CarService.getHotCarModels, so the cars reach both the returned response and the local
 * cache.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.model.response.CarListResponse;

import org.json.JSONObject;

/**
 * Like CarModelSearchParser, but on success also replaces the stored hot car models.
 */
final class HotCarModelListParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final CarListResponse response = new CarListResponse(json);
		if (response.success) {
			CarJsonParser.fillCars(response, json);
			// Saved only on success and only after fillCars has run, so a failed reply keeps the
			// previously cached hot models.
			CarService.saveHotCarModels(response.cars);
		}
		return response;
	}

}
