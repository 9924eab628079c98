/*
 * Fills a ShareHelper, once it is ready, with the share content for a newly booked test drive.
 * This is a title naming the booked car model, a fixed tagline, the site URL as the link, and an
 * image decoded from the push drawable.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.share.ShareHelper;
import com.calnovex.eshijia.common.share.ShareHelperListener;
import com.calnovex.eshijia.core.api.ApiEndpoints;

final class OrderCreateSuccessShare implements ShareHelperListener {
    final OrderCreateSuccessFrag successFrag;

    OrderCreateSuccessShare(OrderCreateSuccessFrag frag) {
        this.successFrag = frag;
    }

    @Override
    public final void onHelperReady(ShareHelper helper) {
        // Reads order.car.model.name, so the order, its car and its model must all be set before
        // the helper becomes ready.
        String title = "我通过易试驾平台成功预约到"
                + successFrag.order.car.model.name
                + "试驾服务，定位推荐，一键预约果然方便！";
        String content = "试驾难？预约难？易试驾轻松搞定，更能优先试驾！";
        String url = ApiEndpoints.siteUrl;
        Bitmap bitmap = BitmapFactory.decodeResource(successFrag.getResources(),
                R.drawable.push);
        helper.setTitle(title).setContent(content).setBitmap(bitmap)
                .setLinkUrl(url);
    }

}
