/*
 * Page-change listener that forwards every callback to an optional delegate and slides an
 * IndicatorView's selected dot along with the pager, one step per page, where a step is the item
 * spacing plus the dot's width.
 */
package common.widget.viewpager;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class IndicatorPageListener implements OnPageChangeListener {

    final IndicatorView indicatorView;

    private final OnPageChangeListener delegate;

    IndicatorPageListener(IndicatorView indicatorView, OnPageChangeListener delegate) {
        this.indicatorView = indicatorView;
        this.delegate = delegate;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (delegate != null) {
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) {
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // E.g. position 2, offset 0.5, spacing 24 px and a 16 px dot give 2.5 * 40 = 100 px.
        float tranX = (position + positionOffset) * (indicatorView.itemSpacing + indicatorView.selectedIndicator.getWidth());
        View indicator = indicatorView.selectedIndicator;
        // Older platforms move the view through the animation proxy.
        if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
            com.nineoldandroids.view.animation.AnimatorProxy.wrap(indicator).setTranslationX(tranX);
        } else {
            indicator.setTranslationX(tranX);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (delegate != null) {
            delegate.onPageSelected(position);
        }
    }
}
