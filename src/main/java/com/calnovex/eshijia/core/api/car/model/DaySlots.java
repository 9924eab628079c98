package com.calnovex.eshijia.core.api.car.model;

public final class DaySlots implements java.io.Serializable {
}
