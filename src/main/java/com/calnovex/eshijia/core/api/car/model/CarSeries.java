package com.calnovex.eshijia.core.api.car.model;

public final class CarSeries implements java.io.Serializable {
}
