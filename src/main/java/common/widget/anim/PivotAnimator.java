package common.widget.anim;

import android.view.View;

import com.a.a.d;

/**
 * 在视图中心点的动画
 */
public abstract class PivotAnimator {

    protected long duration;

    private d animator;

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

        // Pivot is half the measured size; a 200 px wide view pivots at x = 100.
        float centerX = (float) view.getMeasuredWidth() / 2;
        if (com.a.c.a.a_2.a) {
            com.a.c.a.a_2.a(view).a(centerX);
        } else {
            view.setPivotX(centerX);
        }

        float centerY = (float) view.getMeasuredHeight() / 2;
        if (com.a.c.a.a_2.a) {
            com.a.c.a.a_2.a(view).b(centerY);
        } else {
            view.setPivotY(centerY);
        }

        animator.a();
    }

}
