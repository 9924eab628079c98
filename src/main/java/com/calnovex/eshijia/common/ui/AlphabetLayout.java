package com.calnovex.eshijia.common.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Vertical A to Z index bar: touching a letter shows it in the tip view for a moment and scrolls
 * the list to the position the locator gives for it.
 */
public class AlphabetLayout extends LinearLayout {

    /**
     * 26 letters; each row carries its letter's index as its tag.
     */
    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    /**
     * The android:background resource of the layout, put back when the finger lifts; 0 when there
     * is none.
     */
    int backgroundResId;
    PositionLookup positionLookup;
    TextView letterView;
    /**
     * Bound to the looper of the thread that builds the view, normally the main thread.
     */
    Handler handler = new Handler();
    Runnable hideRunnable = new HideIndexBarRunnable(this);
    /**
     * How long the tip letter stays up after the last touch, in milliseconds.
     */
    int hideDelay = 800;
    ListView listView;

    public AlphabetLayout(Context context) {
        this(context, null);
    }

    public AlphabetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            // Read by namespace and name; a color background, which is not a resource, gives 0.
            backgroundResId = attrs.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android", "background", 0);
        }
    }

    public final void setListView(ListView listView) {
        this.listView = listView;
    }

    public final void setTipView(TextView tipView) {
        this.letterView = tipView;
    }

    public final void setLocator(PositionLookup positionLookup) {
        this.positionLookup = positionLookup;
    }

    /**
     * Adds one equal-height row per letter, tagged with its index, and the touch handler.
     */
    public final void setup() {
        // Clears earlier rows, so calling setup again does not double the letters.
        removeAllViews();
        for (int i = 0; i < LETTERS.length; i++) {
            TextView letter = new TextView(getContext());
            letter.setText(LETTERS[i]);
            letter.setTag(Integer.valueOf(i));
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(12);
            letter.setTextColor(0xFF666666);
            // Height 0 with weight 1 splits the bar's height equally, 1/26 for each letter.
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        setOnTouchListener(new AlphabetTouchListener(this, LETTERS));
    }

    public final void show() {
        setVisibility(VISIBLE);
    }
}
