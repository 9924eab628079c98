package com.calnovex.eshijia.core.api.car.model;

import com.android.util.misc.PrefsUtil;

/**
 * 订单的服务类型; the free test drive is marked used once it is booked.
 */
public enum FreeServiceMarker {
	free(1);

	public int code;

	FreeServiceMarker(int code) {
		this.code = code;
	}

	/**
	 * Null for an unknown code.
	 */
	public static FreeServiceMarker fromCode(int code) {
		for (FreeServiceMarker marker : values()) {
			if (marker.code == code) return marker;
		}
		return null;
	}

	public void markUsed() {
		// The flag key is "service_used_" plus the code, so free sets "service_used_1".
		PrefsUtil.setFlag("service_used_" + code);
	}
}
