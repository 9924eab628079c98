/*
 * Drives the order screens end to end under Robolectric. Each test logs in and books orders
 * through the real API calls against the backend replacement, then opens a screen: it calls the
 * screen's static launcher on a plain host activity and builds SimpleFragAct from the intent that
 * launcher started. Clicks, toasts and the intents of further pages are then checked, and
 * asynchronous loads are awaited with waitFor. The map and shop pages are never run. Instead the
 * tests write their results into OrderCreaterFrag's static location and shop fields and cycle the
 * page through pause and resume, so those fields must be cleared after every test.
 */
package com.calnovex.eshijia.core.ui.order.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.util.misc.ToastUtil;
import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.WebViewFrag;
import com.calnovex.eshijia.common.share.ShareComponent;
import com.calnovex.eshijia.common.ui.BookingTimeDialog;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.api.car.model.Coordinate;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.api.car.model.PlaceInfo;
import com.calnovex.eshijia.core.api.car.model.Shop;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.model.response.ItemListResponse;
import com.calnovex.eshijia.core.model.response.OptionListResponse;
import com.calnovex.eshijia.core.model.response.ScoreResponse;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.ui.esj.frag.MapLocationFrag;
import com.calnovex.eshijia.core.ui.esj.frag.ShopListFrag;
import com.calnovex.eshijia.core.ui.user.frag.LoginFrag;

