package com.android.util.log;

import android.util.Log;

/**
 * The app's logcat facade; it writes only while debug is on (AppContext.init sets it and starts
 * LogWriter), to logcat and through LogWriter to the file FILE that the log viewer shows.
 */
public final class Logger {

	public static final String TAG = "eshijia";

	/**
	 * Off until AppContext.init turns it on; while it is off, every method here does nothing.
	 */
	public static boolean debug = false;

	public static final String FILE = "eshijia.log";

	public static void log(String msg) {
		log(TAG, msg);
	}

	/**
	 * msg may be any object or null; String.valueOf prints null as "null".
	 */
	public static void log(String tag, Object msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
			LogWriter.writeLog(tag, FILE, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
			LogWriter.writeLog(tag, FILE, String.valueOf(msg));
		}
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logObject(String tag, Object obj) {
		log(tag, obj);
	}
}
