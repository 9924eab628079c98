/*
 * Blurs a writable copy of the bitmap with radius 15 through the native routine, leaving the
 * source untouched.
 */
package com.android.util.image.blur;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

/**
 * 
 * 图片模糊工具类
 * 
 */
public final class BlurUtil {
	
	
	@SuppressLint("NewApi")
	public static Bitmap blur(Bitmap src){
		Bitmap dst = src.copy(src.getConfig(), true);
		ImageBlur.blurBitMap(dst, 15);
		return dst;
	}

}
