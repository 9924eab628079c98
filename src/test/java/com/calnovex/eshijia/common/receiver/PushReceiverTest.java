/*
 * Feeds messages and notification taps through PushManager and follows what the app opens. The
 * click's immutable PendingIntent opens SimpleFragAct on the web page for a link message, or on
 * OrderCreaterFrag for an order. Order cases first log in and create a real order on the backend
 * replacement so the app can fetch it by id. The binding test expects the channel id to be stored
 * at once, with the binding marked sent only after a logged-in registration.
 */
package com.calnovex.eshijia.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.util.misc.PrefsUtil;
import com.baidu.android.pushservice.PushManager;
import com.baidu.push.receiver.BPushApi;
import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.R;
import com.calnovex.eshijia.common.FragmentSpec;
import com.calnovex.eshijia.common.SimpleFragAct;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.model.response.ItemListResponse;
import com.calnovex.eshijia.core.order.OrderApi;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;
import com.calnovex.eshijia.core.ui.order.frag.OrderCreaterFrag;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest extends ApiTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Intent clickOf(Notification n) {
        PendingIntent click = n.contentIntent;
        // Each click PendingIntent must carry FLAG_IMMUTABLE; the intent it would send is then
        // read from its shadow.
        assertTrue((shadowOf(click).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        return shadowOf(click).getSavedIntent();
    }

    /** The order the intent's SimpleFragAct shows in OrderCreaterFrag. */
    private static Order orderOf(Intent intent) {
        // The spec sits under FRAGMENT_SPEC and the fragment's arguments in a bundle under
        // FRAGMENT_ARGS, where the order is under "order".
        FragmentSpec spec = (FragmentSpec) intent.getSerializableExtra("FRAGMENT_SPEC");
        assertEquals(OrderCreaterFrag.class.getName(), spec.fragmentClassName);
        return (Order) intent.getBundleExtra("FRAGMENT_ARGS").getSerializable("order");
    }

    /** Pushes a link message and returns the address its notification's click loads. */
    private String pushAndOpen(String link) {
        // A type 1 message with a link; the notification is expected on the main looper, which the
        // next line runs.
        PushManager.pushMessage(app, "{\"aps\":{\"alert\":\"新车到店，快来试驾\",\"type\":1,\"title\":\"新车\","
                + "\"link\":\"" + link + "\"}}", null);
        ShadowLooper.idleMainLooper();
        // Only the first notification is read, so after a second push with the same text this must
        // be the replacing one.
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新车到店，快来试驾", shadowOf(n).getContentText());

        Intent click = clickOf(n);
        assertEquals(SimpleFragAct.class.getName(), click.getComponent().getClassName());
        SimpleFragAct page = Robolectric.buildActivity(SimpleFragAct.class, click).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aMessageRaisesANotificationWhoseClickOpensItsPage() throws Exception {
        assertEquals(server.apiHost() + "h5/news/1?from=app", pushAndOpen(server.apiHost() + "h5/news/1"));
        // the same text with another link replaces the notification, and its click opens the new link
        assertEquals(server.apiHost() + "h5/news/2?from=app", pushAndOpen(server.apiHost() + "h5/news/2"));
    }

    @Test
    public void anOrderPushOpensTheOrder() throws Exception {
        login("13800000002");
        // The second day's first slot gives a bookable time for the order below.
        ItemListResponse times = call(cb -> CarService.getShopTimes(1, 101, 1, cb));
        long start = times.items.get(1).slots.get(0).start;
        // The coordinates go longitude first, as OrderApiTest's latitude assertion for the same
        // call shows.
        OrderPageResponse created = call(cb -> OrderApi.createOrder(1, "望京SOHO", "北京", start, 116.48, 39.99, 1, 101, cb));
        int id = created.orders.get(0).id;

        // a tapped notification fetches the order and opens it
        PushManager.clickNotification(app, "订单", "已确认", "{\"type\":\"2\",\"orderId\":" + id + "}");
        // The tap's type is a JSON string, the message below sends a number; the order is fetched
        // before the page starts, hence the wait, and peek leaves the intent for the next line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(id, orderOf(shadowOf(app).getNextStartedActivity()).id);

        // a message names the order: its notification opens it
        PushManager.pushMessage(app, "{\"aps\":{\"alert\":\"试驾已确认\",\"type\":2,\"orderId\":" + id + "}}", null);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent click = clickOf(shadowOf(notifications).getAllNotifications().get(0));
        assertEquals(id, orderOf(click).id);
        // Building the page from the click shows OrderCreaterFrag sets up with that order
        // argument.
        Robolectric.buildActivity(SimpleFragAct.class, click).setup();
    }

    @Test
    public void theBindingIsSentToTheServerOnceAUserIsLoggedIn() throws Exception {
        // Initializing stores a channel id right away, but push_regist stays false while no user
        // is logged in.
        BPushApi.initWithApiKey(app, "local");
        ShadowLooper.idleMainLooper();
        assertNotNull(PrefsUtil.getString("push_channelId"));
        assertTrue(!PrefsUtil.getBoolean("push_regist"));

        login("13800000003");
        // With a user logged in, registerIfNeeded sends the binding; push_regist must turn true
        // within waitFor's 8 s.
        PushReceiver.registerIfNeeded();
        waitFor(() -> PrefsUtil.getBoolean("push_regist"));
    }
}
