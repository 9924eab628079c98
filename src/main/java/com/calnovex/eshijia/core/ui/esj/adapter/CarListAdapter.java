/*
 * Binds CarModel rows: the image, the price line, the description, the test-drive count and info,
 * and a booking button whose state depends on unavailable. Clicks on available booking buttons go
 * to the listener given through setClickListener, which can read the row's CarModel from the
 * button's tag.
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
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.List;

/**
 * car list adapter
 */
public final class CarListAdapter extends BaseListAdapter {

	private DisplayImageOptions imageOptions;
	private int emptyImageRes;

	private View.OnClickListener clickListener;

	public CarListAdapter(Context context, List<CarModel> data) {
		super(context, data, R.layout.item_car_list_view);
		// The same drawable is used for empty image URLs and as the image loader's placeholder.
		emptyImageRes = R.drawable.hotrank_list_defimg;
		imageOptions = ImageLoaderHelper.createOptions(emptyImageRes);
	}

	/**
	 * bindView attaches whatever listener is current, so rows bound before this call keep the
	 * earlier value, which starts as null.
	 */
	public final void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void bindView(ViewHolder holder, Object item) {
		CarModel carModel = (CarModel) item;
		// Null or empty URLs skip the image loader and show the placeholder directly.
		if (TextUtils.isEmpty(carModel.imageUrl)) {
			holder.setImageResource(R.id.car_list_view_image, emptyImageRes);
		} else {
			holder.loadImage(R.id.car_list_view_image, UrlUtils.prependAltHost(carModel.imageUrl), imageOptions);
		}

		// 车型价格
		holder.setText(R.id.car_list_view_price, carModel.price + " " + carModel.unit);
		holder.setText(R.id.car_list_view_info, " (" + carModel.getDescription() + ")");
		// 累计试驾人数
		holder.setText(R.id.car_list_view_count, String.valueOf(carModel.testDriveCount));
		holder.setText(R.id.car_list_view_test_time, "人试驾" + "  |  " + carModel.testDriveInfo);

		// Unavailable cars get a disabled button with the full-booking image.
		if (carModel.unavailable) {
			holder.setEnabled(R.id.booking, false);
			holder.setImageResource(R.id.booking, R.drawable.list_booking_full_button);
		} else {
			// The tag is set only on available rows, so a click always finds a CarModel.
			holder.setTag(R.id.booking, carModel);
			holder.setEnabled(R.id.booking, true);
			holder.setImageResource(R.id.booking, R.drawable.list_booking_button);
			holder.setOnClickListener(R.id.booking, clickListener);
		}
	}

}
