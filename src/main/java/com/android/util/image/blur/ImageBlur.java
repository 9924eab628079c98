/*
 * Declares native blur entry points; the JNI_ImageBlur library is loaded once, when the class is
 * first initialised.
 */
package com.android.util.image.blur;

import android.graphics.Bitmap;

public class ImageBlur {

	
	
	static{
		// 加载native库
		System.loadLibrary("JNI_ImageBlur");
	}
	
	public native static void blurBitMap(Bitmap bitmap, int radius);
	
	
	public native static void blurIntArray(int[] pixels, int w, int h, int radius);


}
