/*
 * Supplies the release animation's scale values by linear interpolation from the view's current
 * scale back to 1.
 */
package common.widget.scaleable;

import com.nineoldandroids.animation.TypeEvaluator;

final class ReleaseEvaluator implements TypeEvaluator {

    final ScaleTouchHelper scaleHelper;

    ReleaseEvaluator(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    // 按比例线性插值缩放值
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;
        // With start 0.8, end 1.0 and fraction 0.5 this returns 0.9.
        return start + (end - start) * fraction;
    }


}
