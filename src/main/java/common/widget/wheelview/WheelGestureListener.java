package common.widget.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags and flings of a WheelView; a new touch stops a running fling.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returns true so the detector goes on to report the drag or fling that follows.
        wheel.stopScrolling();
        return true;
    }

    /**
     * The cast drops fractions, so the sub-pixel part of each event's move is lost.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A finger moving up gives a positive distance and brings the next items up.
        wheel.doScroll((int) distanceY);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Negated because a finger flung upward has a negative velocity, while the wheel counts
        // rows moving up as positive.
        wheel.fling((int) -velocityY);
        return true;
    }
}
