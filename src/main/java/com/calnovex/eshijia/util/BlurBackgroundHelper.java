/*
 * Blurs part of an image as a view's background. applyBlurBackground registers a one-time pre-draw
 * listener on the image view; on that first pre-draw the listener takes the image view's drawing
 * cache and passes it to applyBlur, which draws the region matching the target view into a
 * half-size bitmap, blurs it with BlurUtil and sets the result as the target's background.
 */
package com.calnovex.eshijia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.View;

import com.android.util.image.blur.BlurUtil;

public final class BlurBackgroundHelper {
	public BlurBackgroundHelper(Context context) {
		this.context = context;
	}

    Context context;

	// 将截图按目标view的位置缩小一半绘制, 模糊后设为该view的背景
	static void applyBlur(BlurBackgroundHelper owner, Bitmap bitmap, View targetView) {
		// With no context stored, nothing is drawn or set.
		if (owner.context != null) {
			// For a target measured 400 by 200 the bitmap is 200 by 100; the target must be
			// measured to at least 2 pixels each way, because a size of 0 makes createBitmap
			// throw.
			Bitmap blurredBitmap = Bitmap.createBitmap(
					(int) (targetView.getMeasuredWidth() / 2.0F),
					(int) (targetView.getMeasuredHeight() / 2.0F),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(blurredBitmap);
			// For a target at left 40 and top 100, translating by -20 and -50 after the 0.5 scale
			// maps the source point (40, 100) to (0, 0), so the crop starts at the target's
			// position in the parent.
			canvas.translate(-targetView.getLeft() / 2.0F,
					-targetView.getTop() / 2.0F);
			canvas.scale(0.5F, 0.5F);
			Paint paint = new Paint();
			// Bitmap filtering smooths the half-size downscale.
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
			targetView.getContext();
			Bitmap result = BlurUtil.blur(blurredBitmap);
			targetView.setBackgroundDrawable(new BitmapDrawable(
					owner.context.getResources(), result));
		}
	}

	/**
	 * The listener sits on the image view, so the blur uses the image view's first drawn frame.
	 */
	public final void applyBlurBackground(ImageView imageView, View view) {
		imageView.getViewTreeObserver().addOnPreDrawListener(
				new BlurPreDrawListener(this, imageView, view));
	}
}
