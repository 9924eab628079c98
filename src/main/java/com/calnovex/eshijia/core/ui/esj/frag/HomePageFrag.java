/*
 * Home tab: a city label, search, brand and guide entries, a looping banner pager with indicator
 * dots, and a news list. Banners and news are shown from cache first, then requested when the
 * network is up; the request callbacks receive a reference to this fragment. The pager's auto
 * scroll runs only while this tab is selected and the fragment is resumed. After the first resume,
 * each return refreshes the city label from storage and refetches banners or news only when their
 * cache is empty.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.device.DeviceUtil;
import com.android.util.device.NetworkUtil;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFrag;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.core.news.NewsApi;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.core.ui.TabSelectionListener;
import com.calnovex.eshijia.core.ui.esj.adapter.BannerAdapter;
import com.calnovex.eshijia.core.ui.esj.adapter.NewsListAdapter;
import com.calnovex.eshijia.util.Analytics;

import common.widget.viewpager.AutoScrollViewPager;

import java.util.HashMap;
import java.util.List;

public class HomePageFrag extends SimpleFrag implements View.OnClickListener, TabSelectionListener {

    private TextView cityView;
    private AutoScrollViewPager bannerPager;
    private ListView listView;

    BannerAdapter bannerAdapter;
    LinearLayout dotContainer;

    NewsListAdapter newsAdapter;

    private Cancellable bannerRequest, newsRequest;

    boolean bannersLoading, newsLoading;
    /**
     * False until the first onResume finishes, so that first resume skips the refresh work and
     * only later ones do it.
     */
    private boolean resumed;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_home_page;
    }

    @Override
    protected final void initViews() {
        // "北京" is the default city until one is saved.
        if (TextUtils.isEmpty(CarService.loadDefaultCity())) {
            CarService.saveDefaultCity("北京");
        }
        String city = CarService.loadDefaultCity();
        cityView = (TextView) findViewById(R.id.text_city);
        cityView.setText(city);
        // The city shown opens the city picker.
        cityView.setOnClickListener(this);
        setClickListenerById(R.id.text_search, this);

        dotContainer = (LinearLayout) findViewById(R.id.container_dots);

        setClickListenerById(R.id.btn_brand, this);
        setClickListenerById(R.id.btn_guide, this);

        bannerPager = (AutoScrollViewPager) findViewById(R.id.pager_banner);
        bannerPager.setOnPageChangeListener(new HomePageScrollListener(this));
        bannerPager.setIntervalLong();
        bannerPager.setSlowScroll();

        listView = (ListView) findViewById(R.id.list_view);
        // Cached news fills the list before any request returns.
        List<News> staticData = NewsApi.loadNewsCache();
        newsAdapter = new NewsListAdapter(hostActivity, staticData);
        newsAdapter.setClickListener(new HomePageOrderClickListener(this));
        listView.setAdapter(newsAdapter);

        listView.setOnItemClickListener(new HomePageNewsClickListener(this));

        // Cached banners show first; loadBanners then asks for fresh ones.
        showBanners();
        loadBanners();
        loadNews();

        // Gives focus to the root view when the screen opens, so no child view holds it.
        View root = findViewById(R.id.root);
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.requestFocus();
    }

    @Override
    public void onClick(View v) {

        // A new map is made for each click, so each tracked event carries only its own key under
        // the shared event id.
        HashMap<String, String> map = new HashMap<String, String>();

        switch (v.getId()) {

        case R.id.text_city:
            CityFrag.start(hostActivity);
            break;

        case R.id.text_search:
            // The search and brand entries log the same event id, told apart by the map key; the
            // city and guide entries log nothing.
            map.put("home_search", "首页搜索");
            Analytics.trackEvent("ESJ_0009", map);

            CarSearchFrag.start(getActivity());
            break;

        case R.id.btn_brand:
            map.put("home_brand", "首页品牌");
            Analytics.trackEvent("ESJ_0009", map);

            CarBrandFrag.open(getActivity());
            break;

        case R.id.btn_guide:
            FragmentSpec spec = new FragmentSpec("新手引导", WebViewFrag.class,
                    WebViewFrag.newUrlArgs(ApiEndpoints.homeGuideUrl));
            SimpleFragAct.start(hostActivity, spec);
            break;
        }
    }

    private void loadBanners() {
        // Skipped when there is no network or while bannersLoading marks a request as running.
        if (NetworkUtil.isNetworkAvailable(hostActivity) && !bannersLoading) {
            bannerRequest = CarService.getAdBanners(new HomePageLoadCallback(this));
        }
    }

    final void showBanners() {
        // Clearing first keeps repeated calls from stacking up dots.
        dotContainer.removeAllViews();
        List<BannerItem> banners = CarService.loadCachedBanners();
        if (!banners.isEmpty()) {
            bannerAdapter = new BannerAdapter(hostActivity, banners, bannerPager);
            bannerPager.setLoopAdapter(bannerAdapter);

            // One indicator dot per banner, the first one selected
            int margin = DeviceUtil.dpToPx(hostActivity, 5);
            for (int i = 0; i < banners.size(); i++) {
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView dot = new ImageView(hostActivity);
                dot.setImageResource(R.drawable.indictor_selector);
                if (i == 0) {
                    dot.setSelected(true);
                } else {
                    dotParams.leftMargin = margin;
                }
                dotContainer.addView(dot, dotParams);
            }

            bannerPager.initScroller();
        } else {
            // With no cached banners, the pager's adapter is cleared and the dot row stays empty.
            bannerPager.setAdapter(null);
        }
    }

    private void loadNews() {
        if (NetworkUtil.isNetworkAvailable(hostActivity) && !newsLoading) {
            newsRequest = NewsApi.requestNews(new HomePageListCallback(this));
        }
    }

    @Override
    public final void onTabSelected(int tabIndex) {
        // The pager is null before initViews has run; tab 0 resumes scrolling and any other tab
        // pauses it.
        if (bannerPager != null) {
            if (tabIndex == 0) {
                bannerPager.resumeAutoScroll();
            } else {
                bannerPager.pauseAutoScroll();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Either request may be null if a missing network kept it from starting.
        if (bannerRequest != null) {
            bannerRequest.cancel();
        }

        if (newsRequest != null) {
            newsRequest.cancel();
        }

        bannerPager.stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses scrolling while the screen is hidden; onResume restarts it.
        if (bannerPager != null) {
            bannerPager.pauseAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, open the city picker, pick a city and come back: this resume shows the
        // saved city, and if the banner cache is still empty, banners are requested again.
        if (resumed) {
            // Shows the city picked in CityFrag, which saved it.
            cityView.setText(CarService.loadDefaultCity());
            if (CarService.loadCachedBanners().isEmpty()) {
                loadBanners();
            }
            if (NewsApi.loadNewsCache().isEmpty()) {
                loadNews();
            }
        }
        resumed = true;
        if (bannerPager != null) {
            bannerPager.resumeAutoScroll();
        }
    }
}
