/*
 * Shows a list of Shop records as swipeable pages, one inflated card per shop with its distance,
 * 1-based position, name and address. Inflated pages are kept in the views list by position and
 * reused by instantiateItem, while destroyItem only detaches them from the container. Each page
 * carries its Shop as its tag and the shared click listener, so the listener can read which shop
 * was tapped.
 */
package com.calnovex.eshijia.core.ui.esj.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.eshijia.AppConfig;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.core.api.car.model.Shop;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 门店列表ViewPager适配器
 */
public final class ShopPagerAdapter extends PagerAdapter {
    private DecimalFormat distanceFormat;
    private List<Shop> shops;
    private View.OnClickListener onItemClickListener;
    /**
     * Page cache indexed by position; entries stay after destroyItem, so a revisited position
     * reuses its view instead of inflating again.
     */
    private List<View> views = new ArrayList();

    public ShopPagerAdapter(List<Shop> shops) {
        this.shops = shops;
        // Always two decimals; with the division by 1000 in instantiateItem, a distance of 1500
        // becomes "1.50km".
        distanceFormat = new DecimalFormat("#####0.00");
    }

    public final void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public final int getCount() {
        return shops.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View rootView = null;
        // A view is reused only when this position was inflated before; otherwise a new view is
        // inflated and appended to the cache.
        if (views.size() > position) {
            rootView = views.get(position);
        }
        if (rootView == null) {
            rootView = View.inflate(AppConfig.getContext(), R.layout.car_viewpager_item, null);
            views.add(rootView);
        }

        Shop shop = shops.get(position);
        String distance = distanceFormat.format(shop.distance / 1000.0F) + "km";
        TextView tvDistance = (TextView) rootView.findViewById(R.id.distance);
        TextView tvShopDetail = (TextView) rootView.findViewById(R.id.shop_detail);
        TextView tvShopName = (TextView) rootView.findViewById(R.id.shop_name);
        TextView tvShopAddress = (TextView) rootView.findViewById(R.id.shop_address);
        tvDistance.setText(distance);
        tvShopDetail.setText(String.valueOf(position + 1));
        tvShopName.setText(shop.name);
        tvShopAddress.setText(shop.address);

        rootView.setTag(shop);
        // The listener is read when the page is built, so set it with setOnItemClickListener
        // before pages are instantiated; pages built earlier keep the old listener until they are
        // instantiated again.
        rootView.setOnClickListener(onItemClickListener);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }
}