import common.widget.ratingbar.CommonRationBar;
import common.widget.wheelview.WheelView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The order screens, each opened the way the app opens it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends ApiTestCase {

    /**
     * Only a launcher for the static start helpers; next(host) then takes the intent they started.
     * JUnit builds a new test instance per test, so each test gets its own host.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearStatics() {
        // These statics outlive the activity, so without clearing them a place or shop picked in
        // one test would show up in the next.
        OrderCreaterFrag.location = null;
        OrderCreaterFrag.shop = null;
    }

    @Test
    public void aBookingFromAModelEndsOnTheSuccessPageAndAmongTheWaitingOrders() throws Exception {
        login("13800000031");
        CarModel car = a4l();
        OrderCreaterFrag.startWithCar(host, car);
        ActivityController<SimpleFragAct> c = open(host);
        SimpleFragAct a = c.get();
        // The expected score is read straight from the API, so the test does not depend on the
        // server's data; waitFor covers the page loading it asynchronously.
        float score = ((ScoreResponse) call(cb -> CarService.getScore(car.id, cb))).score;
        waitFor(() -> text(a, R.id.score_text).equals(String.valueOf(score)));
        assertEquals(score, ((CommonRationBar) a.findViewById(R.id.star_ratingbar)).getRating(), 0);
        assertEquals("已有" + car.testDriveCount + "人试驾", text(a, R.id.driver_count_text));

        // my place from the map screen, a shop from the shop list
        row(a, 0).performClick();
        // Row 0 is the pick-up place, row 1 the shop and row 2 the time; clicking a row only
        // starts the picker page, so its result is faked below.
        assertEquals(MapLocationFrag.class.getName(), spec(next(a)).fragmentClassName);
        OrderCreaterFrag.location = place();
        // The pause and resume cycle is what makes the page re-read the static field and show the
        // place in row 0's hint.
        c.pause().resume();
        assertEquals("望京SOHO", hint(a, 0));
        row(a, 1).performClick();
        assertEquals(ShopListFrag.class.getName(), spec(next(a)).fragmentClassName);
        Shop shop = shop(car);
        OrderCreaterFrag.shop = shop;
        c.pause().resume();
        assertEquals(shop.name, hint(a, 1));

        a.findViewById(R.id.protocolText).performClick();
        FragmentSpec protocol = spec(next(a));
        assertEquals(WebViewFrag.class.getName(), protocol.fragmentClassName);
        assertEquals("试驾协议", protocol.tag);

        // a time from the booking-time dialog: tomorrow's first slot
        pickTomorrow(a);
        // Item 1 of the day list is tomorrow, matching the day pickTomorrow scrolls to; the chosen
        // slot's start time is kept as a Long tag on row 2's hint.
        OrderDate slot = ((ItemListResponse) call(cb -> CarService.getShopTimes(shop.id, car.id, car.seriesId, cb)))
                .items.get(1).slots.get(0);
        assertEquals(Long.valueOf(slot.start), ((TextView) row(a, 2).findViewById(R.id.hint)).getTag());

        // submit: refused offline, then the order is created and the success page opens
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; setting it to null makes the
        // device look offline, and the submit click (phone_text in booking mode) must then only
        // toast.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不可用，请检查网络设置", toast(a.findViewById(R.id.phone_text)));
        shadowOf(cm).setActiveNetworkInfo(online);
        a.findViewById(R.id.phone_text).performClick();
        // Creating the order is asynchronous, so the test waits until the success page has been
        // started.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent success = next(a);
        // the booking page starts afresh for the same car
        assertEquals("", hint(a, 0));
        assertEquals("", hint(a, 1));
        assertEquals(car.name, text(a, R.id.car_text));
        assertEquals(OrderCreateSuccessFrag.class.getName(), spec(success).fragmentClassName);
        // Page arguments travel in the FRAGMENT_ARGS bundle; the success page receives the created
        // order under the key param.
        Order order = (Order) success.getBundleExtra("FRAGMENT_ARGS").getSerializable("param");
        assertEquals(slot.start, order.date.start);
        assertEquals(shop.id, order.shop.id);
        assertEquals("望京SOHO", order.from.name);

        // The new order must be the first entry in a freshly opened waiting-orders tab.
        assertEquals(order.id, ((Order) waitingList().orderAdapter.getItem(0)).id);
    }

    @Test
    public void theSuccessPageOpensTheOrderAndSharesIt() throws Exception {
        login("13800000032");
        Order order = book(0);
        OrderCreateSuccessFrag.launch(host, order);
        SimpleFragAct a = open(host).get();
        // The share reward text comes from the success page itself, not from the order.
        assertEquals("分享得100积分", text(a, R.id.txt_share_score));

        a.findViewById(R.id.btn_order).performClick();
        Intent detail = next(a);
        assertEquals(OrderCreaterFrag.class.getName(), spec(detail).fragmentClassName);
        assertEquals("订单详情", spec(detail).tag);
        assertEquals(order.id, ((Order) detail.getBundleExtra("FRAGMENT_ARGS").getSerializable("order")).id);
        // Opening the detail also finishes the success page.
        assertTrue(a.isFinishing());

        a.findViewById(R.id.btn_share).performClick();
        ShareComponent share = (ShareComponent) a.findViewById(R.id.share_component);
        assertTrue(share.isVisible());
        share.findViewById(R.id.share_weibo).performClick();
        // The share goes out from the application context as a chooser; the real share intent sits
        // in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT).contains(order.car.model.name));
    }

    @Test
    public void theWaitingTabAsksForLoginThenListsTheUsersWaitingOrders() throws Exception {
        // a recreated screen keeps its one restored list
        TabAct tab = Robolectric.buildActivity(TabAct.class).setup().recreate().get();
        OrderListFragment list = listOf(tab);
        // While logged out, the list's container is shown with a login button inside it.
        View overlay = list.listContainer;
        assertTrue(overlay.isShown());
        overlay.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginFrag.class.getName(), spec(next(tab)).fragmentClassName);

        login("13800000033");
        Order mine = book(0);
        // login() alone does not refresh the open list; this broadcast is what makes it reload the
        // user's orders.
        tab.sendBroadcast(new Intent("com.calnovex.eshijia.intent.action.user.login"));
        waitFor(() -> list.orderAdapter.getCount() == 1);
        assertFalse(overlay.isShown());
        // Passing a null convertView builds a fresh row; a waiting order shows its review part and
        // hides the operate part.
        View row = list.orderAdapter.getView(0, null, list.listContainer);
        assertEquals(View.VISIBLE, row.findViewById(R.id.review_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.operate_container).getVisibility());
        row.findViewById(R.id.wrapper).performClick();
        Intent detail = next(tab);
        assertEquals("订单详情", spec(detail).tag);
        assertEquals(mine.id, ((Order) detail.getBundleExtra("FRAGMENT_ARGS").getSerializable("order")).id);
    }

    @Test
    public void theDetailCallsTheShopAndCancelsAWaitingOrderIntoTheHistory() throws Exception {
        login("13800000034");
        Order order = book(0);
        OrderCreaterFrag.startWithOrder(host, order, false);
        SimpleFragAct a = open(host).get();
        // Opened for an existing order, the bottom button shows the shop's phone and dials it
        // instead of submitting.
        assertEquals("电话 " + order.shop.phone, text(a, R.id.phone_text));
        a.findViewById(R.id.phone_text).performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.shop.phone, dial.getDataString());

        TextView cancel = (TextView) a.findViewById(R.id.actionbar_right_text);
        assertEquals("取消订单", cancel.getText().toString());
        // The helper is used only to reset the toast throttle before the click; the toast it
        // returns is checked after the asynchronous cancel.
        toast(cancel);
        waitFor(() -> cancel.getVisibility() == View.GONE); // the order's state is set first, off the main thread
        assertEquals(OrderStatus.CANCELD, ((OrderCreaterFrag) frag(a)).order.state);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // The cancelled detail still shows the order's shop in row 1.
        assertEquals(order.shop.name, hint(a, 1));

        OrderRecordFrag.startRecord(host);
        OrderRecordFrag history = frag(open(host).get());
        waitFor(() -> history.orderAdapter.getCount() == 1);
        Order cancelled = (Order) history.orderAdapter.getItem(0);
        assertEquals(order.id, cancelled.id);
        assertEquals(OrderStatus.CANCELD, cancelled.state);
    }

    @Test
    public void theHistoryListsCancelledAndDoneOrdersRefreshesAndOffersCommentAndRebooking() throws Exception {
        login("13800000035");
        Order cancelled = book(0);
        // One order is cancelled through the API and one is left waiting, so the history shows
        // only one order at first.
        assertTrue(call(cb -> OrderApi.updateOrderStatus(cancelled, OrderStatus.CANCELD.code, cb)).success);
        book(1);
        OrderRecordFrag.startRecord(host);
        SimpleFragAct a = open(host).get();
        assertEquals("试驾记录", text(a, R.id.action_title));
        OrderRecordFrag history = frag(a);
        waitFor(() -> history.orderAdapter.getCount() == 1);

        Order done = book(2);
        assertTrue(server.completeOrder(done.id));
        // startRefresh is private in SwipeRefreshLayout, so it is called by reflection to act as a
        // pull-to-refresh.
        Method pull = SwipeRefreshLayout.class.getDeclaredMethod("startRefresh");
        pull.setAccessible(true);
        pull.invoke(history.listView);
        waitFor(() -> history.orderAdapter.getCount() == 2);
        // The refresh indicator must be stopped once the reload has finished.
        assertFalse(history.listView.isRefreshing());

        ViewGroup list = history.listView.getListView();
        // The completed order is at position 0 and the cancelled one at 1; a cancelled row's
        // action is disabled and labelled as cancelled.
        TextView cancelledAction = (TextView) history.orderAdapter.getView(1, null, list).findViewById(R.id.btn_action);
        assertEquals("已取消", cancelledAction.getText().toString());
        assertFalse(cancelledAction.isEnabled());
        View doneRow = history.orderAdapter.getView(0, null, list);
        TextView comment = (TextView) doneRow.findViewById(R.id.btn_action);
        assertEquals("写评价", comment.getText().toString());
        comment.performClick();
        Intent commentPage = next(a);
        assertEquals(OrderCommentFrag.class.getName(), spec(commentPage).fragmentClassName);
        assertEquals(done.id, ((Order) commentPage.getBundleExtra("FRAGMENT_ARGS").getSerializable("param")).id);
        // Rebooking opens the booking page with createOrder set to true in its arguments.
        doneRow.findViewById(R.id.btn_order_do_test).performClick();
        Intent rebook = next(a);
        assertEquals("预约试驾", spec(rebook).tag);
        assertTrue(rebook.getBundleExtra("FRAGMENT_ARGS").getBoolean("createOrder"));
        doneRow.findViewById(R.id.wrapper).performClick();
        assertEquals("订单详情", spec(next(a)).tag);
    }

    @Test
    public void aCommentNeedsARatingAndTextAndIsStored() throws Exception {
        login("13800000036");
        Order order = book(0);
        assertTrue(server.completeOrder(order.id));
        OrderCommentFrag.launch(host, order);
        SimpleFragAct a = open(host).get();
        View submit = a.findViewById(R.id.btn_submit);
        // The first submit, before any rating, is refused for the missing score.
        assertEquals("请为这次试驾评分", toast(submit));

        CommonRationBar bar = (CommonRationBar) a.findViewById(R.id.ratingbar);
        // Idling the looper lets the bar be laid out, so getWidth() is not zero when the tap
        // position is computed.
        ShadowLooper.idleMainLooper();
        // A tap at 90% of the bar's width yields a rating of 4.5, and the score text follows it as
        // 4.5分.
        tap(bar, bar.getWidth() * 0.9f);
        assertEquals(4.5f, bar.getRating(), 0);
        assertEquals("4.5分", text(a, R.id.txt_score));
        // a rating set in code gives way to a tap at the last tapped place
        bar.setRating(2);
        tap(bar, bar.getWidth() * 0.9f);
        assertEquals(4.5f, bar.getRating(), 0);
        // With a rating given, an empty comment is the next thing refused.
        assertEquals("评论内容不能为空!", toast(submit));

        ((EditText) a.findViewById(R.id.edit_comment)).setText("顾问很专业");
        toast(submit);
        // A successful submit finishes the page; the stored comment is then read back through the
        // API.
        waitFor(a::isFinishing);
        assertEquals("评论已提交", ShadowToast.getTextOfLatestToast());
        Order stored = ((OrderPageResponse) call(cb -> OrderApi.fetchOrder(order.id, cb))).orders.get(0);
        assertEquals(4.5f, stored.comment.score, 0);
        assertEquals("顾问很专业", stored.comment.content);
    }

    @Test
    public void submitAsksForLoginThenAPlaceThenATime() throws Exception {
        // No login here, so the first submit must send the user to the login page.
        OrderCreaterFrag.startWithCar(host, a4l());
        ActivityController<SimpleFragAct> c = open(host);
        SimpleFragAct a = c.get();
        View submit = a.findViewById(R.id.phone_text);
        submit.performClick();
        assertEquals(LoginFrag.class.getName(), spec(next(a)).fragmentClassName);

        login("13800000037");
        // Logged in but with no place, the first check to fail is the place; with a place set, the
        // time is checked next.
        assertEquals("请先选择接送地点", toast(submit));
        row(a, 0).performClick();
        OrderCreaterFrag.location = place();
        c.pause().resume();
        assertEquals("请选择预约时间", toast(submit));
        assertFalse(a.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static CarModel a4l() throws Exception {
        // The first A4L model from a search in 北京; the zeros leave the other search filters unset,
        // and 20 is the page size.
        return ((CarListResponse) call(cb -> CarService.searchCarModels(0, 0, 0, 0, 0, "A4L", "北京", 0, 20, cb))).cars.get(0);
    }

    private static Shop shop(CarModel car) throws Exception {
        // The first shop returned for the car near fixed coordinates in 望京.
        return ((OptionListResponse) call(cb -> CarService.getShops("北京", 39.99, 116.47, car.id, "望京", car.seriesId, cb)))
                .shops.get(0);
    }

    /**
     * A fixed place whose name and coordinates match those book() sends, so the tests' orders
     * agree.
     */
    private static PlaceInfo place() {
        PlaceInfo place = new PlaceInfo();
        place.setName("望京SOHO");
        place.setCity("北京");
        Coordinate coordinate = new Coordinate();
        coordinate.setLatitude(39.99);
        coordinate.setLongitude(116.48);
        place.setCoordinate(coordinate);
        return place;
    }

    /** An order of the A4L at shop 1 for tomorrow's slot i, made through the API. */
    private static Order book(int i) throws Exception {
        ItemListResponse times = call(cb -> CarService.getShopTimes(1, 101, 1, cb));
        long start = times.items.get(1).slots.get(i).start;
        // Fixed ids shop 1, car 101 and series 1, with longitude passed before latitude; the
        // server's error message becomes the failure message if creation fails.
        OrderPageResponse created = call(cb -> OrderApi.createOrder(1, "望京SOHO", "北京", start, 116.48, 39.99, 1, 101, cb));
        assertTrue(created.errorMessage, created.success);
        return created.orders.get(0);
    }

    private static void pickTomorrow(Activity a) throws InterruptedException {
        row(a, 2).performClick();
        // The dialog is shown asynchronously after the row click, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BookingTimeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling first lays the wheels out, so their width and height are known before the touch
        // points are computed.
        ShadowLooper.idleMainLooper();
        WheelView days = (WheelView) dialog.findViewById(R.id.day);
        int rowHeight = a.getResources().getDimensionPixelSize(R.dimen.wheel_item_height);
        long t = SystemClock.uptimeMillis();
        // Starting 10 px above the bottom leaves room to drag up by one row height plus 4 px,
        // which moves the day wheel on by one day, from today to tomorrow.
        float x = days.getWidth() / 2f, y = days.getHeight() - 10;
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - rowHeight - 4, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - rowHeight - 4, 0));
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.confirm_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Clicks v and returns the toast it shows; ToastUtil drops a toast within 2.5 s of the last one. */
    private static String toast(View v) throws Exception {
        Field last = ToastUtil.class.getDeclaredField("lastShownTime");
        last.setAccessible(true);
        // The field is static, hence the null target; zeroing it ensures the next toast is never
        // dropped by the 2.5 s rule.
        last.setLong(null, 0);
        v.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        // A press and release at the same x, 5 px from the top and 100 ms apart, acts as a single
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** The waiting-orders tab of a fresh TabAct, once its list has loaded. */
    private static OrderListFragment waitingList() throws InterruptedException {
        TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
        OrderListFragment list = listOf(tab);
        // The list loads asynchronously, so the helper waits until at least one order is shown.
        waitFor(() -> list.orderAdapter.getCount() > 0);
        return list;
    }

    private static OrderListFragment listOf(TabAct tab) {
        // Clicking this tab shows the waiting-orders fragment, and idling lets the fragment
        // transaction run before the fragments are searched.
        tab.findViewById(R.id.tab_group_buy).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitServiceOrderFrag) {
                // Exactly one child fragment is required, which catches a recreated tab adding a
                // second list on top of the restored one.
                assertEquals(1, f.getChildFragmentManager().getFragments().size());
                return (OrderListFragment) f.getChildFragmentManager().findFragmentById(R.id.listFrame);
            }
        }
        throw new AssertionError("no waiting-orders tab");
    }

    private static ActivityController<SimpleFragAct> open(Activity from) {
        // setup() runs the page through create, start and resume, so its fragment and views exist
        // on return.
        return Robolectric.buildActivity(SimpleFragAct.class, next(from)).setup();
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each call yields the next
        // page only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    private static FragmentSpec spec(Intent intent) {
        // Each SimpleFragAct intent carries a FragmentSpec naming the fragment class and its tag
        // or title.
        return (FragmentSpec) intent.getSerializableExtra("FRAGMENT_SPEC");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T frag(FragmentActivity a) {
        // The cast is unchecked; a wrong type at the call site fails there with a
        // ClassCastException.
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View row(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.rowContainer)).getChildAt(i);
    }

    private static String hint(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.hint)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
