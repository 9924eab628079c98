package com.android.util.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.util.AppContext;

/**
 * The app's own preferences, reached through the application context.
 */
public final class PrefsUtil {

	private static SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value) {
		// commit writes synchronously on the calling thread; its result is not checked.
		prefs().edit().putString(key, value).commit();
	}

	/** The stored text, or null. */
	public static String getString(String key) {
		return prefs().getString(key, null);
	}

	/**
	 * Same as getString.
	 */
	public static String getString2(String key) {
		return getString(key);
	}

	public static void putLong(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	/** Marks a one-time flag as set. */
	public static void setFlag(String key) {
		prefs().edit().putBoolean(key, true).commit();
	}

	public static boolean getBoolean(String key) {
		// Unset keys read false; setFlag only ever writes true.
		return prefs().getBoolean(key, false);
	}
}
