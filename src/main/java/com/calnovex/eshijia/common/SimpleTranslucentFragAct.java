package com.calnovex.eshijia.common;

/**
 * 透明的Activity的子类
 */
public class SimpleTranslucentFragAct extends SimpleFragAct {
}
