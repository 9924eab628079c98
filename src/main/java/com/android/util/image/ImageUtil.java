/*
 * Resolves drawable resource ids by name and resizes a bitmap to the current screen width while
 * keeping its aspect ratio.
 */
package com.android.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.util.AppContext;

public final class ImageUtil {

	/**
	 * 通过图片名字获取对应的图片id
	 * 
	 * R.drawable.xx
	 */
	public static int getDrawableId(String name) {
		Context context = AppContext.getContext();
		// Uses the application context; getIdentifier returns 0 when no drawable of that name
		// exists.
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	public static Bitmap scaleToWidth(Context context, Bitmap bitmap) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int bitmapWidth = bitmap.getWidth();
		Bitmap out;
		// Example: a 1080 px screen and a 540x300 bitmap give a height of round(300*1080/540)=600,
		// so a new 1080x600 bitmap; equal widths return the same instance.
		if (screenWidth == bitmapWidth) {
			// 宽度相等，直接返回图片
			out = bitmap;
		} else {
			// 按屏幕宽度进行比例缩放
			int scaledHeight = Math.round(bitmap.getHeight() * screenWidth
					* 1.0f / bitmapWidth);
			out = Bitmap.createScaledBitmap(bitmap, screenWidth, scaledHeight,
					true);
		}
		return out;
	}

}
