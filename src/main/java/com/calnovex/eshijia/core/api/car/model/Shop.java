package com.calnovex.eshijia.core.api.car.model;

public final class Shop implements java.io.Serializable {
}
