/*
 * Hides the index bar's letter overlay; AlphabetTouchListener posts it with a delay after each
 * matched touch.
 */
package com.calnovex.eshijia.common.ui;

import android.view.View;

final class HideIndexBarRunnable implements Runnable {
    final AlphabetLayout layout;

    HideIndexBarRunnable(final AlphabetLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public final void run() {
        this.layout.letterView.setVisibility(View.INVISIBLE);
    }
}
