package com.calnovex.eshijia.core.api.car.model;

public final class CarSpec implements java.io.Serializable {
}
