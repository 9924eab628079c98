/*
 * Reads whether an item is collected from the reply's data object into a FlaggedResponse.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.user.response.FlaggedResponse;

import org.json.JSONObject;

final class CollectStatusParser extends JsonResponseParser {

    @Override
    public Object parseJson(JSONObject obj) {
        FlaggedResponse response = new FlaggedResponse(obj);
        if (response.success) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                int code = data.optInt("collected");
                // Only a collected value of 1 means true. A failed reply or a missing data object
                // leaves the flag untouched.
                response.collected = code == 1;
            }

        }

        return response;
    }
}
