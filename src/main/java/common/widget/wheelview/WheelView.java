package common.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import common.widget.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel showing the adapter's items with the current one in the middle band; a drag or
 * fling moves the current item and tells the changed listeners at each step.
 */
public class WheelView extends ViewGroup {

    /**
     * Rows shown at once; the middle one is the current item.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Null counts as no items: getItemsCount gives 0 and buildItems adds no rows.
     */
    private WheelTextAdapter viewAdapter;
    /**
     * Within 0 to count - 1 whenever there are items.
     */
    private int currentItem;
    /**
     * Adapter index of child 0; children cover the visible rows plus one beyond each edge.
     */
    private int firstItem;
    private int itemHeight;
    /**
     * How far the rows are moved up from the rest position of the current item, always less than
     * one row.
     */
    private int scrollOffset;
    /**
     * The scroller y already passed to doScroll; computeScroll applies only the difference from
     * it.
     */
    private int lastScrollY;
    /**
     * True while a fling or a settle runs; computeScroll does nothing while it is false.
     */
    private boolean scrolling;

    private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private Drawable centerDrawable;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press on, a finger held still would stop the later moves from scrolling.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
        setBackgroundResource(R.drawable.wheel_bg);
        // A ViewGroup skips onDraw by default, and the centre band is drawn there.
        setWillNotDraw(false);
    }

    public final void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    /**
     * Shows the new adapter from its first item.
     */
    public final void setViewAdapter(WheelTextAdapter adapter) {
        viewAdapter = adapter;
        // Stopped before the reset, so a running fling doesn't move the new items.
        stopScrolling();
        currentItem = 0;
        scrollOffset = 0;
        refresh();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    /**
     * Rebuilds the rows from the adapter.
     */
    public final void refresh() {
        // The rows themselves are rebuilt in onMeasure.
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void buildItems() {
        removeAllViewsInLayout();
        // Example: currentItem 5 of 10 items gives rows 2 to 8, five visible plus one beyond each
        // edge; at item 0 only rows 0 to 3. With no adapter lastItem is -1, so the loop never
        // calls getItem.
        int lastItem = Math.min(getItemsCount() - 1, currentItem + VISIBLE_ITEMS / 2 + 1);
        firstItem = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1);
        for (int i = firstItem; i <= lastItem; i++) {
            // addViewInLayout with true requests no new layout, so it can run inside onMeasure and
            // doScroll without looping.
            addViewInLayout(viewAdapter.getItem(i, null, this), -1, generateDefaultLayoutParams(), true);
        }
    }

    private void measureItems(int width) {
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Every row is exactly itemHeight tall, which the row arithmetic in layoutItems and
        // doScroll relies on.
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthSpec, heightSpec);
        }
    }

    private void layoutItems() {
        // Example: height 200, itemHeight 40, firstItem 2, currentItem 5, scrollOffset 10: top =
        // 80 - 10 - 120 = -50, so the current row (child 3) lands at 70.
        int top = (getHeight() - itemHeight) / 2 - scrollOffset + (firstItem - currentItem) * itemHeight;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, top, getWidth(), top + itemHeight);
            top += itemHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems();
        measureItems(width);
        // Asks for five rows of height; a fixed parent size wins.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses getWidth and getHeight, which are already set when onLayout runs.
        layoutItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is drawn before the rows, so the current item's text stays on top of it.
        int top = (getHeight() - itemHeight) / 2;
        centerDrawable.setBounds(0, top, getWidth(), top + itemHeight);
        centerDrawable.draw(canvas);
    }

    /**
     * Moves the rows up by delta pixels (down when negative); each whole row passed makes the next
     * (or previous) item current. Past the first or last item the rows follow for half a row at
     * most.
     */
    final void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += delta;
        // Division truncates toward zero. Example, itemHeight 40: offset 85 from item 3 gives item
        // 5 with 5 left; offset -50 gives item 2 with -10 left.
        int item = Math.max(0, Math.min(count - 1, currentItem + scrollOffset / itemHeight));
        scrollOffset -= (item - currentItem) * itemHeight;
        // At either end the item can't change, so the offset is capped at half a row instead; e.g.
        // -100 at item 0 becomes -20.
        if (item == 0) {
            scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
        }
        if (item == count - 1) {
            scrollOffset = Math.min(scrollOffset, itemHeight / 2);
        }
        if (item != currentItem) {
            currentItem = item;
            // The window of rows follows currentItem, so it is rebuilt; there is no measure pass
            // here, hence the explicit measure with the current width.
            buildItems();
            measureItems(getWidth());
            // Runs after currentItem is updated, once even when the move skipped several items.
            for (OnWheelChangedListener listener : changedListeners) {
                listener.onChanged(this);
            }
        }
        layoutItems();
        invalidate();
    }

    final void fling(int velocityY) {
        // Both the fling and the settle start at y 0, so getCurrY minus lastScrollY is the pixel
        // step for doScroll.
        lastScrollY = 0;
        // The limits are practically open; doScroll's clamp stops the wheel at the first and last
        // item.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        scrolling = true;
        invalidate();
    }

    final void stopScrolling() {
        // Clearing scrolling keeps computeScroll from settling after a stop.
        scroller.forceFinished(true);
        scrolling = false;
    }

    /**
     * Settles on the nearest row: past half a row goes on to the next item, less goes back.
     */
    private void justify() {
        // Example, itemHeight 40: offset 25 gives +15 to the next item, 15 gives -15 back, -25
        // gives -15 to the previous item. At the ends doScroll keeps the offset within half a row,
        // so the wheel always returns there.
        int delta = -scrollOffset;
        if (scrollOffset > itemHeight / 2) {
            delta = itemHeight - scrollOffset;
        } else if (scrollOffset < -itemHeight / 2) {
            delta = -itemHeight - scrollOffset;
        }
        // An aligned wheel starts no animation, which also ends the computeScroll loop.
        scrolling = delta != 0;
        if (scrolling) {
            lastScrollY = 0;
            // The settle takes 300 ms.
            scroller.startScroll(0, 0, 0, delta, 300);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
        }
        // After a settle justify runs again, finds delta 0 and clears scrolling.
        if (scroller.isFinished()) {
            justify();
        } else {
            // Asks for another frame so computeScroll is called again.
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or empty, so the event is consumed here and does not
        // reach the parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A release without a fling settles at once; a fling settles when it stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !scrolling) {
            // scrolling is true here only when this gesture ended in a fling, because onDown
            // stopped any earlier scroll.
            justify();
        }
        return true;
    }
}
