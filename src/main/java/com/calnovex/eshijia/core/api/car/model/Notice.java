package com.calnovex.eshijia.core.api.car.model;

public final class Notice implements java.io.Serializable {
}
