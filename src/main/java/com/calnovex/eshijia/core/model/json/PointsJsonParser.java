/*
 * Converts points records between JSON and PointsRecord. parsePoints reads a string through
 * parsePointsObject, and pointsToJson writes id, points and the reason code back under the same
 * keys, so a record round-trips through id, points and reason.
 */
package com.calnovex.eshijia.core.model.json;

import com.calnovex.eshijia.core.api.car.model.PointsReason;
import com.calnovex.eshijia.core.api.car.model.PointsRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分记录的json解析工具类
 */
public final class PointsJsonParser {

	public static PointsRecord parsePoints(String value) {
		PointsRecord record = null;
		try {
			JSONObject json = new JSONObject(value);
			record = parsePointsObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when the string is not valid JSON.
		return record;
	}

	public static PointsRecord parsePointsObject(JSONObject json) {
		PointsRecord record = new PointsRecord();
		record.id = json.optInt("id");
		record.points = json.optInt("points");
		//积分变更原因
		record.reasonCode = json.optInt("reason");
		// The reason enum is derived from the code, and only the code is written back by
		// pointsToJson.
		record.reason = PointsReason.fromCode(record.reasonCode);
		return record;
	}

	public static String pointsToJson(PointsRecord object) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", object.id);
			json.put("points", object.points);
			json.put("reason", object.reasonCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

}
