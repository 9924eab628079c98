/*
 * Wraps an activity's content so that a rightward swipe closes the activity. attachToActivity
 * moves the decor view's first child inside this layout. onInterceptTouchEvent claims a drag that
 * goes right past the touch slop with little vertical travel, unless the drag starts over a
 * ViewPager that is away from its first page. onTouchEvent then scrolls the content with the
 * finger. On release, a Scroller stepped in computeScroll either carries the content off to the
 * right and finishes the activity, or returns it to the start. Meanwhile dispatchDraw paints a
 * shadow at the content's left edge.
 */
package common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {

	private View contentView;
	private Drawable shadowDrawable;
	private Scroller scroller;
	private Activity activity;
	private float finishThreshold = 0.3f;
	private float durationFactor = 0.3f;
	private int viewWidth, lastX, downX, touchSlop, downY;
	private boolean isFinishing, isDragging; // 是否触发关闭
	private List<ViewPager> viewPagers = new LinkedList<ViewPager>();

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context, new LinearInterpolator());
		shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
	}

	/**
	 * Searches the view tree depth-first, and a ViewPager's own children are not searched.
	 */
	private void findViewPagers(List<ViewPager> pagers, ViewGroup parent) {
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = parent.getChildAt(i);
			if (v instanceof ViewPager)
				pagers.add((ViewPager) v);
			else if (v instanceof ViewGroup)
				findViewPagers(pagers, (ViewGroup) v);
		}
	}

	public final void attachToActivity(Activity activity) {
		this.activity = activity;
		// The moved child gets the theme's window background, which is read as resource id 0 when
		// the theme has none.
		TypedArray a = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		int defaultBackgroundId = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(defaultBackgroundId);
		// The child must leave the decor before addView, because addView rejects a view that still
		// has a parent.
		decor.removeView(decorChild);
		addView(decorChild);
		// After addView the child's parent is this layout, so contentView is this layout and
		// scrolling it moves the wrapped content.
		contentView = (View) decorChild.getParent();
		decor.addView(this);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// The activity finishes only once a scroll that was started as finishing has run to
			// its end.
			if (scroller.isFinished() && isFinishing)
				activity.finish();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowDrawable != null && contentView != null) {
			int l = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
			int r = l + shadowDrawable.getIntrinsicWidth();
			int t = contentView.getTop();
			int b = contentView.getBottom();
			shadowDrawable.setBounds(l, t, r, b);
			shadowDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret;
		ViewPager viewPager = null;
		if (viewPagers != null && viewPagers.size() != 0) {
			Rect rect = new Rect();
			for (ViewPager v : viewPagers) {
				v.getHitRect(rect);
				if (rect.contains((int) ev.getX(), (int) ev.getY())) {
					viewPager = v;
					break;
				} else
					viewPager = null;
			}
		}
		// A pager showing a page past its first keeps horizontal drags for its own paging.
		if (viewPager != null && viewPager.getCurrentItem() != 0)
			ret = super.onInterceptTouchEvent(ev);
		else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = downX = (int) ev.getRawX();
				downY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if ((int) ev.getRawX() - downX > touchSlop
						&& Math.abs((int) ev.getRawY() - downY) < touchSlop)
					return true;
				break;
			}
			ret = super.onInterceptTouchEvent(ev);
		}
		return ret;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			viewWidth = getWidth();
			// Pagers are collected afresh on each changed layout.
			viewPagers.clear();
			findViewPagers(viewPagers, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			isDragging = false;
			// Example with viewWidth 1000: the 0.3 threshold finishes at scrollX ≤ -300. At
			// scrollX -400, remaining is 600, the scroll lasts round(600 × 0.3) = 180 ms and moves
			// by -599, ending at -999. At scrollX -200, the else branch scrolls back by 200 over
			// 200 ms.
			if (contentView.getScrollX() <= -viewWidth * finishThreshold) {
				isFinishing = true;
				int remaining = viewWidth + contentView.getScrollX();
				int revertTime = Math.round(Math.abs(remaining) * durationFactor);
				scroller.startScroll(contentView.getScrollX(), 0, -remaining + 1,
						0, revertTime);
				postInvalidate();
			} else {
				int value = contentView.getScrollX();
				scroller.startScroll(contentView.getScrollX(), 0, -value, 0,
						Math.abs(value));
				postInvalidate();
				isFinishing = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			int newX = (int) ev.getRawX();
			// dx is negative while the finger moves right, so scrollBy shifts the content right.
			int dx = lastX - newX;
			lastX = newX;
			if (newX - downX > touchSlop
					&& Math.abs((int) ev.getRawY() - downY) < touchSlop)
				isDragging = true;
			// Content moves only once dragging has begun and while the finger stays at or right of
			// where it went down.
			if (newX - downX >= 0 && isDragging)
				contentView.scrollBy(dx, 0);
			break;
		}
		// Every event is consumed, so the rest of the gesture keeps arriving here.
		return true;
	}
}
