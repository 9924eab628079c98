/*
 * Parses a car model detail reply, copying the test-drive count and the full flag onto both the
 * parsed car and the FlagResponse.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.FlagResponse;

import org.json.JSONObject;

final class CarInfoParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final FlagResponse response = new FlagResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				final CarModel car = CarModel.fromJson(data.optJSONObject("car"));
				final int count = data.optInt("driveCount");
				// Only an isFull value of exactly 1 means full. A value of 0, any other number or
				// a missing field gives false.
				final boolean full = data.optInt("isFull") == 1;
				car.testDriveCount = count;
				car.unavailable = full;
				response.driveCount = count;
				response.full = full;
			}
		}
		return response;
	}

}
