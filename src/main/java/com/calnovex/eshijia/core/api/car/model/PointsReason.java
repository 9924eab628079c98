package com.calnovex.eshijia.core.api.car.model;

public final class PointsReason implements java.io.Serializable {
}
