package com.calnovex.eshijia.core.api.car.model;

public final class CarSpecItem implements java.io.Serializable {
}
