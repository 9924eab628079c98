/*
 * Callback that fills a freshly reset ShareHelper before each share.
 */
package com.calnovex.eshijia.common.share;

public interface ShareHelperListener {

	/***
	 * 分享前调用
	 */
	public void onHelperReady(ShareHelper helper);

}
