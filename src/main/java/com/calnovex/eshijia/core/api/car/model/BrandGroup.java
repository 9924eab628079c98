package com.calnovex.eshijia.core.api.car.model;

public final class BrandGroup implements java.io.Serializable {
}
