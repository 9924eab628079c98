package com.android.util;

import android.content.Context;

import com.android.util.log.LogWriter;
import com.android.util.log.Logger;

/**
 * Application-wide context and the facts about the app that the rest of the code reads; set once
 * by the application in its main process.
 */
public class AppContext {

	/**
	 * Holds the application context, never an activity, so it outlives every screen; null until
	 * init runs.
	 */
	private static Context context;

	public static String appName;
	public static String packageName;
	public static String appId;
	public static String versionName;
	public static int versionCode;
	public static int iconRes;
	/** Sends the version code instead of the version name where the server asks for a version. */
	public static boolean useVersionCode = false;
	/** Debug switch of the order list. */
	public static boolean mockOrders = false;

	/**
	 * Must run before getContext, getString or anything built on them. The file log starts only
	 * with debug on.
	 */
	public static void init(Context ctx, boolean debug) {
		context = ctx.getApplicationContext();
		Logger.debug = debug;
		if (debug) {
			LogWriter.init(context);
		}
	}

	public static Context getContext() {
		return context;
	}

	public static String getString(int resId) {
		return context.getString(resId);
	}

	/** The text of a string resource, used as a fragment's tag and title. */
	public static String getTag(int resId) {
		return getString(resId);
	}
}
