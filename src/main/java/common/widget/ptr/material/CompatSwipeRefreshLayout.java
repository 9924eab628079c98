/*
 * SwipeRefreshLayout that lets mostly horizontal drags reach its children. During interception it
 * sums absolute x and y movement since ACTION_DOWN and declines to intercept while the horizontal
 * total is larger. When the first child is added it also applies a four-colour progress scheme.
 */
package common.widget.ptr.material;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向滑动时不拦截事件的SwipeRefreshLayout
 */
public class CompatSwipeRefreshLayout extends SwipeRefreshLayout {

	public CompatSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public CompatSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		colorScheme = new int[] { android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light };
	}

	/**
	 * Progress bar colours, applied when the first child arrives: setColorScheme looks up the
	 * scrolling child and fails before there is one.
	 */
	private int[] colorScheme;

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Only the first child triggers this, so the scheme is applied once.
		if (getChildCount() == 1) {
			setColorScheme(colorScheme[0], colorScheme[1], colorScheme[2], colorScheme[3]);
		}
	}

	private float lastX;
	private float lastY;

	/** 累计X轴移动距离 */
	private float totalDx = 0;
	/** 累计Y轴移动距离 */
	private float totalDy = 0;

	/**
	 * 处理Touch事件，加上滑动方向的判断
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			// Totals restart at each touch-down, so they cover a single gesture.
			totalDx = totalDy = 0;

			break;
		case MotionEvent.ACTION_MOVE:
			float distanceX = ev.getX() - lastX;
			float distanceY = ev.getY() - lastY;
			// Absolute steps are summed, not net displacement. Moves of (+5, +2) then (-4, +3)
			// give totalDx 9 and totalDy 5, so the event is not intercepted even though net x is
			// 1.
			totalDx += Math.abs(distanceX);
			totalDy += Math.abs(distanceY);
			lastX = ev.getX();
			lastY = ev.getY();
			// 横向滑动距离大于纵向时不拦截，否则用原生的处理方式
			if (totalDx > totalDy)
				return false;
			break;
		}
		// Down events, moves where vertical travel equals or exceeds horizontal, and other actions
		// all go to the standard handling.
		return super.onInterceptTouchEvent(ev);
	}
}
