package com.calnovex.eshijia.core.api.car.model;

public final class CarFilter implements java.io.Serializable {
}
