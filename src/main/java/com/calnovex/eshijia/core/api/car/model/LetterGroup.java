package com.calnovex.eshijia.core.api.car.model;

public final class LetterGroup implements java.io.Serializable {
}
