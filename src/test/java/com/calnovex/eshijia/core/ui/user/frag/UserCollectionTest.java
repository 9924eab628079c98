/*
 * Checks the favourites list end to end. A car spec is favourited through the same request the app
 * sends, and the list opened from the user tab must then show exactly that entry. Tapping the row
 * opens the car model detail page, and the row's booking button opens the order page.
 */
package com.calnovex.eshijia.core.ui.user.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.ui.TabAct;
import com.calnovex.eshijia.core.ui.esj.frag.CarModelDetailFrag;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;
import com.android.util.net.NetClient;

import common.widget.ptr.material.SwipeRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionTest extends UserUiCase {

    @Test
    public void aFavouriteIsListedOpensItsDetailAndBooks() throws Exception {
        login("13800000041");
        // Favourites spec 101 straight through NetClient with collectChangeUrl and collected 1, so
        // the list has one entry to show.
        assertTrue(call(cb -> {
            ApiRequest request = new ApiRequest(ApiEndpoints.collectChangeUrl, cb, new ResponseParser());
            request.putValue("specId", 101);
            request.putValue("collected", 1);
            return NetClient.getInstance().execute(request);
        }).success);
        TabAct tab = userTab();
        tab.findViewById(R.id.menu_user_favorites).performClick();
        SimpleFragAct page = next(tab);
        assertEquals("我的收藏", text(page, R.id.action_title));
        assertTrue(frag(page) instanceof UserCollection);
        ListView listView = ((SwipeRefreshListView) page.findViewById(R.id.listView)).getListView();
        // Both the count of 1 and a laid-out child are awaited. getChildAt(0) below gives null
        // until the list has laid out its first row.
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1
                && listView.getChildCount() > 0);

        // The row click and the booking click each start one page. nextPage() takes the started
        // intents one by one, in order.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        assertEquals(CarModelDetailFrag.class.getName(), nextPage(page));
        // The booking button sits inside the row, so clicking it starts the order page apart from
        // the row's own click.
        listView.getChildAt(0).findViewById(R.id.booking).performClick();
        assertEquals(OrderCreaterFrag.class.getName(), nextPage(page));
    }
}
