package com.calnovex.eshijia.core.api.car.model;

public final class PointsRecord implements java.io.Serializable {
}
