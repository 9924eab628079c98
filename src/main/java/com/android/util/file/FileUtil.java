package com.android.util.file;

import java.io.File;

public final class FileUtil {

	/** Makes sure the directory exists; returns whether it does. */
	public static boolean prepareDir(File dir) {
		// isDirectory comes first because mkdirs returns false for a directory that already
		// exists.
		return dir.isDirectory() || dir.mkdirs();
	}
}
