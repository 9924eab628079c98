/*
 * Tracks the release animator in the helper's releaseRunning flag and fires the click when that
 * animation finishes while the press is still held.
 */
package common.widget.scaleable;

final class ReleaseListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final ScaleTouchHelper scaleHelper;

    ReleaseListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
        scaleHelper.releaseRunning = false;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        scaleHelper.releaseRunning = true;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // A cancelled animation has already had releaseRunning cleared by cancelAnimations or
        // onAnimationCancel, so only a release that runs to its end clicks; pressed is false after
        // endPress, which also blocks the click.
        if (scaleHelper.pressed && scaleHelper.releaseRunning && scaleHelper.clickListener != null) {
            scaleHelper.clickListener.onClick(scaleHelper.view);
        }
        scaleHelper.releaseRunning = false;
    }

    @Override
    public final void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
