/*
 * Global static settings filled in by ESJApplication at startup; every field here stays null until
 * then.
 */
package com.calnovex.eshijia;

import com.android.util.AppContext;

/**
 * 应用配置
 */
public final class AppConfig extends AppContext {

    /**
     * API_Host
     */
    public static String apiHost;
    public static String imgHost;


    public static String h5Host;

    public static String umengAppKey = null;
    public static String umengChannel = null;



}
