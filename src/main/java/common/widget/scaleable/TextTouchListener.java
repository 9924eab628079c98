/*
 * Forwards every touch on a ScaleableTextView to that view's ScaleTouchHelper, which runs the
 * scale animations and decides whether a click fires.
 */
package common.widget.scaleable;

import android.view.MotionEvent;
import android.view.View;

final class TextTouchListener implements View.OnTouchListener {

    final ScaleableTextView textView;

    TextTouchListener(ScaleableTextView view) {
        this.textView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return textView.touchHelper.onTouchEvent(event, textView);
    }

}
