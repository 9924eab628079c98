/*
 * Parses the create-order reply into an OrderPageResponse. It holds at most one order, read from
 * the data object and added only when the reply reports success.
 */
package com.calnovex.eshijia.core.order;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.order.parser.OrderParser;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;

import org.json.JSONObject;

/**
 * 创建订单返回的解析
 */

final class OrderCreateParser extends JsonResponseParser {

	@Override
	public Object parseJson(JSONObject json){

		OrderPageResponse result = new OrderPageResponse(json);
		if (result.success) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				result.orders.add(OrderParser.parse(data));
			}
		}
		return result;
	}

}
