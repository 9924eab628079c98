/*
 * Keeps the helper's pressRunning flag in step with the press animator's life, so
 * PressUpdateListener applies a scale only while that animation is live.
 */
package common.widget.scaleable;

final class PressListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final ScaleTouchHelper scaleHelper;

    PressListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        // Clearing the flag on cancel stops any later frame of this animator from writing a scale
        // over the release animation.
        scaleHelper.pressRunning = false;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        scaleHelper.pressRunning = true;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        scaleHelper.pressRunning = false;
    }

    @Override
    public final void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
