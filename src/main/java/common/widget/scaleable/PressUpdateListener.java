package common.widget.scaleable;

import com.a.a.aa;
import com.a.a.t;

/**
 * Applies press animation values to the view's x and y scale.
 */
final class PressUpdateListener implements aa {

    final ScaleTouchHelper scaleHelper;

    PressUpdateListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void a(t animation) {
        // Frames arriving after cancellation are ignored, so the release animation alone controls
        // the scale.
        if (scaleHelper.pressRunning) {
            float size = (Float) animation.d();
            com.a.c.a_2.a(scaleHelper.view, size);
            com.a.c.a_2.b(scaleHelper.view, size);
        }
    }

}
