package com.calnovex.eshijia.core.api.car.model;

public final class BannerItem implements java.io.Serializable {
}
