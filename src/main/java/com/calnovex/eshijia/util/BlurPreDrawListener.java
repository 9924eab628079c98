/*
 * One-shot pre-draw listener that, on the image view's next draw, removes itself, builds and reads
 * the image view's drawing cache and hands it to BlurBackgroundHelper.applyBlur for the target
 * view.
 */
package com.calnovex.eshijia.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

final class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final BlurBackgroundHelper owner;
	private final ImageView imageView;
	private final View targetView;

	BlurPreDrawListener(BlurBackgroundHelper owner, ImageView imageView,
			View view) {
		this.owner = owner;
		this.imageView = imageView;
		this.targetView = view;
	}

	@Override
	public final boolean onPreDraw() {
		// Removed first so the capture and blur run only once, not on every frame.
		this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
		this.imageView.buildDrawingCache();
		Bitmap bitmap = this.imageView.getDrawingCache();
		BlurBackgroundHelper.applyBlur(owner, bitmap, this.targetView);
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
