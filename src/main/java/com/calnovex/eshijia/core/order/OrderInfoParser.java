package com.calnovex.eshijia.core.order;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.order.parser.OrderParser;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;

import org.json.JSONObject;

/**
 * 订单信息的解析器
 */

final class OrderInfoParser extends JsonResponseParser {

	@Override
	public Object parseJson(JSONObject json){

		// Same parsing as OrderCreateParser: at most one order, and only on success.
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
