/*
 * Turns one order JSON object into an Order, reading shop, car, status, date, pickup place,
 * comment, price, type and timestamps in that order. Each nested object is optional: a missing or
 * non-object child leaves the matching field null instead of failing. The car is assembled here
 * from its brand, spec and series parts, while shop, model, coordinate and comment use their own
 * fromJson helpers. Timestamps arrive in seconds and are multiplied by 1000 into milliseconds.
 */
package com.calnovex.eshijia.core.order.parser;

import com.calnovex.eshijia.core.model.json.CarJsonParser;
import com.calnovex.eshijia.core.api.car.model.Car;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.CarSeries;
import com.calnovex.eshijia.core.api.car.model.CarSpecItem;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.FreeServiceMarker;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.order.model.Comment;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.util.JsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderParser {

    public static Order parse(JSONObject item) {
        Order order = new Order();
        order.id = JsonHelper.getInt(item, "id");
        order.sn = item.optString("sn");
        // The shop sits under the key 4s; without it order.shop stays null.
        JSONObject shopObject = item.optJSONObject("4s");
        if (shopObject != null) {
            order.shop = Shop.fromJson(shopObject);
        }
        JSONObject carObject = item.optJSONObject("car");
        if (carObject != null) {
            // A Car is created as soon as the car object exists, even if brand, spec and series
            // are all absent.
            order.car = new Car();
            JSONObject brandObject = carObject.optJSONObject("brand");
            if (brandObject != null) {
                order.car.brand = CarJsonParser.parseBrand(brandObject);
            }
            JSONObject specObject = carObject.optJSONObject("spec");
            if (specObject != null) {
                order.car.model = CarModel.fromJson(specObject);
            }
            JSONObject seriesObject = carObject.optJSONObject("series");
            if (seriesObject != null) {
                CarSeries series = new CarSeries();
                series.id = seriesObject.optInt("id");
                series.brand = seriesObject.optString("brand");
                series.series = seriesObject.optString("series");
                series.thumbnail = seriesObject.optString("thumbnail");
                series.bigImg = seriesObject.optString("bigImg");
                series.price = seriesObject.optString("price");
                JSONArray specArray = seriesObject.optJSONArray("spec");
                if (specArray != null && specArray.length() > 0) {
                    for (int i = 0; i < specArray.length(); i++) {
                        JSONObject specItemObject = specArray.optJSONObject(i);
                        // Each spec item is appended to the list the series already holds, in
                        // array order.
                        List<CarSpecItem> specs = series.specs;
                        CarSpecItem specItem = new CarSpecItem();
                        specItem.id = specItemObject.optInt("id");
                        specItem.powerType = specItemObject.optInt("powerType");
                        specItem.spec = specItemObject.optString("spec");
                        specs.add(specItem);
                    }
                }
                order.car.series = series;
            }
        }
        // optInt gives 0 for a missing status; status then keeps 0 and fromCode leaves state null.
        order.status = item.optInt("status");
        order.state = OrderStatus.fromCode(order.status);
        JSONObject dateObject = item.optJSONObject("date");
        if (dateObject != null) {
            order.date = new OrderDate();
            // Start and end arrive in seconds; e.g. a start of 1600000000 is stored as
            // 1600000000000 ms.
            order.date.start = JsonHelper.getLong(dateObject, "start") * 1000;
            order.date.end = JsonHelper.getLong(dateObject, "end") * 1000;
        }
        JSONObject placeObject = item.optJSONObject("from");
        if (placeObject != null) {
            order.from = new PlaceInfo();
            // The short addr text becomes the place name, and fullAddr becomes its full address.
            order.from.name = placeObject.optString("addr");
            order.from.address = placeObject.optString("fullAddr");
            JSONObject coordinateObject = placeObject.optJSONObject("coor");
            if (coordinateObject != null) {
                order.from.coordinate = Coordinate.fromJson(coordinateObject);
            }
        }
        JSONObject commentObject = item.optJSONObject("comment");
        if (commentObject != null) {
            order.comment = Comment.fromJson(commentObject);
        }
        order.price = item.optString("price");
        // The raw code is kept, and the marker is replaced by whatever FreeServiceMarker.fromCode
        // returns. A missing type therefore sets typeCode to 0 and drops the default of 1.
        order.typeCode = item.optInt("type");
        order.setType(FreeServiceMarker.fromCode(order.typeCode));
        // A missing date reads as 0 through optLong and stays 0 after scaling, never null.
        order.createdDate = item.optLong("createdDate") * 1000;
        order.cancelDate = item.optLong("cancelDate") * 1000;
        order.completeDate = item.optLong("completeDate") * 1000;
        return order;
    }
}
