/*
 * ViewPager for a LoopPagerAdapter that starts near the middle of the looping range and pages
 * forward on a timer through an AutoScrollHandler. setLoopAdapter or initScroller place the pager
 * at centerPosition; initScroller then turns auto-scrolling on with a first tick after 4000 ms.
 * Touch down pauses the timer and up or cancel resumes it; touches are also tracked so a mostly
 * horizontal drag keeps the parent from intercepting, and a drag past either end of the range
 * snaps back to the center. Detaching from the window pauses the timer.
 */
package common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {

    private float lastX;
    private float lastY;
    /**
     * Milliseconds between automatic moves; resumeScroll waits exactly this, while the handler
     * waits this plus 500 ms after each move.
     */
    long interval = 1500;

    private AutoScrollHandler scrollHandler;

    /**
     * Set by initScroller and cleared by stopAutoScroll; pause and resume act only while it is
     * set, so touches never start scrolling on their own.
     */
    private boolean autoScrolling;

    private float totalDeltaX;
    private float totalDeltaY;

    /**
     * Position used when the pager passes its last page or is dragged past an edge; stays 0 until
     * initCenterItem sets it.
     */
    int centerPosition;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Moves to a position near the middle of the looping range that maps to the first item.
    private <E> void initCenterItem(LoopPagerAdapter<E> loopAdapter) {
        final int count = loopAdapter.getCount();
        if (count > 1 && getCurrentItem() == 0) {
            final int itemCount = loopAdapter.getItems().size();
            // Rounds half the count down to a multiple of the item count so the position shows
            // item 0; e.g. 5000 pages and 3 items give 2500 - (2500 % 3) = 2499, and 2499 % 3 is
            // 0.
            centerPosition = (count / 2) - ((count / 2) % itemCount);
            setCurrentItem(centerPosition, false);
        }
    }

    private void init() {
        scrollHandler = new AutoScrollHandler(this);
    }

    public final <E> void initScroller() {
        final PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1 && getCurrentItem() == 0) {
            // The adapter must be a LoopPagerAdapter here, or the cast throws.
            initCenterItem((LoopPagerAdapter<E>) adapter);
        }
        autoScrolling = true;
        scrollHandler.scheduleScroll(4000);
    }

    public final <E> void setLoopAdapter(LoopPagerAdapter<E> loopAdapter) {
        setAdapter(loopAdapter);
        initCenterItem(loopAdapter);
    }

    public final void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.pauseScroll();
    }

    public final void pauseAutoScroll() {
        if (autoScrolling) {
            scrollHandler.pauseScroll();
        }
        // Gives swipes the unscaled duration while the finger is down, even if a slow factor is
        // set; the handler re-applies the factor on its next tick.
        scroller.resetScaleFactor();
    }

    public final void resumeAutoScroll() {
        if (autoScrolling) {
            scrollHandler.resumeScroll();
        }
    }

    private float currentX = 0;
    private float downX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        currentX = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = currentX;
                pauseAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resumeAutoScroll();
                break;
            default:
                break;
        }

        boolean awayFromEdge = false;
        boolean rightEdge = false;
        boolean leftEdge = false;

        final int currentIndex = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();

        // Left edge is the first position with the finger at or right of where it went down; right
        // edge is the last position with the finger at or left of it.
        if (currentIndex == 0 && downX <= currentX) {
            leftEdge = true;
        } else if (currentIndex == count - 1 && downX >= currentX) {
            rightEdge = true;
        }

        if (leftEdge || rightEdge) {
            awayFromEdge = false;
        } else {
            awayFromEdge = true;
        }

        if (awayFromEdge) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Totals restart on each down and add absolute moves, so back-and-forth motion
                    // still accumulates.
                    totalDeltaX = 0;
                    totalDeltaY = 0;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX();
                    float y = ev.getY();
                    float deltaX = Math.abs(x - lastX);
                    float deltaY = Math.abs(y - lastY);
                    totalDeltaX += deltaX;
                    totalDeltaY += deltaY;
                    lastX = x;
                    lastY = y;
                    // Mostly horizontal drag: keep the parent from taking over the gesture.
                    if (totalDeltaX > totalDeltaY) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // At an edge the pager jumps to the center without animation so the drag can continue,
            // and the parent is kept from taking the gesture.
            if (count > 1) {
                setCurrentItem(centerPosition, false);
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        }
    }

    public final void setIntervalLong() {
        interval = 3000;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so nothing pages the detached view; scrolling restarts only
        // through resumeAutoScroll.
        pauseAutoScroll();
    }
}
