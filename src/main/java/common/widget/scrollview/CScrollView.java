/*
 * Lets children keep a gesture once its summed horizontal movement exceeds its summed vertical
 * movement; otherwise ScrollView decides whether to intercept.
 */
package common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向累计滑动距离大于纵向时不拦截事件，事件优先以x轴方向为主
 */
public class CScrollView extends ScrollView {

	public CScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// Totals add absolute per-event steps and reset on ACTION_DOWN: steps of (5,2) then
			// (3,4) give 8 against 6, so the move is not intercepted.
			totalDx += Math.abs(x - lastX);
			totalDy += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			if (totalDx > totalDy)
				return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
