/*
 * Binds News rows: a picture, a title, a subtitle and a more-info button whose state follows
 * relatedCar.unavailable. Clicks on the enabled button go to the listener set through
 * setClickListener, which can read the News from the button's tag.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.BaseListAdapter;
import com.calnovex.eshijia.common.ViewHolder;
import com.calnovex.eshijia.common.image.ImageLoaderHelper;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.List;

/**
 * news list adapter
 */
public final class NewsListAdapter extends BaseListAdapter {

	private DisplayImageOptions imageOptions;
	private int emptyImageRes;

	private View.OnClickListener clickListener;

	public NewsListAdapter(Context context, List<News> data) {
		super(context, data, R.layout.item_model_list_view);
		emptyImageRes = R.drawable.bg_model_list_empty;
		imageOptions = ImageLoaderHelper.createOptions(emptyImageRes);
	}

	/**
	 * Rows bound before this call keep the earlier listener, which starts as null.
	 */
	public final void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		// Every News item must have relatedCar, otherwise the availability check throws a
		// NullPointerException.
		News news = (News) item;
		// A null or empty picture URL shows the placeholder without calling the image loader.
		if (TextUtils.isEmpty(news.pic)) {
			holder.setImageResource(R.id.car_list_view_image, emptyImageRes);
		} else {
			holder.loadImage(R.id.car_list_view_image, UrlUtils.prependAltHost(news.pic), imageOptions);
		}
		holder.setText(R.id.image_title, news.title);

		holder.setText(R.id.car_desc, news.subtitle);
		if (news.relatedCar.unavailable) {
			holder.setEnabled(R.id.more_info, false);
			holder.setImageResource(R.id.more_info, R.drawable.list_booking_full_button);
		} else {
			// The tag is the News item, not its related car.
			holder.setTag(R.id.more_info, news);
			holder.setEnabled(R.id.more_info, true);
			holder.setImageResource(R.id.more_info, R.drawable.list_booking_button);
			holder.setOnClickListener(R.id.more_info, clickListener);
		}
	}

}
