/*
 * Page indicator built from a layout with a row of plain dots and one selected dot laid over it.
 * setPageCount rebuilds the row with one dot per page, 8 dp apart, and stores that spacing in
 * pixels; setupWithPager installs an IndicatorPageListener that uses the spacing and the selected
 * dot's width to move the selected dot. itemSpacing stays 0 until setPageCount runs, so the dot
 * would then move by its width alone.
 */
package common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import common.widget.R;

public class IndicatorView extends FrameLayout {

    ImageView selectedIndicator;

    private LinearLayout indicatorGroup;

    int itemSpacing;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.common_indicator_layout, this);
        indicatorGroup = (LinearLayout) findViewById(R.id.indictorGroup);
        selectedIndicator = (ImageView) findViewById(R.id.indicator_sel);
    }

    public final void setPageCount(int pageCount) {
        indicatorGroup.removeAllViews();

        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());

        for (int i = 0; i < pageCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageResource(R.drawable.indictor_nor);
            // Only dots after the first get a margin, so n dots span n widths plus n - 1 spacings.
            if (i > 0) {
                params.leftMargin = itemSpacing;
            }
            indicatorGroup.addView(mImageView, params);
        }
        selectedIndicator.setImageResource(R.drawable.indictor_sel);
    }

    public final void setupWithPager(android.support.v4.view.ViewPager viewPager, OnPageChangeListener delegate) {
        // Replaces any listener set earlier through setOnPageChangeListener; the delegate receives
        // the callbacks instead.
        viewPager.setOnPageChangeListener(new IndicatorPageListener(this, delegate));
    }
}
