/*
 * Parses any reply into a plain ApiResponse, keeping only the status and paging fields and
 * ignoring the data payload.
 */
package com.calnovex.eshijia.core.api.base;

import com.android.util.net.response.JsonResponseParser;

import org.json.JSONObject;

public final class ResponseParser extends JsonResponseParser {
    @Override
    public final Object parseJson(JSONObject json) {
        return new ApiResponse(json);
    }
}
