/*
 * Star rating view. The constructor reads styled attributes: step, star count, rating, spacing,
 * target size, and two star bitmaps scaled to a common size. onMeasure sizes the view from the
 * star count and bitmap size. onDraw overlays full or half filled stars on empty ones. After
 * setOnRatingChangeListener or enableInteraction, onTouchEvent maps the touch x to a rating
 * rounded up to a half, stores it through setRating and notifies the listener when it changed.
 */
package common.widget.ratingbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import common.widget.R;

public class CommonRationBar extends View {

    private int starCount;
    /**
     * 星级步长
     */
    private float step;

    private Bitmap emptyStar;
    private Bitmap filledStar;

    private Paint paint;
    private RectF rect;

    private float rating;

    private int starSpacing;

    private float downX;
    private float lastRating;
    /**
     * Fraction of the track occupied by one star: 1 / starCount, for example 0.2 for 5 stars.
     */
    private float unit;
    private int leftPadding;
    private int rightPadding;
    /**
     * -1 until the first touch that reaches the rating code. The track width, paddings and unit
     * are then computed once and reused.
     */
    private int trackWidth;

    /**
     * Minimum drag in pixels before a move changes the rating.
     */
    private int touchSlop;

    public CommonRationBar(Context context) {
        this(context, null);
    }

