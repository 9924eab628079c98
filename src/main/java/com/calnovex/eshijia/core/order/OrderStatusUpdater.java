/*
 * Parses the reply to a status change. Only if the reply reports success does it write the new
 * status code and its OrderStatus to the Order passed in, so the caller's object changes only
 * after the server accepts.
 */
package com.calnovex.eshijia.core.order;

import com.android.util.net.response.JsonResponseParser;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;

import org.json.JSONObject;

/**
 * 更改订单状态的解析器
 */

final class OrderStatusUpdater extends JsonResponseParser {

	private final Order order;
	private final int status;

	OrderStatusUpdater(Order order, int status) {
		this.order = order;
		this.status = status;
	}

	@Override
	public Object parseJson(JSONObject json) {
		ApiResponse response = new ApiResponse(json);
		if (response.success) {
			order.status = status;
			order.state = OrderStatus.fromCode(status);
		}
		return response;
	}

}
