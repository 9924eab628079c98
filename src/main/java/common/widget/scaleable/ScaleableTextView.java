/*
 * A TextView that shrinks while pressed and springs back, reading the pressed scale from the
 * scaleRatio attribute, with a default of 0.8, into a ScaleTouchHelper bound to itself. The effect
 * begins only after setOnClickListener, which both hands the listener to the helper and installs
 * the touch listener that feeds it.
 */
package common.widget.scaleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ScaleableTextView extends TextView {

    ScaleTouchHelper touchHelper;

    public ScaleableTextView(Context context) {
        this(context, null);
    }

    public ScaleableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, common.widget.R.styleable.scaleable);
        float dimension = 0.8F;
        if (typedArray != null) {
            if (typedArray.hasValue(common.widget.R.styleable.scaleable_scaleRatio))
                dimension = typedArray.getFloat(common.widget.R.styleable.scaleable_scaleRatio, 0.8F);
            typedArray.recycle();
        }
        this.touchHelper = new ScaleTouchHelper();
        this.touchHelper.setView(this);
        this.touchHelper.setPressScale(dimension);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        touchHelper.setClickListener(l);
        // Because this touch listener consumes every event, the click reaches l through the
        // helper's release animation rather than the view's own click handling.
        setOnTouchListener(new TextTouchListener(this));
    }

}