    public CommonRationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        starCount = 5;
        step = 0.5f;
        rect = new RectF();
        trackWidth = -1;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RationBar);
        if (a != null) {
            if (a.hasValue(R.styleable.RationBar_stepSize)) {
                float s = a.getFloat(R.styleable.RationBar_stepSize, 0.5F);
                // Zero and negative step sizes are ignored and the 0.5 default is kept.
                if (!(s <= 0)) {
                    step = s;
                }
            }
            // numStars is read before rating, so the clamp in setRating uses the configured count.
            if (a.hasValue(R.styleable.RationBar_numStars)) {
                int count = a.getInt(R.styleable.RationBar_numStars, 5);
                if (count > 0) {
                    starCount = count;
                }
            }
            if (a.hasValue(R.styleable.RationBar_rating)) {
                setRating(a.getFloat(R.styleable.RationBar_rating, 0));
            }
            if (a.hasValue(R.styleable.RationBar_starPadding)) {
                starSpacing = a.getDimensionPixelSize(R.styleable.RationBar_starPadding, 0);
            }

            // A target of 0 means the bitmap's own width or height is kept.
            int w = 0, h = 0;
            if (a.hasValue(R.styleable.RationBar_targetW)) {
                w = a.getDimensionPixelSize(R.styleable.RationBar_targetW, 0);
            }
            if (a.hasValue(R.styleable.RationBar_targetH)) {
                h = a.getDimensionPixelSize(R.styleable.RationBar_targetH, 0);
            }

            Bitmap normal = null;
            Bitmap highlight = null;
            if (a.hasValue(R.styleable.RationBar_normalStar)) {
                // The cast requires the attribute to resolve to a BitmapDrawable.
                BitmapDrawable bd = (BitmapDrawable) a.getDrawable(R.styleable.RationBar_normalStar);
                normal = bd.getBitmap();
            }
            if (a.hasValue(R.styleable.RationBar_selStar)) {
                BitmapDrawable bd = (BitmapDrawable) a.getDrawable(R.styleable.RationBar_selStar);
                highlight = bd.getBitmap();
            }
            // Stars are set only when both bitmaps are given; otherwise onDraw draws nothing and
            // onMeasure falls back to the default.
            if (normal != null && highlight != null) {
                int cw = normal.getWidth();
                int ch = normal.getHeight();
                if (w == 0)
                    w = cw;
                if (h == 0)
                    h = ch;
                // Both bitmaps are scaled to the empty star's size or the target. A 48×48 star
                // with targetW 24 and no targetH becomes 24×48.
                if (cw != w || ch != h) {
                    normal = scaleBitmap(normal, w, h);
                    highlight = scaleBitmap(highlight, w, h);
                }
                emptyStar = normal;
                filledStar = highlight;
            }
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
    }

    private static Bitmap scaleBitmap(Bitmap input, int width, int height) {
        int bw = input.getWidth();
        int bh = input.getHeight();

        Matrix m = new Matrix();
        // Independent x and y factors: scaling 48 px to 24 px uses 0.5.
        m.postScale((float) width / bw, (float) height / bh);
        return Bitmap.createBitmap(input, 0, 0, bw, bh, m, true);
    }

    public final float getRating() {
        return rating;
    }

    public final void setRating(float rating) {
        // Clamps to [0, starCount], so 7 with 5 stars becomes 5; no rounding to halves happens
        // here.
        if (rating < 0) {
            rating = 0;
        } else if (rating > starCount) {
            rating = starCount;
        }
        this.rating = rating;
        invalidate();
    }

    public final void setOnRatingChangeListener(OnRatingChangeListener l) {
        // Setting a listener also turns on touch handling.
        listener = l;
        interactive = true;
    }

    private boolean interactive;

    public final void enableInteraction() {
        interactive = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // Without both star bitmaps there is nothing to draw, as onMeasure also allows.
        if (emptyStar == null || filledStar == null) {
            return;
        }

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int sw = emptyStar.getWidth();
        int sh = emptyStar.getHeight();

        for (int i = 0; i < starCount; i++) {
            // draw the star
            canvas.drawBitmap(emptyStar, paddingLeft, paddingTop, paint);
            // Only an exact i + 0.5 draws a half star, clipped to the left half. For rating 2.5
            // with 5 stars, stars 0 and 1 are full, star 2 is half and stars 3 and 4 are empty. A
            // rating of 2.3 shows just two full stars.
            if (rating == i + 0.5) {
                canvas.save();
                rect.set(paddingLeft, paddingTop, paddingLeft + sw / 2.0f, paddingTop + sh);
                canvas.clipRect(rect);
                canvas.drawBitmap(filledStar, paddingLeft, paddingTop, paint);
                canvas.restore();
            } else if (rating >= i + 1) {
                canvas.drawBitmap(filledStar, paddingLeft, paddingTop, paint);
            }

            // The next star starts one star width plus the spacing further right.
            paddingLeft = paddingLeft + starSpacing + sw;
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("NewApi")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (emptyStar != null && filledStar != null) {// 有图
            // With 5 stars 40 px wide, spacing 4 and no padding, the width is 5×40 + 4×4 = 216.
            int width = getPaddingLeft() + getPaddingRight() + starCount * emptyStar.getWidth() + (starCount - 1) * starSpacing;
            int height = getPaddingTop() + getPaddingBottom() + emptyStar.getHeight();

            // resolveSizeAndState exists from API 11; older versions use the raw size without
            // consulting the measure spec.
            if (Build.VERSION.SDK_INT >= 11) {
                setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
            } else {
                setMeasuredDimension(width, height);
            }
        } else {// 无图
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private OnRatingChangeListener listener;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Non-interactive bars leave touches to the default View handling.
        if (!interactive) {
            return super.onTouchEvent(event);
        }

        float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through: on DOWN, x equals downX, so the slop check below breaks
                // immediately.
                downX = x;
            case MotionEvent.ACTION_MOVE:
                // 移动距离未超过touchSlop时不处理
                if (Math.abs(x - downX) <= touchSlop) {
                    break;
                }
            // MOVE beyond the slop falls through to here, and UP always arrives here, so a plain
            // tap sets the rating at the tap position.
            case MotionEvent.ACTION_UP:
                int width = getWidth();

                if (trackWidth == -1) {
                    leftPadding = getPaddingLeft();
                    rightPadding = getPaddingRight();
                    trackWidth = width - leftPadding - rightPadding;
                    unit = 1f / starCount;
                }

                int touchX = (int) event.getX();

                float newStar = 0;
                // Touches left of the left padding give 0, and touches right of width minus right
                // padding give the full star count.
                if (touchX < leftPadding) {
                    newStar = 0;
                } else if (touchX > width - rightPadding) {
                    newStar = starCount;
                } else {
                    touchX = touchX - leftPadding;
                    // Equivalent to touchX × starCount / trackWidth. With trackWidth 200 and 5
                    // stars, touchX 90 gives 90 / 200 / 0.2 = 2.25.
                    newStar = (float) touchX / trackWidth / unit;

                    if (newStar < 0) {
                        newStar = 0;
                    } else if (newStar > starCount) {
                        newStar = starCount;
                    }

                    // Values between halves round up to the next half. 2.25 has fraction 0.25 <
                    // 0.5, so round(2.25) = 2 plus 0.5 gives 2.5. 2.75 has fraction 0.75, so round
                    // gives 3.
                    if (newStar % 0.5f != 0) {
                        if ((newStar % 1) < 0.5f) {
                            newStar = Math.round(newStar) + 0.5f;
                        } else {
                            newStar = Math.round(newStar);
                        }
                    }
                }

                // 和当前评分对比看是否有发生改变
                if (newStar != rating) {
                    setRating(newStar);

                    lastRating = newStar;
                    if (listener != null) {
                        listener.onRatingChanged(newStar);
                    }
                }
                break;
        }
        // 此Action获得完整的触摸事件，所以return true
        return true;
    }
}
