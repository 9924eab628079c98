package com.calnovex.eshijia.core.api.car.model;

public final class OrderDate implements java.io.Serializable {
}
