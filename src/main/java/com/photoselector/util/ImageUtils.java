package com.photoselector.util;

import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

	/**
	 * The clockwise rotation, in degrees, that the file's EXIF orientation asks for; 0 when it has
	 * none or cannot be read.
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// A file without the tag reads as normal and so gives 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Flipped and transposed orientations also give 0; only the three pure rotations map
			// to degrees.
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
