/*
 * Names the two HTTP verbs a request can use, each with its string.
 */
package com.android.util.net.request;

public enum RequestMethod {
    GET("GET"),
    POST("POST");
    
    public String value;
    
    private RequestMethod(String v) {value = v;}
}
