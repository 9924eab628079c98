package com.calnovex.eshijia.core.api.car.model;

public final class CarModel implements java.io.Serializable {
}
