package com.android.util.misc;

import android.os.Build;

import com.android.util.log.Logger;

public final class DeviceInfo {

	/** Logs the model, system and build of the device. */
	public static void logDeviceInfo() {
		// Logged only while Logger.debug is on, like every Logger call.
		Logger.log("DeviceInfo", "model=" + Build.MODEL + ",manufacturer=" + Build.MANUFACTURER
				+ ",sdk=" + Build.VERSION.SDK_INT + ",release=" + Build.VERSION.RELEASE
				+ ",fingerprint=" + Build.FINGERPRINT);
	}
}
