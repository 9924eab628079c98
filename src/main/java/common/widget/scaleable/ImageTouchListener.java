/*
 * Forwards every touch on a ScaleableImageView to that view's ScaleTouchHelper, which runs the
 * scale animations and decides whether a click fires.
 */
package common.widget.scaleable;

import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {

    final ScaleableImageView imageView;

    ImageTouchListener(ScaleableImageView view) {
        this.imageView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return imageView.touchHelper.onTouchEvent(event, imageView);
    }

}
