/*
 * Base for animations played around a view's centre. Subclasses put their animations into the
 * shared AnimatorSet, and setDuration stores a length. centerPivot moves the pivot to half the
 * view's measured size and then starts the set.
 */
package common.widget.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 在视图中心点的动画
 */
public abstract class PivotAnimator {

    /**
     * This class only stores the value; it does not pass it to the AnimatorSet.
     */
    protected long duration;

    /** Subclasses add their animations to this set; centerPivot plays it. */
    protected final AnimatorSet animator = new AnimatorSet();

    /**
     * 设置动画时间，即多长时间播放完成动画
     *
     * @param duration 设置动画时间
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 在View的中心位置启动动画
     *
     * @param view 播放动画的view
     */
    public final void centerPivot(View view) {

        // Uses the measured size, so the view must already be measured; a 200×100 view gets pivot
        // (100, 50).
        float centerX = (float) view.getMeasuredWidth() / 2;
        // On platforms where nineoldandroids needs a proxy, the pivot is set through its
        // AnimatorProxy wrapper; otherwise it is set through the View's own setter.
        if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
            com.nineoldandroids.view.animation.AnimatorProxy.wrap(view).setPivotX(centerX);
        } else {
            view.setPivotX(centerX);
        }

        float centerY = (float) view.getMeasuredHeight() / 2;
        if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
            com.nineoldandroids.view.animation.AnimatorProxy.wrap(view).setPivotY(centerY);
        } else {
            view.setPivotY(centerY);
        }

        animator.start();
    }

}
