/*
 * Parses the collected-cars reply into a CarListResponse and fills its cars through CarJsonParser
 * only on success. A failed reply comes back without cars.
 */
package com.calnovex.eshijia.core.user.api;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.model.response.CarListResponse;

import org.json.JSONObject;

final class CollectListParser extends JsonResponseParser {

    @Override
    public Object parseJson(JSONObject obj) {
        CarListResponse response = new CarListResponse(obj);
        if (response.success) {
            CarJsonParser.fillCars(response, obj);
        }
        return response;
    }
}
