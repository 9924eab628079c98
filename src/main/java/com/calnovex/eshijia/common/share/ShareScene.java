/*
 * Share contexts; each carries the text ShareComponent uses as its analytics event name.
 */
package com.calnovex.eshijia.common.share;

public enum ShareScene {

	ORDER_FINISHED(""),// 完成订单
	CARMODEL_DETAIL(""),// 型号详情
	DEFAULT("");// 默认

	public String text;

	ShareScene(String str) {
		text = str;
	}

}
