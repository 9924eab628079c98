/*
 * Tests the brand list, the filter screen, the search screen and the model list by reading back
 * the Intent each tap starts from the application shadow. brands() opens the brand screen and
 * polls until both of its adapters have loaded; filter() opens whichever screen was started last
 * and taps grid options before querying; filterOf() and ids() unpack the CarFilter or
 * CarListResponse a model list receives in its FRAGMENT_ARGS bundle. Filter selections are static,
 * so tests call CarFilterFrag.resetSelections() between filter runs or one run's choices would
 * leak into the next.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.ui.PositionLookup;
import com.calnovex.eshijia.core.api.car.model.CarBrand;
import com.calnovex.eshijia.core.api.car.model.CarFilter;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;

import java.util.ArrayList;
import java.util.List;

import common.widget.ptr.material.SwipeRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Brands, filter, search and the model list they all lead to. */
@RunWith(RobolectricTestRunner.class)
public class CarBrandFragTest extends EsjTestCase {

    /**
     * A bare Activity that serves only as the Context the screens' static open and start methods
     * launch from.
     */
    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    private static CarFilter filterOf(Intent i) {
        return (CarFilter) i.getBundleExtra("FRAGMENT_ARGS").getSerializable("param_filter");
    }

    /**
     * Keeps the response's order, so comparing with a List checks the order of the models as well
     * as which ones are present.
     */
    private static List<Integer> ids(Intent modelList) {
        CarListResponse r = (CarListResponse) modelList.getBundleExtra("FRAGMENT_ARGS").getSerializable("param_response");
        List<Integer> ids = new ArrayList<>();
        for (CarModel c : r.cars) ids.add(c.id);
        return ids;
    }

    private CarBrandFrag brands() throws Exception {
        CarBrandFrag.open(home);
        CarBrandFrag f = frag(open(next(CarBrandFrag.class)));
        // Loading is asynchronous, so this polls until the hot grid holds 8 brands and the full
        // list holds 10.
        waitFor(() -> f.hotBrandsAdapter.getCount() == 8 && f.adapter.getCount() == 10);
        return f;
    }

    /** Opens the filter from the brand screen's title bar, taps (grid, position) pairs and queries. */
    private SimpleFragAct filter(int... taps) {
        // started() consumes the most recently queued Intent, so the caller must have just started
        // the filter screen. taps is read as flat pairs: for {R.id.car_size, 1,
        // R.id.car_displacement, 2}, t=0 taps position 1 of the size grid and t=2 taps position 2
        // of the displacement grid; an odd-length array throws on taps[t + 1].
        SimpleFragAct act = open(started());
        for (int t = 0; t < taps.length; t += 2) tap((GridView) act.findViewById(taps[t]), taps[t + 1]);
        act.findViewById(R.id.btn_query).performClick();
        return act;
    }

    @Test
    public void brandsOpenTheModelListOfABrandOrOfAll() throws Exception {
        CarBrandFrag f = brands();
        assertEquals("选择品牌", f.titleBar.titleText.getText().toString());
        GridView hot = (GridView) f.getView().findViewById(R.id.hot_city_grid_brand);
        tap(hot, 0);
        // Hot-grid position 0 opens the model list with a brand whose id is 0, which the test
        // treats as "all brands".
        CarFilter all = filterOf(next(CarModelListFrag.class));
        assertEquals(0, all.brand.id);
        tap(hot, 1);
        assertEquals("奥迪", filterOf(next(CarModelListFrag.class)).brand.name);
        // The list carries one header view, as the next test asserts, so position 1 + 5 reaches
        // data item 5.
        tap(f.lv.getListView(), 1 + 5);
        assertEquals("大众", filterOf(next(CarModelListFrag.class)).brand.name);

        f.titleBar.rightText.performClick();
        Intent filter = next(CarFilterFrag.class);
        // The filter opened from this title bar is told, through openModelListPage, to start a
        // model list after its query.
        assertTrue(filter.getBundleExtra("FRAGMENT_ARGS").getBoolean("openModelListPage"));
    }

    @Test
    public void theLetterBarJumpsToTheFirstBrandOfTheLetterBelowTheHotGrid() throws Exception {
        CarBrandFrag f = brands();
        // positionLookup is a private field of the index bar, so it is read by reflection; its
        // positions count the header row, which is why getItemAtPosition takes them unchanged.
        PositionLookup lookup = ReflectionHelpers.getField(f.getView().findViewById(R.id.idx_bar), "positionLookup");
        ListView list = f.lv.getListView();
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("奥迪", ((CarBrand) list.getItemAtPosition(lookup.getPosition("A"))).name);
        assertEquals(2, lookup.getPosition("B"));
        // The lowercase "d" finds the same brand as an uppercase letter would, so the lookup
        // ignores case; a letter with no brand, like "Z", gives -1.
        assertEquals("大众", ((CarBrand) list.getItemAtPosition(lookup.getPosition("d"))).name);
        assertEquals("特斯拉", ((CarBrand) list.getItemAtPosition(lookup.getPosition("T"))).name);
        assertEquals(-1, lookup.getPosition("Z"));
    }

