/*
 * Decodes the response body as a JSON object and passes it to the subclass's parseJson. A null or
 * empty body throws NullPointerException, and text that is not a JSON object throws JSONException.
 */
package com.android.util.net.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description: the JSON response parser
 */
public abstract class JsonResponseParser implements ResponseParser {

    public abstract Object parseJson(JSONObject json);

    @Override
    public final Object parse(NetResponse response) throws JSONException {
        String body = response.getBodyString();
        if (TextUtils.isEmpty(body)) {
            throw new NullPointerException("response data===null");
        }

        JSONObject json = new JSONObject(body);
        return this.parseJson(json);
    }
}
