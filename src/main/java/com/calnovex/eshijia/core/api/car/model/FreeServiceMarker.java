package com.calnovex.eshijia.core.api.car.model;

public final class FreeServiceMarker implements java.io.Serializable {
}
