/*
 * Scroller that multiplies the duration given to startScroll by a scale. setDurationFactor sets
 * both the stored factor and the scale, while resetScaleFactor sets only the scale back to 1, so
 * the stored factor can be re-applied later; e.g. a factor of 3.0 turns a 200 ms scroll into 600
 * ms.
 */
package common.widget.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {

    private float durationFactor = 1.0f;
    private float scaleFactor = durationFactor;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void resetScaleFactor() {
        scaleFactor = 1.0f;
    }

    public final void setDurationFactor(float durationFactor) {
        this.durationFactor = durationFactor;
        this.scaleFactor = durationFactor;
    }

    public final float getDurationFactor() {
        return durationFactor;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }

}
