package com.calnovex.eshijia;

public final class R {
}
