package com.calnovex.eshijia.core.api.car.model;

/**
 * 积分变更原因, keyed by the server's reason code.
 */
public enum PointsReason {
	SHARE(1);

	public int code;

	PointsReason(int code) {
		this.code = code;
	}

	/**
	 * Null for an unknown code.
	 */
	public static PointsReason fromCode(int code) {
		// Unknown codes return null, so callers must handle a missing reason.
		for (PointsReason reason : values()) {
			if (reason.code == code) return reason;
		}
		return null;
	}
}
