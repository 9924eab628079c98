/*
 * View that draws a horizontal dashed line along its top edge, spanning the width it is measured
 * with. Stroke width and colour come from XML attributes and default to 0 and grey.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public final class DashLine extends View{	
	private int strokeWidth;
	private Paint paint;
	private Path path;
	private int strokeColor;
	private final int defaultStrokeWidth = 0;
	private final int defaultStrokeColor = 0xff888888;
	private int viewWidth;
	
	public DashLine(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public DashLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 初始化
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.DashLine);
		// A stroke width of 0 makes Paint draw a one-pixel hairline.
		strokeWidth = ta.getDimensionPixelSize(R.styleable.DashLine_strokeWidth2,defaultStrokeWidth);
		strokeColor = ta.getColor(R.styleable.DashLine_strokeColor2,defaultStrokeColor);
		ta.recycle();
		paint = new Paint();
		paint.setColor(strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		path = new Path();
		// Dashes of 5 px are separated by 5 px gaps, starting at phase 0.
		float[] intervals = new float[] { 5.0f, 5.0f }; 
		PathEffect effects = new DashPathEffect(intervals, 0);
		paint.setPathEffect(effects); 
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The path is rebuilt on every measure pass, from x 0 to the measured width at y 0, so
		// onDraw only has to replay it.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(viewWidth, 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
