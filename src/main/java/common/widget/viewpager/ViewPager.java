/*
 * Support ViewPager subclass that reaches into the support class's private fields and methods by
 * reflection. On construction it replaces the private scroller with a DurationScroller built on
 * the class's own interpolator, so setSlowScroll and subclasses can stretch page animations. It
 * gates touch handling on a flag and reimplements setPageTransformer by writing the transformer
 * and drawing-order fields directly and repopulating when a transformer is added or removed. A
 * reflection failure in the constructor is printed and can leave scroller null; one in
 * setPageTransformer is ignored.
 */
package common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewPager extends android.support.v4.view.ViewPager {
    protected DurationScroller scroller = null;

    private boolean touchEnabled = true;
    private boolean smoothScroll = true;

    public ViewPager(Context context) {
        super(context);
        initScroller();
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Swaps the support ViewPager's private scroller for one whose duration can be scaled.
    private void initScroller() {
        try {
            Field mScroller = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator = android.support.v4.view.ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);

            // The interpolator field is static, so it is read with a null target.
            scroller = new DurationScroller(getContext(), (Interpolator) sInterpolator.get(null));
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setSlowScroll() {
        if (scroller != null) {
            // Later page scrolls take three times their default duration until the scroller's
            // scale is reset.
            scroller.setDurationFactor(3.0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (touchEnabled && super.onInterceptTouchEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (touchEnabled && super.onTouchEvent(ev));
    }

    @Override
    public void setCurrentItem(int item) {
        if (smoothScroll) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(item, false);
        }
    }

    private Field pageTransformerField;
    private Method setChildrenDrawingOrderMethod;
    private Field drawingOrderField;
    private Method populateMethod;

    // Sets the transformer through reflection on the support ViewPager's private state.
    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        try {
            if (pageTransformerField == null) {
                pageTransformerField = android.support.v4.view.ViewPager.class.getDeclaredField("mPageTransformer");
            }
            pageTransformerField.setAccessible(true);
            // True only when a transformer is added or removed, not when one replaces another, so
            // only then are pages laid out again.
            boolean needsPopulate = (pageTransformerField.get(this) != null) ^ (transformer != null);
            pageTransformerField.set(this, transformer);
            pageTransformerField.setAccessible(false);

            if (setChildrenDrawingOrderMethod == null) {
                setChildrenDrawingOrderMethod = android.support.v4.view.ViewPager.class.getMethod("setChildrenDrawingOrderEnabledCompat", boolean.class);
            }
            setChildrenDrawingOrderMethod.invoke(this, (transformer != null));
            if (drawingOrderField == null) {
                drawingOrderField = android.support.v4.view.ViewPager.class.getDeclaredField("mDrawingOrder");
            }
            drawingOrderField.setAccessible(true);
            // Drawing order is 0 with no transformer, 1 for forward order and 2 for reverse order.
            drawingOrderField.set(this, (transformer != null ? (reverseDrawingOrder ? 2 : 1) : 0));
            drawingOrderField.setAccessible(false);
            if (needsPopulate) {
                if (populateMethod == null) {
                    populateMethod = android.support.v4.view.ViewPager.class.getMethod("populate");
                }
                populateMethod.invoke(this);
            }
        } catch (Exception ignored) {
        }
    }
}
