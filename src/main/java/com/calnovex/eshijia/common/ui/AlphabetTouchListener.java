/*
 * Turns touches on an alphabet index bar into list jumps: the finger's y position picks a letter,
 * PositionLookup maps it to a list position, and the shared AlphabetLayout's list, letter overlay,
 * handler and background are updated. The row height is measured on ACTION_DOWN and reused by
 * later ACTION_MOVE events, so a move relies on an earlier down.
 */
package com.calnovex.eshijia.common.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class AlphabetTouchListener implements View.OnTouchListener {
    final AlphabetLayout layout;
    /**
     * Height of one letter row in pixels, taken from the view tagged 0 on each ACTION_DOWN; it
     * stays 0 until the first down.
     */
    int itemHeight;
    private final String[] letters;

    AlphabetTouchListener(final AlphabetLayout layout, final String[] letters) {
        this.layout = layout;
        this.letters = letters;
        this.itemHeight = 0;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Every event is consumed.
        switch (motionEvent.getAction()) {
            default: {
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                this.itemHeight = ((TextView)layout.findViewWithTag((Object) 0)).getHeight();
                // The tint is applied only when no background resource is set; ACTION_UP restores
                // the background through setBackgroundResource(backgroundResId).
                if (layout.backgroundResId == 0) {
                    layout.setBackgroundColor(Color.argb(32, 0, 153, 204));
                }
                // getY is a float, so the division is floating point and the cast truncates toward
                // zero: y 75 with itemHeight 30 gives 2.5, which is index 2, and y -10 gives
                // -0.33, which becomes 0.
                int n = (int)(motionEvent.getY() / this.itemHeight);
                if (n >= this.letters.length) {
                    n = this.letters.length - 1;
                }
                // Reached only once y is -itemHeight or less, e.g. -45 / 30 gives -1.
                if (n < 0) {
                    n = 0;
                }
                final int position = layout.positionLookup.getPosition(this.letters[n]);
                // A result of -1 means the letter has no list entry, so the overlay and the list
                // stay as they are.
                if (position != -1) {
                    layout.letterView.setText((CharSequence)this.letters[n]);
                    layout.letterView.setVisibility(View.VISIBLE);
                    // Cancelling the pending hide before reposting it makes the overlay vanish
                    // hideDelay after the last matched touch rather than the first.
                    layout.handler.removeCallbacks(layout.hideRunnable);
                    layout.handler.postDelayed(layout.hideRunnable, layout.hideDelay);
                    layout.listView.setSelection(position);
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Uses the itemHeight measured at the last ACTION_DOWN.
                int n = (int)(motionEvent.getY() / this.itemHeight);
                if (n >= this.letters.length) {
                    n = this.letters.length - 1;
                }
                if (n < 0) {
                    n = 0;
                }
                final int position = layout.positionLookup.getPosition(this.letters[n]);
                if (position != -1) {
                    layout.letterView.setText((CharSequence)this.letters[n]);
                    layout.letterView.setVisibility(View.VISIBLE);
                    layout.handler.removeCallbacks(layout.hideRunnable);
                    layout.handler.postDelayed(layout.hideRunnable, layout.hideDelay);
                    layout.listView.setSelection(position);
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // With backgroundResId 0 this clears the tint set on ACTION_DOWN.
                layout.setBackgroundResource(layout.backgroundResId);
                return true;
            }
        }
    }
}
