/*
 * Holds one points rule and lets it be cached as a key and JSON text pair. The key and model name
 * both come from the score-rule cache key. getValue and fromValue hand the record to
 * PointsJsonParser, one turning it into text and the other parsing text back.
 */
package com.calnovex.eshijia.core.api.car.model;

import com.android.util.model.ModelEntry;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.model.json.PointsJsonParser;

/**
 * 积分规则; stored under the score-rule cache key.
 */
public final class PointsRecord implements ModelEntry {

	public int id;
	public int points;
	public int reasonCode;
	public PointsReason reason;

	@Override
	public String getKey() {
		// Joins the cache key and the id with a bar, so id 7 gives the key followed by "|7", one
		// entry per rule.
		return CacheKey.SCORE_RULE.key + "|" + id;
	}

	@Override
	public String getValue() {
		return PointsJsonParser.pointsToJson(this);
	}

	@Override
	public long getUid() {
		return id;
	}

	@Override
	public String getModel() {
		return CacheKey.SCORE_RULE.key;
	}

	@Override
	public Object fromValue(String value) {
		return PointsJsonParser.parsePoints(value);
	}
}