    @Test
    public void eachFilterOptionGoesToItsSearchParameter() throws Exception {
        // Each row is a tap-pair list for filter(), and expected[c] holds the model ids, in order,
        // that the resulting list must show.
        int[][] cases = {
                {R.id.car_gearbox, 2},                                   // 手动
                {R.id.car_size, 1, R.id.car_displacement, 2},            // 紧凑型, 1.1L-1.6L
                {R.id.car_price, 1},                                     // 10万以下
                {R.id.car_size, 5},                                      // MPV
                {R.id.car_size, 4, R.id.car_price, 4}};                  // SUV, 20-25万
        List<?>[] expected = {List.of(108), List.of(111, 113, 116), List.of(107, 108), List.of(118), List.of(112)};
        for (int c = 0; c < cases.length; c++) {
            CarFilterFrag.open(home);
            // Polls until the filter activity finishes after its query, which means the model list
            // Intent is already queued.
            waitFor(filter(cases[c])::isFinishing);
            assertEquals(expected[c], ids(next(CarModelListFrag.class)));
            CarFilterFrag.resetSelections();
        }
    }

    @Test
    public void searchOpensABrandOrAKeywordResultOrSaysNoMatch() throws Exception {
        CarSearchFrag.start(home);
        SimpleFragAct act = open(next(CarSearchFrag.class));
        GridView grid = (GridView) act.findViewById(R.id.grid_cars);
        // The search screen's grid is filled asynchronously and is tapped only once it holds 7
        // entries.
        waitFor(() -> grid.getCount() == 7);
        tap(grid, 1);
        assertEquals("宝马", filterOf(next(CarModelListFrag.class)).brand.name);

        EditText input = (EditText) act.findViewById(R.id.input_search);
        input.setText("朗逸");
        act.findViewById(R.id.btn_search).performClick();
        // peek() waits for the keyword result without consuming it, so next() can still check and
        // take it.
        waitFor(() -> peek() != null);
        assertEquals(List.of(111), ids(next(CarModelListFrag.class)));

        input.setText("拖拉机");
        // Clears ToastUtil's suppression window so the no-match toast is not dropped after any
        // earlier toast.
        freshToasts();
        act.findViewById(R.id.btn_search).performClick();
        waitFor(() -> "无匹配结果".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match shows only the toast and starts no screen.
        assertNull(started());

        // a tap while a search is still in flight shows no second dialog
        ((CarSearchFrag) frag(act)).searching = true;
        act.findViewById(R.id.btn_search).performClick();
        // getLatestDialog() must return a dialog from an earlier search here, and it is no longer
        // showing after the blocked tap.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theModelListIsReFilteredFromItsTitleBar() throws Exception {
        // Hot-grid position 5 opens that brand's model list, whose title then shows the brand
        // name.
        tap((GridView) brands().getView().findViewById(R.id.hot_city_grid_brand), 5); // 大众
        SimpleFragAct act = open(next(CarModelListFrag.class));
        CarModelListFrag list = frag(act);
        waitFor(() -> list.adapter.getCount() == 2);
        assertEquals("大众", list.titleBar.titleText.getText().toString());

        list.titleBar.rightText.performClick();
        // The Intent is peeked rather than taken so that filter() can consume it through
        // started().
        Intent again = peek();
        assertEquals(5, again.getBundleExtra("FRAGMENT_ARGS").getInt("brandId"));
        CarFilterFrag.resetSelections();
        SimpleFragAct refilter = filter(R.id.car_size, 4);
        // Re-filtering reloads the open list in place; the assertNull below shows that no second
        // model list was started.
        waitFor(() -> list.adapter.getCount() == 1 && refilter.isFinishing());
        assertEquals(112, ((CarModel) list.adapter.getItem(0)).id);
        assertNull(started());

        ListView rows = ((SwipeRefreshListView) act.findViewById(R.id.listView)).getListView();
        tap(rows, 0);
        next(CarModelDetailFrag.class);
        // getView builds a detached row just to reach its booking button, whose listener opens the
        // order screen.
        list.adapter.getView(0, null, rows).findViewById(R.id.booking).performClick();
        next(OrderCreaterFrag.class);
        list.titleBar.titleText.performClick();
        assertTrue(act.isFinishing());
    }
}
