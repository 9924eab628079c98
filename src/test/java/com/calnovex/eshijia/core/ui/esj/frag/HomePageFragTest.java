/*
 * Tests the home tab and the hot-models tab that TabAct hosts, and the city picker opened from the
 * home tab's city label. tab() finds a tab's fragment among TabAct's fragments; each flow then
 * taps a view and checks the started Intent's target and FRAGMENT_ARGS. The city test fakes a GPS
 * fix and a geocoder result so the picker can show a located city. It relies on the saved default
 * city, which clearShared() sets to 北京 before each test.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.BannerItem;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.news.model.News;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The two browsing tabs of TabAct, and the city picker the home tab opens. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragTest extends EsjTestCase {

    private static <T extends Fragment> T tab(TabAct act, Class<T> type) {
        // The pager adds the tab fragments to the activity's own FragmentManager, so they are
        // searched there.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String url(Intent i) {
        return i.getBundleExtra("FRAGMENT_ARGS").getString("URL");
    }

    @Test
    public void homeShowsBannersAndNewsAndOpensWhatTheyLinkTo() throws Exception {
        TabAct act = Robolectric.buildActivity(TabAct.class).setup().get();
        HomePageFrag home = tab(act, HomePageFrag.class);
        // Banners and news load asynchronously; the test waits for 4 news rows and a banner
        // adapter.
        waitFor(() -> home.newsAdapter.getCount() == 4 && home.bannerAdapter != null);
        assertEquals(3, home.dotContainer.getChildCount());

        // Child 0 is the first banner page the pager has created; its tag holds the BannerItem it
        // shows.
        View banner = ((ViewGroup) home.getView().findViewById(R.id.pager_banner)).getChildAt(0);
        banner.performClick();
        // A banner opens a WebViewFrag at its link with the server host prepended by
        // UrlUtils.prependHost.
        assertEquals(UrlUtils.prependHost(((BannerItem) banner.getTag()).link), url(next(WebViewFrag.class)));

        ListView news = (ListView) home.getView().findViewById(R.id.list_view);
        News first = (News) home.newsAdapter.getItem(0);
        tap(news, 0);
        Intent page = next(WebViewFrag.class);
        assertEquals(UrlUtils.prependHost(first.contentH5), url(page));
        // A news item also passes its car model, id 117 here, to the web page under CAR_MODEL.
        assertEquals(117, ((CarModel) page.getBundleExtra("FRAGMENT_ARGS").getSerializable("CAR_MODEL")).id);

        // The row's more_info button opens the order screen with the news item's model under
        // carModel.
        home.newsAdapter.getView(0, null, news).findViewById(R.id.more_info).performClick();
        Intent order = next(OrderCreaterFrag.class);
        assertEquals(117, ((CarModel) order.getBundleExtra("FRAGMENT_ARGS").getSerializable("carModel")).id);

        home.getView().findViewById(R.id.text_search).performClick();
        next(CarSearchFrag.class);
        home.getView().findViewById(R.id.btn_brand).performClick();
        next(CarBrandFrag.class);
        home.getView().findViewById(R.id.btn_guide).performClick();
        // The guide button opens ApiEndpoints.homeGuideUrl as it stands, without a host prepended.
        assertEquals(ApiEndpoints.homeGuideUrl, url(next(WebViewFrag.class)));
    }

    @Test
    public void hotModelsLoadRefreshOpenAModelAndBookIt() throws Exception {
        TabAct act = Robolectric.buildActivity(TabAct.class).setup().get();
        HotCarModelFrag hot = tab(act, HotCarModelFrag.class);
        waitFor(() -> hot.adapter.getCount() == 6);
        assertEquals(117, ((CarModel) hot.adapter.getItem(0)).id); // most test drives first

        // Emptying the adapter first ensures that the count of 6 below comes from the refresh, not
        // from the earlier load.
        hot.adapter.setItems(new ArrayList<>());
        hot.listView.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(hot.listView, "mListener")).onRefresh();
        waitFor(() -> hot.adapter.getCount() == 6 && !hot.listView.isRefreshing());

        tap(hot.listView.getListView(), 1);
        // The detail screen takes the model under the key carmodel, while the order screen uses
        // carModel.
        CarModel shown = (CarModel) next(CarModelDetailFrag.class).getBundleExtra("FRAGMENT_ARGS").getSerializable("carmodel");
        assertEquals(((CarModel) hot.adapter.getItem(1)).id, shown.id);
        hot.adapter.getView(2, null, hot.listView.getListView()).findViewById(R.id.booking).performClick();
        CarModel booked = (CarModel) next(OrderCreaterFrag.class).getBundleExtra("FRAGMENT_ARGS").getSerializable("carModel");
        assertEquals(((CarModel) hot.adapter.getItem(2)).id, booked.id);
    }

    @Test
    public void theHomeCityOpensThePickerWhichSavesAndBroadcastsTheCity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // A GPS fix near 31.23, 121.47 and a geocoder result with locality 上海市; the picker shows
        // the located city as 上海, without the 市 suffix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address here = new Address(Locale.CHINA);
        here.setLocality("上海市");
        here.setAddressLine(0, "上海市黄浦区人民大道200号");
        shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(here));

        ActivityController<TabAct> tabs = Robolectric.buildActivity(TabAct.class).setup();
        HomePageFrag home = tab(tabs.get(), HomePageFrag.class);
        assertEquals("北京", ((TextView) home.getView().findViewById(R.id.text_city)).getText().toString());
        SimpleFragAct act = open(startCity(home));
        TextView located = (TextView) act.findViewById(R.id.text_located_city);
        ListView cities = (ListView) act.findViewById(R.id.list_view);
        // The picker waits for its 4-row city list and for the geocoded city to appear.
        waitFor(() -> cities.getCount() == 4 && "上海".equals(located.getText().toString()));

        // Picking row 2 saves 广州 as the default city, finishes the picker and broadcasts the city
        // change.
        tap(cities, 2);
        assertEquals("广州", CarService.loadDefaultCity());
        assertTrue(act.isFinishing());
        assertTrue(shadowOf(act).getBroadcastIntents().stream()
                .anyMatch(i -> "com.calnovex.eshijia.intent.action.city.change".equals(i.getAction())));
        // The home label changes only after pause and resume, so the label is refreshed on resume
        // rather than at the moment of the pick.
        tabs.pause().resume();
        assertEquals("广州", ((TextView) home.getView().findViewById(R.id.text_city)).getText().toString());

        SimpleFragAct again = open(startCity(home));
        waitFor(() -> "上海".equals(((TextView) again.findViewById(R.id.text_located_city)).getText().toString()));
        // Tapping the located-city row saves the geocoded city, 上海, instead of a list entry.
        again.findViewById(R.id.text_location).performClick();
        assertEquals("上海", CarService.loadDefaultCity());
        // a home screen made again keeps the picked city
        HomePageFrag fresh = tab(Robolectric.buildActivity(TabAct.class).setup().get(), HomePageFrag.class);
        // A new TabAct reads the saved city, so the pick outlasts the screen that made it.
        assertEquals("上海", ((TextView) fresh.getView().findViewById(R.id.text_city)).getText().toString());
    }

    private static Intent startCity(HomePageFrag home) {
        home.getView().findViewById(R.id.text_city).performClick();
        return next(CityFrag.class);
    }
}
