/*
 * RelativeLayout that lets a GestureDetector decide whether to take touch events away from its
 * children.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GesRelativeLayout extends RelativeLayout{
	private GestureDetector gestureDetector;
	
	public GesRelativeLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public GesRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a detector the normal RelativeLayout interception applies. With one, a true
		// result sends the rest of the gesture to this layout.
		return gestureDetector==null?super.onInterceptTouchEvent(ev):gestureDetector.onTouchEvent(ev);
	}

}
