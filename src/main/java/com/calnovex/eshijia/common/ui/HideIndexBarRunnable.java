package com.calnovex.eshijia.common.ui;

import android.view.View;

/**
 * Hides the large letter overlay; INVISIBLE keeps its layout space.
 */
final class HideIndexBarRunnable implements Runnable {
    final AlphabetLayout layout;

    private HideIndexBarRunnable(final AlphabetLayout a) {
        this.layout = a;
    }
    
    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    HideIndexBarRunnable(final AlphabetLayout a, final byte b) {
        this(a);
    }
    
    @Override
    public final void run() {
        this.layout.letterView.setVisibility(View.INVISIBLE);
    }
}
