/*
 * Parses the points-rule reply into a PointsListResponse and caches the rules through
 * UserApi.saveScoreRules, where getScoreRule later looks them up.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.model.json.PointsJsonParser;
import com.calnovex.eshijia.core.api.car.model.PointsRecord;
import com.calnovex.eshijia.core.model.response.PointsListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class ScoreRuleListParser extends JsonResponseParser {

    @Override
    public Object parseJson(JSONObject obj) {
        PointsListResponse response = new PointsListResponse(obj);
        if (response.success) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                JSONArray array = data.optJSONArray("list");
                // Rules are saved only for a non-empty list, so an empty or missing list keeps the
                // rules already cached instead of wiping them.
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        // Each array element is parsed in order and appended to the response
                        // records.
                        PointsRecord record = PointsJsonParser.parsePointsObject(item);
                        response.records.add(record);
                    }
                    UserApi.saveScoreRules(response.records);
                }
            }
        }

        return response;
    }
}
