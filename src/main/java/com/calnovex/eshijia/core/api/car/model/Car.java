package com.calnovex.eshijia.core.api.car.model;

public final class Car implements java.io.Serializable {
}
