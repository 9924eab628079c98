/*
 * Plain serializable record of a service order that the parser fills in. equals and hashCode use
 * only id and status, so orders in sets and maps, or compared in lists, match on those two fields
 * alone.
 */
package com.calnovex.eshijia.core.order.model;

import com.calnovex.eshijia.core.api.car.model.Car;
import com.calnovex.eshijia.core.api.car.model.FreeServiceMarker;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;

import java.io.Serializable;

public final class Order implements Serializable {

    public long cancelDate;
    public long completeDate;
    public int id;
    public String sn;
    public Shop shop;
    public int status;
    public OrderDate date;
    public PlaceInfo from;
    public Car car;
    public String price;
    public Comment comment;
    /**
     * Starts as code 1 with the free marker; OrderParser overwrites both from the JSON type field.
     */
    public int typeCode = 1;
    public FreeServiceMarker type = FreeServiceMarker.free;
    public long createdDate;
    public OrderStatus state;

    public final void setType(FreeServiceMarker type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two orders count as equal when id and status match, even if other fields differ.
        if (obj instanceof Order) {
            Order other = (Order) obj;
            if (this == other) {
                return true;
            } else if (id == other.id && status == other.status) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal orders share a hash; e.g. id 5
        // and status 2 give 157.
        return 31 * id + status;
    }


}
