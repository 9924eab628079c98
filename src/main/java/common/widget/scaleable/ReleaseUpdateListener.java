/*
 * On each release animation frame, writes the interpolated value to both scale axes of the
 * helper's view, returning it toward full size.
 */
package common.widget.scaleable;

import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ValueAnimator;

final class ReleaseUpdateListener implements AnimatorUpdateListener {

    final ScaleTouchHelper scaleHelper;

    ReleaseUpdateListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Gated on releaseRunning so frames from a cancelled release animator leave the scale
        // untouched.
        if (scaleHelper.releaseRunning) {
            float size = (Float) animation.getAnimatedValue();
            com.nineoldandroids.view.ViewHelper.setScaleX(scaleHelper.view, size);
            com.nineoldandroids.view.ViewHelper.setScaleY(scaleHelper.view, size);
        }
    }

}
