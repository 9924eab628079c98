package com.android.util.log;

import android.content.Context;
import android.util.Log;

import com.android.util.AppContext;

/**
 * The app's logcat facade; it writes only while debug is on (AppContext.init sets it), to logcat
 * and through LogWriter to the file FILE that the log viewer (LogActivity) shows.
 */
public final class Logger {

	public static final String TAG = "eshijia";

	public static boolean debug = false;

	public static final String FILE = "eshijia.log";

	private static Context writerContext;

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, Object msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
			write(tag, msg);
		}
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, String.valueOf(msg));
			write(tag, msg);
		}
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void logObject(String tag, Object obj) {
		log(tag, obj);
	}

	/** LogWriter starts with the application context on the first write after AppContext.init. */
	private static synchronized void write(String tag, Object msg) {
		if (AppContext.getContext() != null && writerContext != AppContext.getContext()) {
			writerContext = AppContext.getContext();
			LogWriter.init(writerContext);
		}
		LogWriter.writeLog(tag, FILE, String.valueOf(msg));
	}
}
