/*
 * Builds a ScoreResponse from the answer and reads data.score only when the answer reports
 * success. The parsed double is narrowed to a float.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.model.response.ScoreResponse;

import org.json.JSONObject;

/**
 * Reads a model's average score; a missing score stays 0.
 */
final class ScoreParser extends JsonResponseParser {

	@Override
	public final Object parseJson(final JSONObject json) {
		final ScoreResponse response = new ScoreResponse(json);
		if (response.success) {
			final JSONObject data = json.optJSONObject("data");
			if (data != null) {
				// The fallback of 0 also covers a score that cannot be read as a number.
				response.score = (float) data.optDouble("score", 0);
			}
		}
		return response;
	}

}
