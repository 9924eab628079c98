/*
 * Tests the model detail screen, its two child pages (photos and specs, and comments) and the
 * favourite toggle. The helpers find a model through a keyword search, open its detail in
 * SimpleFragAct, and locate a child page among the detail fragment's child fragments. comments()
 * creates, completes and rates real orders through the API first, so the comment page has more
 * than one page of data to show. Login state carries from one step to the next within a test, so
 * each step logs in before it needs an account.
 */
package com.calnovex.eshijia.core.ui.esj.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.net.NetClient;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.common.share.ShareComponent;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.CarModel;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Comment;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.calnovex.eshijia.core.ui.user.frag.LoginFrag;

import common.widget.ratingbar.CommonRationBar;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The model detail with its photos and specs page and its comments page. */
@RunWith(RobolectricTestRunner.class)
public class CarModelDetailFragTest extends EsjTestCase {

    private static CarModel model(String keyword) throws Exception {
        CarListResponse r = call(cb -> CarService.searchCarModels(0, 0, 0, 0, 0, keyword, "北京", 0, 20, cb));
        // Takes the first keyword match in the city 北京; with no match, get(0) throws.
        return r.cars.get(0);
    }

    private static SimpleFragAct detail(CarModel car) {
        CarModelDetailFrag.open(RuntimeEnvironment.getApplication(), car);
        return open(next(CarModelDetailFrag.class));
    }

    private static <T extends Fragment> T page(SimpleFragAct act, Class<T> type) {
        // The pages are child fragments of the detail fragment, not of the activity, so they are
        // searched in its child FragmentManager.
        for (Fragment f : frag(act).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(SimpleFragAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** n finished test drives of the model at the shop, each commented with 5 stars. */
    private static void comments(int specId, int shopId, int n) throws Exception {
        // Logs in as a fixed account, so the orders below are created by that user.
        login("13900000001");
        ZoneId zone = ZoneId.systemDefault();
        for (int k = 0; k < n; k++) {
            // Each order gets its own hour slot: day 1 + k/8 and hour table[k % 8]. For example,
            // k=0 is tomorrow at 9:00, k=8 the day after at 9:00, and k=20 is three days ahead at
            // 14:00 (20 % 8 = 4).
            long start = LocalDate.now(zone).plusDays(1 + k / 8).atTime(new int[] {9, 10, 11, 13, 14, 15, 16, 17}[k % 8], 0)
                    .atZone(zone).toEpochSecond();
            OrderPageResponse o = call(cb -> OrderApi.createOrder(shopId, "望京", "", start, 116.47, 39.99, 0, specId, cb));
            int id = o.orders.get(0).id;
            // The order is completed on the server before it is commented on.
            assertTrue(server.completeOrder(id));
            ApiResponse c = call(cb -> {
                // The comment is posted with a raw ApiRequest, and the assertion below reports the
                // server's errorMessage if the post fails.
                ApiRequest q = new ApiRequest(ApiEndpoints.orderCommentUrl, cb, new ResponseParser());
                q.putValue("orderId", id);
                q.putValue("score", 5);
                q.putValue("content", "不错");
                return NetClient.getInstance().execute(q);
            });
            assertTrue(c.errorMessage, c.success);
        }
    }

    @Test
    public void photosSpecsRatingAndCommentsPagedAsYouScroll() throws Exception {
        // Adds 21 five-star comments for spec 117 at shop 7. Together with comments the server
        // already held, this gives 24, so the comment page needs a second page.
        comments(117, 7, 21);
        SimpleFragAct act = detail(model("Model 3"));
        ModelDetailFrag info = page(act, ModelDetailFrag.class);
        ModelCommentFrag comments = page(act, ModelCommentFrag.class);
        CommonRationBar rating = (CommonRationBar) info.getView().findViewById(R.id.ratingbar);
        // The rating passes 4 only after the five-star comments have been averaged in, and the
        // first comment page holds 20 rows.
        waitFor(() -> rating.getRating() > 4 && comments.commentAdapter.getCount() == 20);
        assertEquals("1/3", text(act, R.id.pic_number));
        assertEquals("特斯拉 Model 3", text(act, R.id.text_brand));
        assertEquals(8, ((ListView) info.getView().findViewById(R.id.listview)).getCount());

        ListView list = (ListView) comments.getView().findViewById(R.id.list_common);
        // Robolectric does not scroll on its own, so the page's scroll listener is read from the
        // ListView's private field and called directly. A 100000-pixel layout puts every row on
        // screen, so the IDLE state triggers loading the next page.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000); // every row shows, so the list stands at its end
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> comments.commentAdapter.getCount() == 24);
        // The second page brings the count to 24 and clears hasMore, so no further load follows.
        assertFalse(comments.hasMore);
        // The avatar path comes back with the image host prepended.
        assertEquals(server.imgHost() + "avatar/9003.png", ((Comment) comments.commentAdapter.getItem(23)).user.avatar);

        act.findViewById(R.id.share).performClick();
        assertTrue(((ShareComponent) act.findViewById(R.id.share_component)).isVisible());
        act.findViewById(R.id.detail_price).performClick();
        // The price button opens the order screen with the same model, id 117.
        assertEquals(117, ((CarModel) next(OrderCreaterFrag.class).getBundleExtra("FRAGMENT_ARGS").getSerializable("carModel")).id);
    }

    @Test
    public void favouriteAsksForLoginThenTurnsOnAndOff() throws Exception {
        CarModel car = model("朗逸");
        // Tapping favourite without a login shows a toast and opens the login screen instead of
        // saving.
        detail(car).findViewById(R.id.favorite).performClick();
        assertEquals("请登录后再收藏", ShadowToast.getTextOfLatestToast());
        next(LoginFrag.class);

        login("13900000002");
        SimpleFragAct act = detail(car);
        TextView favorite = (TextView) act.findViewById(R.id.favorite);
        // Reset so the success toast is not suppressed by the one shown a moment earlier.
        freshToasts();
        favorite.performClick();
        waitFor(() -> favorite.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A successful save also sends the collect broadcast, which other screens can listen for.
        assertTrue(shadowOf(act).getBroadcastIntents().stream()
                .anyMatch(i -> "com.calnovex.eshijia.intent.action.car.collect".equals(i.getAction())));

        SimpleFragAct reopened = detail(car);
        TextView shown = (TextView) reopened.findViewById(R.id.favorite);
        // A freshly opened detail loads the saved state and shows favourite as selected; a second
        // tap removes it.
        waitFor(shown::isSelected);
        freshToasts();
        shown.performClick();
        waitFor(() -> !shown.isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullyBookedModelCannotBeBooked() throws Exception {
        SimpleFragAct act = detail(model("汉兰达"));
        // For this model the server reports it as unavailable, and the detail then disables the
        // price (booking) button.
        assertTrue(((CarModelDetailFrag) frag(act)).carModel.unavailable);
        assertFalse(act.findViewById(R.id.detail_price).isEnabled());
    }
}
