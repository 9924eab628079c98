/*
 * Turns a completed NetResponse into a result object; NetRequest.parseResponse delegates here.
 */
package com.android.util.net.response;

import org.json.JSONException;

public interface ResponseParser {
    Object parse(NetResponse response) throws JSONException;
}
