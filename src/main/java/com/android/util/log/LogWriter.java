/*
 * Writes timestamped text entries into files under the app's internal cache log directory and lets
 * the viewer list, read and delete them. File names are remembered in the LogFileNames preferences
 * as one '|'-joined string. Nothing is written until init succeeds: writeLog and writeFileLog
 * return silently while instance is null. Each entry is a header line with device model, zone
 * offset and IP followed by one formatted line, and the public file methods other than
 * getLogFileNames are synchronized on the class.
 */
package com.android.util.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.android.util.device.NetworkUtil;
import com.android.util.file.FileUtil;
import com.android.util.text.TextUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogWriter {

	/**
	 * Checked only by writeLog; writeFileLog writes regardless.
	 */
	private static boolean enabled = true;
	private static String LOG_DIR = "log";

	private static LogWriter instance = null;
	
	/**
	 * Any constructor failure, including a null context, leaves instance null so later writes are
	 * dropped; calling again replaces the instance.
	 */
	public static synchronized void init(Context context) {
			try {
				instance = new LogWriter(context);
			} catch (Exception e) {
				instance = null;
			}
	}

	private String fileName = null;
	private String deviceName = null;
	private String packageName = null;
	
	private File cacheDir = null;
	private File recordDir = null;
	
	private Thread recordThread = null;

	private Context context;

	private LogWriter(Context context) {
		if (context == null) {
			throw new NullPointerException();
		}
		this.context = context;
		packageName = context.getPackageName();
		deviceName = Build.MODEL;
		
		// Creates cache/log and cache/log/record; the mkdirs results are ignored.
		cacheDir = new File(context.getCacheDir(), LOG_DIR);
		cacheDir.mkdirs();
		
		recordDir = new File(cacheDir, "record");
		recordDir.mkdirs();
		
		startRecordThread(fileName);
	}

	
	/**
	 * Acts only for a non-empty name: moves the plain files of the log directory into record, then
	 * starts a RecordThread with that name.
	 */
	private void startRecordThread(String fileName){
		if (!TextUtils.isEmpty(fileName))
		{	
			FileUtil.prepareDir(recordDir);
			// 把日志目录下的文件移入 record 目录
			File[] files = cacheDir.listFiles();
			for (File file : files){
				if (file.isFile()){
					file.renameTo(new File(recordDir, file.getName()));
					file.delete();
				}
			}
			// 创建录制线程
			recordThread = new RecordThread(deviceName, packageName, recordDir, fileName);
			if (recordThread != null) {
				recordThread.setName("RecordThread");
				recordThread.start();
			}
		}
	}
	
	
	/**
	 * Only the file is removed; the stored name list is left unchanged, and a missing file is
	 * ignored.
	 */
	public static synchronized void deleteFile(Context context, String fileName){
		File file = getFile(context, fileName);
		if (file != null){
			file.delete();
		}
	}
	
	public static List<String> getLogFileNames(Context context){
		SharedPreferences sp = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
		String fileNames = sp.getString("filenames", "");
		List<String> names = new ArrayList<String>();
		if (!TextUtils.isEmpty(fileNames)){
			// split takes a regex, hence the escaped '|': "a.log|b.log" becomes [a.log, b.log]; an
			// empty string gives an empty list, never null.
			String[] filenames = fileNames.split("\\|");
			for (String name : filenames){
				names.add(name);
			}
			return names;
		} else {
			return names;
		}
	}
	
	public static synchronized void writeFileLog(String fileName, String text){
		if (null == instance) {
			return;
		}
		Context context = instance.context;
		text = instance.buildHeader() + formatLine(null, text);
		
		if (context == null) {
			throw new NullPointerException("contex can not be null");
		} else{
			List<String> filenames = getLogFileNames(context);
			// A name is recorded on its first write, before the file itself is written.
			if (!filenames.contains(fileName)){
				saveFileName(context, fileName);
			}
		}
		
		// The internal cache, where readFile and deleteFile (the viewer) look.
		File file = getFile(context, fileName);
		if (file != null){
			FileOutputStream output = null;
			try {
				boolean append = false;
				// Cap of 300 KiB (307200 bytes): a 310000-byte file is truncated and restarted
				// with just this entry, while a smaller file is appended to.
				if (file.exists()) {
					long fileSize = file.length();
					// 最大300k
					if (fileSize < 300 * 1024) {
						append = true;
					}
				}
				// Any I/O failure is swallowed, dropping the entry without notice.
				output = new FileOutputStream(file, append);
				byte[] bytes = text.getBytes("UTF-8");
				output.write(bytes, 0, bytes.length);
				output.flush();
				output.close();
			} catch (Exception e) {
			} finally{
				if (output != null){
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
	
	/**
	 * Returns null when the file is absent or reading fails partway; each line keeps its break.
	 */
	public static synchronized String readFile(Context context, String fileName) {
		File file = getFile(context, fileName);
		if (file == null || !file.exists()) {
			return null;
		}
		String text = null;
		FileInputStream input = null;
		BufferedReader reader = null;
		try {
			input = new FileInputStream(file);
			reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			// readLine drops CR LF or LF endings, so every line comes back ending in a single LF,
			// including the last.
			while ((line = reader.readLine()) != null) {
				buffer.append(line).append('\n');
			}
			text = buffer.toString();
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return text;
	}
	
	/** 返回缓存日志目录下的文件，并确保目录存在 */
	private static synchronized File getFile(Context context, String fileName) {
		// Same cache/log directory the constructor creates; mkdirs lets readers and deleters use
		// it even before init.
		File dir = new File(context.getCacheDir(), LOG_DIR);
		dir.mkdirs();
		File file = new File(dir, fileName);
		return file;
	}
	
	/**
	 * Picks the external cache log directory when storage is mounted, otherwise the internal one.
	 */
	private static synchronized File getExternalOrCacheFile(Context context, String fileName){
		File file = null;
		// 外存可用
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dir = new File(context.getExternalCacheDir(), LOG_DIR);
			dir.mkdirs();
			file = new File(dir, fileName);
		} else {
			File dir = new File(context.getCacheDir(), LOG_DIR);
			dir.mkdirs();
			file = new File(dir, fileName);
		}
		return file;
	}

	/**
	 * Unlike writeFileLog, always appends with no size cap, prefixes the tag, and writes nothing
	 * when enabled is false.
	 */
	public static synchronized void writeLog(String tag, String fileName, String text){

		if (null == instance) {
			return;
		}

		LogWriter writer = instance;
		if (null == writer) {
			return;
		}

		writer = instance;
		Context context = writer.context;
		text = writer.buildHeader() + formatLine(tag, text);

		if (context == null) {
			throw new NullPointerException("contex can not be null");
		} else if (enabled){
			List<String> filenames = getLogFileNames(context);
			if (!filenames.contains(fileName)){
				saveFileName(context, fileName);
			}
		} else {
			return;
		}

		File file = getFile(context, fileName);
		if (null != file) {
			FileOutputStream output = null;

			try {
				output = new FileOutputStream(file, true);
				byte[] bytes = text.getBytes("UTF-8");

				output.write(bytes, 0, bytes.length);
				output.flush();
				output.close();
			} catch (Exception e) {
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * Example: tag "Net" and text "up" give "Net : <time> : up" plus a newline; a blank name,
	 * including the text "null", drops the prefix.
	 */
	private static String formatLine(String name, String text) {
		StringBuffer buffer = new StringBuffer();
		if (!TextUtil.isBlank(name)){
			buffer.append(name).append(" : ");
		}
		// A new formatter is made per call, as SimpleDateFormat instances are not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
		Date date = new Date();
		String time = format.format(date);
		buffer.append(time).append(" : ").append(text).append("\n");
		return buffer.toString();
	}

	/**
	 * Empty names are ignored; an old value "a.log" plus "b.log" stores "a.log|b.log", and commit
	 * writes synchronously.
	 */
	private static void saveFileName(Context context, String fileName){
		if (!TextUtils.isEmpty(fileName)){
			SharedPreferences sp = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
			String old = sp.getString("filenames", "");
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("filenames", TextUtils.isEmpty(old) 
					? fileName : old + "|" + fileName);
			editor.commit();
		}
	}

	/**
	 * Built for every entry, not just when a file is created; it starts with CR LF and the zone
	 * comes from pattern Z, such as +0800.
	 */
	private String buildHeader() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\r\n");
		buffer.append("========== ");
		buffer.append("Create : 设备[").append(deviceName).append("]");
		
		SimpleDateFormat format = new SimpleDateFormat("Z", Locale.getDefault());
		String zoneValue = format.format(new Date());
		buffer.append("  时区[").append(zoneValue).append("]");
		
		String ipAddress = NetworkUtil.getIpAddress();
		buffer.append("  IP[").append(ipAddress).append("]");
		buffer.append(" ==========").append("\n");
		return buffer.toString();
	}
}
