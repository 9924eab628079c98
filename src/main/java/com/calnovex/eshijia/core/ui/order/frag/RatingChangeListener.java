/*
 * Forwards each rating change from the rating bar to updateScore on the OrderCommentFrag it was
 * built with.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import common.widget.ratingbar.OnRatingChangeListener;

final class RatingChangeListener implements OnRatingChangeListener {

    final OrderCommentFrag commentFrag;

    RatingChangeListener(OrderCommentFrag commentFrag) {
        this.commentFrag = commentFrag;
    }

    @Override
    public final void onRatingChanged(float rating) {
        commentFrag.updateScore(rating);
    }
}
