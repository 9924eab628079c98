/*
 * Parses a car model search reply into a CarListResponse. Its cars are filled through
 * CarJsonParser only when the status is success; otherwise only the status fields are set.
 */
package com.calnovex.eshijia.core.api.car;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.model.response.CarListResponse;

import org.json.JSONObject;

final class CarModelSearchParser extends JsonResponseParser {

    @Override
    public final Object parseJson(final JSONObject json) {
        final CarListResponse response = new CarListResponse(json);
        if (response.success) {
            CarJsonParser.fillCars(response, json);
        }
        return response;
    }

}
