package com.calnovex.eshijia.core.order;

import com.android.util.net.NetClient;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.order.model.Order;

/**
 *订单查询，订单创建，订单更改状态的请求接口
 */
public final class OrderApi {

	/**
	 * 根据订单的id查询订单的信息
	 * @param orderId 订单的id
	 * @param callback 请求的回调函数
	 */
	public static Cancellable fetchOrder(int orderId, ResponseCallback callback) {
		ApiRequest request = new ApiRequest(ApiEndpoints.orderDetailUrl, callback,
				new OrderInfoParser());
		// Only the order id is sent; the parser turns "data" into the single entry of orders.
		request.putValue("orderId", orderId);

		return NetClient.getInstance().execute(request);
	}

	/**
	 * 创建一个订单的请求
	 * @param shopId 店铺id
	 * @param fromAddr 出发地址
	 * @param fromFullAddr 出发地的完整地址
	 * @param start 开始时间
	 * @param fromLon 经度
	 * @param fromLat 纬度
	 * @param seriesId  系列id
	 * @param specId 规格id
	 * @param callback 请求的回调函数
	 */
	public static Cancellable createOrder(int shopId, String fromAddr, String fromFullAddr,
										  long start, double fromLon, double fromLat, int seriesId,
										  int specId, ResponseCallback callback) {
		ApiRequest request = new ApiRequest(ApiEndpoints.orderCreateUrl, callback,
				new OrderCreateParser());
		request.putValue("shopId", shopId);
		request.putValue("fromAddr", fromAddr);
		request.putValue("fromFullAddr", fromFullAddr);
		// start is sent as the raw long; this code does not convert it or fix a unit.
		request.putValue("start", start);
		request.putValue("fromLon", fromLon);
		request.putValue("fromLat", fromLat);
		request.putValue("seriesId", seriesId);
		request.putValue("specId", specId);

		return NetClient.getInstance().execute(request);
	}

	/**
	 * 更改order的状态
	 * @param order 需要更改的订单
	 * @param status 订单新的状态
	 * @param callback 请求的回调函数
	 */
	public static Cancellable updateOrderStatus(Order order, int status, ResponseCallback callback) {
		ApiRequest request = new ApiRequest(ApiEndpoints.orderStatusUrl, callback,
				new OrderStatusUpdater(order, status));
		request.putValue("orderId", order.id);
		request.putValue("status", status);
		return NetClient.getInstance().execute(request);
	}

	/**
	 * 请求网络读取订单的列表集合
	 * @param statusCodes 订单的状态
	 * @param callback 请求的回调函数
	 */
	public static Cancellable listOrdersByStatus(int[] statusCodes, ResponseCallback callback) {
		ApiRequest request = new ApiRequest(ApiEndpoints.ordersUrl, callback, new OrderListParser());
		// Joins the codes with commas, so {1, 3} is sent as "1,3".
		StringBuffer statusSB = new StringBuffer();
		for (int i = 0; i < statusCodes.length; i++) {
			statusSB.append(statusCodes[i] + ",");
		}
		// Removes the trailing comma. An empty statusCodes array leaves nothing to remove, and
		// deleteCharAt(-1) throws.
		statusSB.deleteCharAt(statusSB.length() - 1);
		request.putValue("status", statusSB.toString());
		// Always asks for the first page of 20, so later orders are never requested.
		request.putValue("pageSize", 20);
		request.putValue("pageNum", 0);
		return NetClient.getInstance().execute(request);
	}

}
