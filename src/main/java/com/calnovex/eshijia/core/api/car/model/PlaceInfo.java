package com.calnovex.eshijia.core.api.car.model;

public final class PlaceInfo implements java.io.Serializable {
}
