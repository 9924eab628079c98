/*
 * Turns a view's touch stream into a shrink-on-press and spring-back-on-release effect.
 * ACTION_DOWN starts a 100 ms animation from 1 to pressScale; lifting inside the view animates the
 * current scale back to 1 over 150 ms and clicks at its end, while lifting outside, dragging
 * outside or a cancel clears pressed so the return plays with no click. The pressed, pressRunning
 * and releaseRunning fields are shared with the listener classes, which set and clear them from
 * animation callbacks. setView must be called before any touch.
 */
package common.widget.scaleable;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

public final class ScaleTouchHelper {

    private final int pressDurationMs = 100;
    private final int releaseDurationMs = 150;
    /**
     * Scale reached at the bottom of the press; left at 1.0 the press animation does not change
     * the size.
     */
    private float pressScale = 1.0f;

    /**
     * 按下时缩放动画
     */
    private ValueAnimator pressAnimator;

    /**
     * 弹起时回到初始尺寸动画
     */
    private ValueAnimator releaseAnimator;

    private void animateToNormal() {
        cancelAnimations();

        // 只有当缩放不为1的时候做回弹动画
        float newScale = 1.0f;
        float currentScale;
        // Under the proxy the scale is held by the wrapper that ViewHelper writes to, so it is
        // read from there.
        if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
            currentScale = com.nineoldandroids.view.animation.AnimatorProxy.wrap(view).getScaleX();
        } else {
            currentScale = view.getScaleX();
        }
        // Exact float compare: when the view is already at 1, no animation runs and a held press
        // clicks at once.
        if (currentScale != newScale) {
            releaseAnimator = new ValueAnimator();
            releaseAnimator.setDuration(releaseDurationMs);
            releaseAnimator.setInterpolator(new DecelerateInterpolator());
            releaseAnimator.setObjectValues(new Object[]{currentScale, newScale});
            releaseAnimator.setEvaluator(new ReleaseEvaluator(this));
            releaseAnimator.addListener(new ReleaseListener(this));
            releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this));
            releaseAnimator.start();
        } else if (pressed && clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * 是否按下状态
     */
    boolean pressed;

    /**
     * 缩放动画执行中
     */
    boolean pressRunning;

    /**
     * 回退动画执行中
     */
    boolean releaseRunning;

    /**
     * Flags are cleared before cancel() so the callbacks the cancel triggers see nothing running
     * and ReleaseListener cannot click.
     */
    private void cancelAnimations() {
        pressRunning = false;
        releaseRunning = false;
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
    }

    /**
     * 结束按下状态（不再触发点击），按钮回弹效果
     */
    private void endPress() {
        pressed = false;
        animateToNormal();
    }

    /**
     * 点击事件
     */
    View.OnClickListener clickListener;


    View view;

    public final void setPressScale(float s) {
        this.pressScale = s;
    }

    public final void setClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public final void setView(View v) {
        this.view = v;
    }

    /**
     * Always returns true so the view receives the whole gesture, including the MOVE and UP events
     * this logic depends on.
     */
    public final  boolean onTouchEvent(MotionEvent event, View v) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                cancelAnimations();

                pressAnimator = new ValueAnimator();
                pressAnimator.setDuration(pressDurationMs);
                // The press always starts from 1.0, so a touch during the release jumps back to
                // full size before shrinking.
                pressAnimator.setObjectValues(new Object[]{1.0f, pressScale});
                pressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                pressAnimator.setEvaluator(new PressEvaluator(this));
                pressAnimator.addListener(new PressListener(this));
                pressAnimator.addUpdateListener(new PressUpdateListener(this));
                pressAnimator.start();
                break;
            case MotionEvent.ACTION_UP:
                // 在view区域外释放：取消按下状态并回弹，不触发点击
                if (event.getX() > v.getWidth() || event.getX() < 0 || event.getY() > v.getHeight() || event.getY() < 0) {
                    endPress();
                }
                else {
                    // 在view区域内释放：做回弹动画，动画结束时触发点击
                    animateToNormal();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endPress();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging out ends the press at once, so coming back and lifting inside will not
                // click because pressed stays false.
                if (event.getX() > v.getWidth() || event.getX() < 0 || event.getY() > v.getHeight() || event.getY() < 0) {
                    endPress();
                }
                break;
        }
        return true;
    }
}
