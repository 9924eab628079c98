package com.calnovex.eshijia.core.api.car.model;

public final class Coordinate implements java.io.Serializable {
}
