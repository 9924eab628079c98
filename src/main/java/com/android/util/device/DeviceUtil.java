/*
 * Offers two static Android helpers: a dp-to-pixel conversion using the display density, and a
 * lookup of a string entry in the application's manifest meta-data that returns null when nothing
 * usable is found.
 */
package com.android.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;

public final class DeviceUtil {
	
	/**
	 * These values are public and non-final, so any caller can reassign them.
	 */
	public static int UNSET_INT = -1;
	
	public static float UNSET_FLOAT = -1;
	
	// 可自定义错误值
	public static int UNSET_ERROR = -10;

	private static int reservedFirst = -1;

	private static int reservedSecond = -1;

    public static int dpToPx(Context context, float dp) {
    	// The cast truncates toward zero: 10 dp at density 2.75 gives 27.5, returned as 27.
    	return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

	public static String getMetaData(Context context, String name){
		if (context == null || name == null){
			return null;
		}
		String value = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo != null ? appInfo.metaData : null;
			if (bundle != null){
				// Bundle.getString yields null both when the key is absent and when it holds a
				// non-string value.
				value = bundle.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return value;
	}

}
