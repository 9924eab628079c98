/*
 * Runs logcat with timestamps, filtered to this process's id. It appends each line to the file
 * after a header that names the package and device. It stops on interrupt or at the end of
 * logcat's output, then closes the file and destroys the logcat process.
 */
package com.android.util.log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * Records this process's logcat output into a file of the record directory until interrupted.
 */
final class RecordThread extends Thread {

	private final String deviceName;
	private final String packageName;
	private final File file;

	RecordThread(String deviceName, String packageName, File dir, String fileName) {
		this.deviceName = deviceName;
		this.packageName = packageName;
		this.file = new File(dir, fileName);
	}

	@Override
	public void run() {
		Process process = null;
		FileOutputStream output = null;
		try {
			process = Runtime.getRuntime().exec(new String[] { "logcat", "-v", "time",
					"--pid=" + android.os.Process.myPid() });
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream(), "UTF-8"));
			// Append mode keeps earlier sessions in the same file, and the header line marks where
			// this session starts.
			output = new FileOutputStream(file, true);
			output.write(("== " + packageName + " @ " + deviceName + "\n").getBytes("UTF-8"));
			String line;
			while (!isInterrupted() && (line = reader.readLine()) != null) {
				output.write((line + "\n").getBytes("UTF-8"));
			}
		} catch (Exception e) {
		} finally {
			try {
				if (output != null) output.close();
			} catch (Exception e) {
			}
			// Destroying the process ends logcat, which would otherwise keep running after the
			// thread is gone.
			if (process != null) process.destroy();
		}
	}
}
