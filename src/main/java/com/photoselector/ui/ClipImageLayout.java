package com.photoselector.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪区: shows the bitmap under a centred square frame; one finger moves it, two zoom it,
 * and the picture always covers the square. getClipBitmap returns what lies inside the square.
 */
public class ClipImageLayout extends RelativeLayout implements
		ScaleGestureDetector.OnScaleGestureListener {

	private ImageView imageView;
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	/** Scale at which the picture just covers the square; zoom stays between it and 4 times it. */
	private float minScale;
	/** Gap between the square and the left and right edges. */
	private int horizontalPadding;
	private Paint maskPaint;
	private Paint borderPaint;
	private ScaleGestureDetector scaleDetector;
	private float lastX, lastY;
	private int lastPointerCount;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		// The MATRIX scale type draws the bitmap through the view's matrix, so fitImage and the
		// gestures set its placement.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 20dp per side: on a 3x screen that is 60 px, so a 1080 by 1920 px view gets a 960 px
		// square.
		horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		maskPaint = new Paint();
		maskPaint.setColor(0x99000000);
		borderPaint = new Paint();
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		scaleDetector = new ScaleGestureDetector(context, this);
		// Clears the will-not-draw flag a RelativeLayout sets by default, so this layout takes
		// part in drawing.
		setWillNotDraw(false);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
		fitImage();
	}

	private Rect getClipRect() {
		int side = Math.min(getWidth(), getHeight()) - 2 * horizontalPadding;
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * Centres the picture at the smallest scale that covers the square; waits for a size.
	 */
	private void fitImage() {
		// Before layout the width is 0; onSizeChanged calls this again once a size is known.
		if (bitmap == null || getWidth() == 0) {
			return;
		}
		Rect clip = getClipRect();
		// The larger ratio makes both sides cover the square: a 2000x1000 bitmap in a 960 square
		// gives max(0.48, 0.96) = 0.96.
		minScale = Math.max(clip.width() / (float) bitmap.getWidth(),
				clip.height() / (float) bitmap.getHeight());
		matrix.reset();
		matrix.postScale(minScale, minScale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2,
				(getHeight() - bitmap.getHeight() * minScale) / 2);
		imageView.setImageMatrix(matrix);
	}

	/**
	 * Moves the picture back where it leaves part of the square uncovered.
	 */
	private void checkBounds() {
		// The bitmap's bounds mapped through the current matrix give its on-screen rectangle.
		RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(image);
		Rect clip = getClipRect();
		float dx = 0, dy = 0;
		// Scale never drops below minScale, so the picture is at least as large as the square and
		// only one side per axis can fall inside.
		if (image.left > clip.left) {
			dx = clip.left - image.left;
		} else if (image.right < clip.right) {
			dx = clip.right - image.right;
		}
		if (image.top > clip.top) {
			dy = clip.top - image.top;
		} else if (image.bottom < clip.bottom) {
			dy = clip.bottom - image.bottom;
		}
		matrix.postTranslate(dx, dy);
		imageView.setImageMatrix(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Dims everything outside the square, then outlines it.
		Rect clip = getClipRect();
		canvas.drawRect(0, 0, getWidth(), clip.top, maskPaint);
		canvas.drawRect(0, clip.bottom, getWidth(), getHeight(), maskPaint);
		// The side strips span only clip.top to clip.bottom, so they don't overlap the top and
		// bottom strips and darken the corners twice.
		canvas.drawRect(0, clip.top, clip.left, clip.bottom, maskPaint);
		canvas.drawRect(clip.right, clip.top, getWidth(), clip.bottom, maskPaint);
		canvas.drawRect(clip, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			// Consumed even without a bitmap, so the gesture is not passed on while nothing is
			// shown.
			return true;
		}
		// Fed every event first, so pinch scaling runs alongside the drag below.
		scaleDetector.onTouchEvent(event);
		// The drag follows the centre of all fingers; a finger going down or up restarts it there.
		float x = 0, y = 0;
		int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= pointerCount;
		y /= pointerCount;
		if (pointerCount != lastPointerCount) {
			lastPointerCount = pointerCount;
			lastX = x;
			lastY = y;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			matrix.postTranslate(x - lastX, y - lastY);
			checkBounds();
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// No real event has zero pointers, so the next touch always starts from a fresh point.
			lastPointerCount = 0;
			break;
		}
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float[] values = new float[9];
		matrix.getValues(values);
		// Only MSCALE_X is read; every scale here is uniform, so it equals the Y scale.
		float scale = values[Matrix.MSCALE_X];
		float factor = detector.getScaleFactor();
		// With minScale 0.96 and scale 3.5, a factor of 1.2 would give 4.2, above 3.84, so factor
		// becomes 3.84 / 3.5, about 1.097.
		if (scale * factor < minScale) {
			factor = minScale / scale;
		} else if (scale * factor > minScale * 4) {
			factor = minScale * 4 / scale;
		}
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		// Scaling about the focus point can uncover an edge of the square, so the bounds are
		// checked again.
		checkBounds();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true is needed, or the detector sends no onScale calls for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * The picture inside the square at the square's on-screen size; blank before a bitmap is set.
	 */
	public Bitmap getClipBitmap() {
		Rect clip = getClipRect();
		// The output is the on-screen square, for example 960x960 px, whatever the bitmap's own
		// resolution.
		Bitmap clipped = Bitmap.createBitmap(clip.width(), clip.height(), Bitmap.Config.ARGB_8888);
		if (bitmap != null) {
			Canvas canvas = new Canvas(clipped);
			// Shifting by the square's top-left puts the view coordinates the matrix maps into at
			// 0,0 of the output.
			canvas.translate(-clip.left, -clip.top);
			canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		return clipped;
	}
}
