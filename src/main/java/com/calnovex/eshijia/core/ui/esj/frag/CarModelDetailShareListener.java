/*
 * Fills the share content for the car model detail screen once the helper is ready. It sets a
 * fixed title and text, the launcher icon as the image, and a product link.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.share.ShareHelper;
import com.calnovex.eshijia.common.share.ShareHelperListener;

final class CarModelDetailShareListener implements ShareHelperListener {
	final CarModelDetailFrag frag;

	CarModelDetailShareListener(CarModelDetailFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onHelperReady(ShareHelper helper) {
		// The link is AppConfig.h5Host plus "product/" plus productId, so productId 42 gives
		// h5Host followed by product/42.
		String url = AppConfig.h5Host + "product/" + frag.carModel.productId;
		Resources res = frag.getResources();
		Bitmap bitmap = BitmapFactory.decodeResource(res,
				R.drawable.ic_launcher);

		helper.setTitle("我在易试驾发现一款超棒的车型，赶快来看看！")
				.setContent("车好不好，试了才知道！预约试驾，首选易试驾！").setBitmap(bitmap)
				.setLinkUrl(url);
	}
}
