/*
 * Forwards the score from a ScoreResponse to OrderCreaterFrag.updateRating when the response
 * succeeds. A failed response is ignored, and other callback events keep NoOpCallback's behaviour.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import com.android.util.net.callback.NoOpCallback;
import com.calnovex.eshijia.core.model.response.ScoreResponse;

final class OrderCreaterScoreCallback extends NoOpCallback {
    final OrderCreaterFrag createrFrag;

    OrderCreaterScoreCallback(OrderCreaterFrag frag) {
        this.createrFrag = frag;
    }

    @Override
    public final void onSuccess(Object data) {
        ScoreResponse result = (ScoreResponse) data;
        if (result.success) {
            OrderCreaterFrag.updateRating(createrFrag, result.score);
        }
    }

}
