package common.widget.scaleable;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.a.a.t;

/**
 * Drives the press and release scale animations for one view and decides whether a release counts
 * as a click.
 */
public final class ScaleTouchHelper {

    private final int pressDurationMs = 100;
    private final int releaseDurationMs = 150;
    private float pressScale = 1.0f;

    /**
     * 按下时缩放动画
     */
    private t pressAnimator;

    /**
     * 弹起时回到初始尺寸动画
     */
    private t releaseAnimator;

    private void animateToNormal() {
        // Cancelling first clears both running flags, so a stale press animation stops writing
        // scale values.
        cancelAnimations();

        // 只有当缩放不为1的时候做回弹动画
        float newScale = 1.0f;
        float currentScale;
        // Reads the current scale through the library wrapper on one branch and from the view
        // directly on the other; both branches give the scale the release starts from.
        if (com.a.c.a.a_2.a) {
            currentScale = com.a.c.a.a_2.a(view).a();
        } else {
            currentScale = view.getScaleX();
        }
        // Exact float compare: when the view is already at 1, no animation runs and so no click
        // fires.
        if (currentScale != newScale) {
            releaseAnimator = new t();
            releaseAnimator.a((long) releaseDurationMs);
            releaseAnimator.a(new DecelerateInterpolator());
            releaseAnimator.a(new Object[]{currentScale, newScale});
            releaseAnimator.a(new ReleaseEvaluator(this));
            releaseAnimator.a(new ReleaseListener(this));
            releaseAnimator.a(new ReleaseUpdateListener(this));
            releaseAnimator.a();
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

    private void cancelAnimations() {
        pressRunning = false;
        releaseRunning = false;
        if (pressAnimator != null) {
            pressAnimator.b();
        }
        if (releaseAnimator != null) {
            releaseAnimator.b();
        }
    }

    /**
     * 结束按下状态（不再触发点击），按钮回弹效果
     */
    private void endPress() {
        // Clearing pressed before the release means the release listener will not call the click
        // listener.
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
     * Always returns true, so every gesture that starts on the view is consumed here.
     */
    public final  boolean onTouchEvent(MotionEvent event, View v) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // A second down restarts the press from 1.0, not from the current scale.
                cancelAnimations();

                pressAnimator = new t();
                pressAnimator.a((long) pressDurationMs);
                pressAnimator.a(new Object[]{1.0f, pressScale});
                pressAnimator.a(new AccelerateDecelerateInterpolator());
                pressAnimator.a(new PressEvaluator(this));
                pressAnimator.a(new PressListener(this));
                pressAnimator.a(new PressUpdateListener(this));
                pressAnimator.a();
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
                // Leaving the bounds ends the press at once; moving back inside does not restore
                // it.
                if (event.getX() > v.getWidth() || event.getX() < 0 || event.getY() > v.getHeight() || event.getY() < 0) {
                    endPress();
                }
                break;
        }
        return true;
    }
}
