/*
 * On each press animation frame, writes the interpolated value to both scale axes of the helper's
 * view, so it shrinks evenly.
 */
package common.widget.scaleable;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;

final class PressUpdateListener implements AnimatorUpdateListener {

    final ScaleTouchHelper scaleHelper;

    PressUpdateListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Gated on pressRunning so frames from a cancelled press animator leave the scale
        // untouched.
        if (scaleHelper.pressRunning) {
            float size = (Float) animation.getAnimatedValue();
            com.nineoldandroids.view.ViewHelper.setScaleX(scaleHelper.view, size);
            com.nineoldandroids.view.ViewHelper.setScaleY(scaleHelper.view, size);
        }
    }

}
