package com.android.util.net.exception;

/**
 * Why a request failed, with a message fit to show.
 */
public enum ErrorType {
	RequestCanceled("请求已取消"),
	TimeOut("请求超时"),
	NoConnection("网络不可用"),
	NetworkError("网络错误"),
	AuthFailureError("认证失败"),
	ServerError("服务器错误"),
	ParseError("数据解析错误");

	/**
	 * User-facing Chinese text; compare errors by constant, not by message.
	 */
	public final String message;

	ErrorType(String message) {
		this.message = message;
	}
}
