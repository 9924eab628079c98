package com.calnovex.eshijia.common.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes share images as JPEG files in the app's external cache, where the sharing apps can read
 * them (the internal cache when there is no external storage).
 */
public final class ShareImageSaver {

	private static final String TAG = "ShareImageSaver";

	private Context context;

	public ShareImageSaver(Context context) {
		// Keeps the application context, so the saver holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * One file per bitmap, named by its index, so each call overwrites the previous share's
	 * files; null bitmaps and failed writes are left out of the result.
	 */
	public final List<File> saveFiles(List<Bitmap> bitmaps) {
		List<File> files = new ArrayList<File>();
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		for (int i = 0; i < bitmaps.size(); i++) {
			Bitmap bitmap = bitmaps.get(i);
			if (bitmap == null) {
				continue;
			}
			// The name keeps the input index. For example, bitmaps [a, null, c] give share_0.jpg
			// and share_2.jpg.
			File file = new File(dir, "share_" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// JPEG drops transparency; quality 90 of 100.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				files.add(file);
			} catch (IOException e) {
				Logger.log(TAG, e);
			}
		}
		return files;
	}
}
