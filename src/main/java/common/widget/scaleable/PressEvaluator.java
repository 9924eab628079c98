/*
 * Supplies the press animation's scale values by linear interpolation between the two Float
 * endpoints set on the animator.
 */
package common.widget.scaleable;

import com.nineoldandroids.animation.TypeEvaluator;

final class PressEvaluator implements TypeEvaluator {

    final ScaleTouchHelper scaleHelper;

    PressEvaluator(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    // 按比例线性插值缩放值
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;
        // With start 1.0, end 0.8 and fraction 0.25 this returns 0.95.
        return start + (end - start) * fraction;
    }
}
