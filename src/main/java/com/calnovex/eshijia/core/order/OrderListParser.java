/*
 * Parses an order-list reply into an OrderPageResponse, adding one order per entry of data.list
 * when the reply reports success. With no data or an empty list, the response holds no orders.
 */
package com.calnovex.eshijia.core.order;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.order.parser.OrderParser;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单集合的解析器
 */
final class OrderListParser extends JsonResponseParser {

	@Override
	public Object parseJson(JSONObject json) {

		OrderPageResponse result = new OrderPageResponse(json);
		if (result.success) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				JSONArray array = data.optJSONArray("list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.optJSONObject(i);
						result.orders.add(OrderParser.parse(item));
					}
				}
			}
		}
		return result;
	}

}
