/*
 * Sizes and draws a TextView by the pixel bounds of its glyphs rather than by font line metrics.
 * onMeasure keeps the width from the normal TextView measure but sets the height from the glyph
 * bounds, and onDraw draws the text as one line at the left edge with the tallest glyph touching
 * the top. Both paths measure the same full string with the view's paint, so their heights agree.
 */
package common.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActualHeightTextView extends TextView {
    public ActualHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActualHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height of the tight box around all glyphs of the full text, measured as one run even if the
     * text contains line breaks.
     */
    private int measureTextHeight() {
        Paint mPaint = getPaint();
        mPaint.setColor(getTextColors().getDefaultColor());

        String text = getText().toString();

        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint mPaint = getPaint();
        mPaint.setColor(getTextColors().getDefaultColor());

        String text = getText().toString();
        canvas.save();
        canvas.translate(0, 0);

        // The baseline sits as far down as the tallest glyph rises above it, so the glyph tops meet
        // the view's top and descenders fit in the measured height.
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, 0, -bounds.top, mPaint);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mWidth = getMeasuredWidth();
        String text = getText().toString();
        // With text, the height is the glyph height plus 4 pixels of slack; e.g. bounds from -30
        // to 8 give 38 + 4 = 42. With no text or a zero size, it falls back to the text size in
        // pixels.
        if (getTextSize() != 0.0 && !TextUtils.isEmpty(text)) {
            setMeasuredDimension(mWidth, measureTextHeight()  +4);
        } else {
            setMeasuredDimension(mWidth, (int)getTextSize());
        }
    }

}
