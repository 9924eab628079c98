/*
 * An enum with no constants; ShareHelper's mode can therefore only be null.
 */
package com.calnovex.eshijia.common.share;

public enum ShareMode {
	;
}
