/*
 * ApiResponse for a car list whose cars start empty. CarJsonParser.fillCars appends parsed cars to
 * this list after construction.
 */
package com.calnovex.eshijia.core.model.response;

import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.car.model.CarModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 车型的返回列表
 *
 */
public final class CarListResponse extends ApiResponse {

	public List<CarModel> cars = new ArrayList<CarModel>();

	public CarListResponse(JSONObject json) {
		super(json);
	}

}
