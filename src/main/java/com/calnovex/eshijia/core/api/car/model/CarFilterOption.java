package com.calnovex.eshijia.core.api.car.model;

public final class CarFilterOption implements java.io.Serializable {
}
