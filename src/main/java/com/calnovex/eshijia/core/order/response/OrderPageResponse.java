/*
 * Holds a page of orders. The constructor only passes the JSON to ApiResponse, and the orders list
 * starts empty for a caller to fill.
 */
package com.calnovex.eshijia.core.order.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.order.model.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class OrderPageResponse extends ApiResponse {

    public List<Order> orders = new ArrayList<Order>();

    public OrderPageResponse(JSONObject object) {
        super(object);
    }

}
