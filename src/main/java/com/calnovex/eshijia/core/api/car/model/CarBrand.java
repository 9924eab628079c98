package com.calnovex.eshijia.core.api.car.model;

public final class CarBrand implements java.io.Serializable {
}
