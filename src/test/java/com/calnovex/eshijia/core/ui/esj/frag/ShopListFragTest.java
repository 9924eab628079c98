/*
 * Tests the two place pickers the order screen opens: MapLocationFrag, for a point near the user
 * or a typed search, and ShopListFrag, for 4S shops. Geocoder answers are fed into the map SDK's
 * shadow geocoder through places(), and a GPS fix through the LocationManager shadow. A pick is
 * reported by writing the static OrderCreaterFrag.location or OrderCreaterFrag.shop and finishing
 * the screen; clearShared() nulls both before each test, so later assertions see only this test's
 * pick.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.model.response.OptionListResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two places screens the order screen opens: a place on the map, and a 4S shop. */
@RunWith(RobolectricTestRunner.class)
public class ShopListFragTest extends EsjTestCase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every address made here has the locality 北京, which the picked place later carries as its
     * city.
     */
    private static Address address(String name, String line, double lat, double lon) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLocality("北京");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    private static void places(Address... found) {
        // Every geocoder query after this call returns these addresses until places() is called
        // again.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(found));
    }

    private static MapLocationFrag mapPlace() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The fix at 39.99, 116.47 becomes the map's location data, and these two addresses become
        // the nearby list.
        places(address("望京SOHO", "北京市朝阳区望京街10号", 39.996, 116.48), address("阜通站", "北京市朝阳区阜通东大街", 39.993, 116.473));
        MapLocationFrag.start(app());
        MapLocationFrag f = frag(open(next(MapLocationFrag.class)));
        // The nearby places load asynchronously; the test waits for both.
        waitFor(() -> f.poiAdapter.getCount() == 2);
        return f;
    }

    private static PlaceInfo place(double lat, double lon) {
        PlaceInfo p = new PlaceInfo();
        // The order place needs only a name, an address and a coordinate for the shop search to
        // use.
        p.name = p.address = "望京";
        p.coordinate = new Coordinate();
        p.coordinate.latitude = lat;
        p.coordinate.longitude = lon;
        return p;
    }

    private static ShopListFrag shops(String model, double lat, double lon) throws Exception {
        // The first model that matches the keyword decides which shops are listed.
        CarListResponse r = call(cb -> CarService.searchCarModels(0, 0, 0, 0, 0, model, "北京", 0, 20, cb));
        ShopListFrag.startForCarModel(app(), r.cars.get(0), place(lat, lon));
        ShopListFrag f = frag(open(next(ShopListFrag.class)));
        // Shops load asynchronously, so this waits for at least one before returning.
        waitFor(() -> f.shopAdapter.getCount() > 0);
        return f;
    }

    private static BaiduMap map(ShopListFrag f) {
        return ((MapView) f.getView().findViewById(R.id.mapview)).getMap();
    }

    private static View page(ShopListFrag f, int i) {
        // Pager children are not held in item order, and only pages the pager has created are
        // present, so the page is matched by its tag being the same Shop object.
        for (int c = 0; c < f.viewPager.getChildCount(); c++) {
            if (f.viewPager.getChildAt(c).getTag() == f.shops.get(i)) return f.viewPager.getChildAt(c);
        }
        throw new AssertionError("no page " + i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myLocationListsNearbyPlacesAndThePickedOneGoesToTheOrder() throws Exception {
        MapLocationFrag f = mapPlace();
        assertEquals(39.99, f.baiduMap.getLocationData().latitude, 1e-9);
        // Tapping row 1 picks the second address, writes it to OrderCreaterFrag.location with its
        // coordinates, and finishes the screen.
        tap(f.resultList, 1);
        assertEquals("阜通站", OrderCreaterFrag.location.name);
        assertEquals(39.993, OrderCreaterFrag.location.coordinate.latitude, 1e-9);
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void typingListsSuggestionsAndThePickedOneGoesToTheOrder() throws Exception {
        MapLocationFrag f = mapPlace();
        // Focusing the search field hides the map and leaves the result list showing suggestions.
        f.getView().findViewById(R.id.et_search).performClick();
        assertEquals(View.GONE, f.mapView.getVisibility());
        // The geocoder's answer is swapped before typing, so the text query returns only this
        // address.
        places(address("三里屯太古里", "北京市朝阳区三里屯路19号", 39.93, 116.45));
        ((EditText) f.getView().findViewById(R.id.et_search)).setText("三里屯");
        waitFor(() -> f.poiAdapter.getCount() == 1 && "三里屯太古里".equals(((PlaceInfo) f.poiAdapter.getItem(0)).name));
        tap(f.resultList, 0);
        waitFor(f.getActivity()::isFinishing);
        assertEquals("三里屯太古里", OrderCreaterFrag.location.name);
        assertEquals("北京", OrderCreaterFrag.location.city);
        assertEquals(39.93, OrderCreaterFrag.location.coordinate.latitude, 1e-9);
    }

    @Test
    public void shopsShowOnTheMapInThePagerAndAsAListAndTheTappedOneGoesToTheOrder() throws Exception {
        // The order place sits near the shops for this model, and the screen places one marker per
        // shop, 2 here.
        ShopListFrag f = shops("Model 3", 39.9962, 116.4707);
        assertEquals("选择4S店", f.titleBar.titleText.getText().toString());
        assertEquals(2, f.markers.size());
        View first = page(f, 0);
        Shop near = f.shops.get(0);
        assertEquals(near.name, text(first, R.id.shop_name));
        // Distance is in metres and is shown in kilometres with two decimals; for example, 1234 m
        // shows as "1.23km". Locale.ROOT keeps the decimal point from depending on the default
        // locale.
        assertEquals(String.format(Locale.ROOT, "%.2fkm", near.distance / 1000f), text(first, R.id.distance));
        assertEquals("1", text(first, R.id.shop_detail));

        // A marker click moves the pager to that shop's page and centres the map on the shop.
        map(f).performMarkerClick(f.markers.get(1));
        assertEquals(1, f.viewPager.getCurrentItem());
        assertEquals(f.shops.get(1).coordinate.latitude, map(f).getMapStatus().target.latitude, 1e-9);

        // The right title text switches to the list view and relabels itself for switching back to
        // the map.
        f.titleBar.rightText.performClick();
        assertEquals(View.VISIBLE, f.listView.getVisibility());
        assertEquals("切换地图", f.titleBar.rightText.getText().toString());
        tap(f.listView, 1);
        assertEquals(f.shops.get(1).id, OrderCreaterFrag.shop.id);
        // Tapping a pager page also picks its shop, overriding the list pick, and finishes the
        // screen.
        first.performClick();
        assertEquals(near.id, OrderCreaterFrag.shop.id);
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void shopsComeNearestFirstAndListPagerAndMarkersKeepThatOrder() throws Exception {
        // This model's shops come back sorted by distance from the given point; the loop checks
        // that the distances never decrease and that list rows and markers follow the same order.
        ShopListFrag f = shops("40 TFSI 时尚动感型", 39.94, 116.35); // an Audi: shops 1, 8, 9
        assertEquals(3, f.shops.size());
        assertEquals(Arrays.asList("北京奥迪宝马西直门店", "北京奥迪望京4S店", "通州综合汽车城"),
                Arrays.asList(f.shops.get(0).name, f.shops.get(1).name, f.shops.get(2).name));
        for (int i = 0; i < 3; i++) {
            Shop s = f.shops.get(i);
            if (i > 0) assertTrue(s.distance >= f.shops.get(i - 1).distance);
            assertEquals(s.name, text(f.shopAdapter.getView(i, null, f.listView), R.id.name));
            // List rows are numbered from 1, so row i shows i + 1.
            assertEquals(String.valueOf(i + 1), text(f.shopAdapter.getView(i, null, f.listView), R.id.index));
            assertEquals(s.coordinate.latitude, f.markers.get(i).getPosition().latitude, 1e-9);
        }
    }

    @Test
    public void oneShopShowsOnItsOwn() throws Exception {
        // Fetches a real shop to open the screen in its single-shop mode.
        OptionListResponse r = call(cb -> CarService.getShops("北京", 39.93, 116.45, 117, "", 0, cb));
        Shop shop = (Shop) r.shops.get(0);
        ShopListFrag.startForShop(app(), shop);
        SimpleFragAct act = open(next(ShopListFrag.class));
        ShopListFrag f = frag(act);
        assertEquals("4S店位置", f.titleBar.titleText.getText().toString());
        assertEquals(1, f.markers.size());
        assertEquals(1, f.viewPager.getAdapter().getCount());
        // In single-shop mode nothing is fetched, so the loading bar is hidden and the list toggle
        // is removed.
        assertEquals(View.GONE, f.loadingBar.getVisibility());
        assertEquals(View.GONE, f.titleBar.rightText.getVisibility());
        assertEquals(shop.coordinate.longitude, map(f).getMapStatus().target.longitude, 1e-9);
        page(f, 0).performClick();
        // Tapping the lone page picks nothing, so OrderCreaterFrag.shop stays null.
        assertNull(OrderCreaterFrag.shop);
    }
}
