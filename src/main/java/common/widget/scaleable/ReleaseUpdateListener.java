package common.widget.scaleable;

import com.a.a.aa;
import com.a.a.t;

/**
 * Applies release animation values to the view's x and y scale.
 */
final class ReleaseUpdateListener implements aa {

    final ScaleTouchHelper scaleHelper;

    ReleaseUpdateListener(ScaleTouchHelper helper) {
        this.scaleHelper = helper;
    }

    @Override
    public final void a(t animation) {
        // Frames arriving after cancellation are ignored, so they do not overwrite a newer
        // animation.
        if (scaleHelper.releaseRunning) {
            float size = (Float) animation.d();
            com.a.c.a_2.a(scaleHelper.view, size);
            com.a.c.a_2.b(scaleHelper.view, size);
        }
    }

}
