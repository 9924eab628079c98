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
        String cacheInfo = response.getBodyString();
        if (TextUtils.isEmpty(cacheInfo)) {
            throw new NullPointerException("response data===null");
        }

        JSONObject json = new JSONObject(cacheInfo);
        return this.parseJson(json);
    }
}
