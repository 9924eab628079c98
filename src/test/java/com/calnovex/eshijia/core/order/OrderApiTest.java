/*
 * Walks orders on the backend replacement for one logged-in user: booking, listing by status,
 * cancelling, refused actions, completion and a comment. Two orders come from one day's first two
 * slots; one is cancelled, the other completed through the server's hook, and both then list under
 * statuses 2 and 3. The comment is sent with a hand-built ApiRequest and must show in the model's
 * comments and score.
 */
package com.calnovex.eshijia.core.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.android.util.net.NetClient;
import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.api.car.CarService;
import com.calnovex.eshijia.core.api.car.model.OrderDate;
import com.calnovex.eshijia.core.model.response.ItemListResponse;
import com.calnovex.eshijia.core.model.response.ScoreResponse;
import com.calnovex.eshijia.core.order.model.Order;
import com.calnovex.eshijia.core.order.model.OrderStatus;
import com.calnovex.eshijia.core.order.response.CommentPageResponse;
import com.calnovex.eshijia.core.order.response.OrderPageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderApiTest extends ApiTestCase {

	private static Order create(OrderDate slot) throws Exception {
		// The coordinates are passed longitude 116.48 first, as the latitude assertion of 39.99
		// below shows.
		OrderPageResponse created = call(cb -> OrderApi.createOrder(1, "望京SOHO", "北京", slot.getTime(), 116.48, 39.99, 1, 101, cb));
		// A failed creation reports the server's message as the assertion message.
		assertTrue(created.errorMessage, created.success);
		return created.orders.get(0);
	}

	private static ApiResponse comment(Order order) throws Exception {
		// as OrderCommentFrag sends it
		return call(cb -> {
			// Built by hand and executed through NetClient, whose Cancellable is what call expects
			// back.
			ApiRequest request = new ApiRequest(ApiEndpoints.orderCommentUrl, cb, new ResponseParser());
			request.putValue("orderId", order.id);
			request.putValue("score", 5f);
			request.putValue("content", "很好");
			return NetClient.getInstance().execute(request);
		});
	}

	@Test
	public void anOrderCreatedListedCancelledAndCommented() throws Exception {
		login("13800000021");
		ItemListResponse times = call(cb -> CarService.getShopTimes(1, 101, 1, cb));
		OrderDate slot = times.items.get(1).slots.get(0);

		Order order = create(slot);
		assertEquals(OrderStatus.WAIT_SERVICE, order.state);
		assertEquals(slot.start, order.date.start);
		assertEquals("望京SOHO", order.from.name);
		assertEquals(39.99, order.from.coordinate.latitude, 1e-9);
		assertEquals(101, order.car.model.id);
		assertEquals("奥迪", order.car.brand.name);
		assertEquals("北京奥迪望京4S店", order.shop.name);
		// Only a millisecond time passes 1e12; a seconds value is about a thousand times smaller.
		assertTrue(order.createdDate > 1000000000000L);

		OrderPageResponse waiting = call(cb -> OrderApi.listOrdersByStatus(new int[] { 1 }, cb));
		assertEquals(1, waiting.orders.size());
		assertEquals(order, waiting.orders.get(0));

		// A successful update also changes the passed order's state, as the next line checks.
		assertTrue(call(cb -> OrderApi.updateOrderStatus(order, OrderStatus.CANCELD.code, cb)).success);
		assertEquals(OrderStatus.CANCELD, order.state);
		// A second cancel and a comment on the cancelled order both arrive through onSuccess as
		// refusals carrying the server's messages.
		ApiResponse again = call(cb -> OrderApi.updateOrderStatus(order, OrderStatus.CANCELD.code, cb));
		assertFalse(again.success);
		assertEquals("订单已取消，不能取消", again.errorMessage);
		ApiResponse refused = comment(order);
		assertFalse(refused.success);
		assertEquals("试驾完成后才能评价", refused.errorMessage);

		Order done = create(times.items.get(1).slots.get(1));
		// completeOrder marks the order done directly on the server, so the comment is accepted.
		assertTrue(server.completeOrder(done.id));
		assertTrue(comment(done).success);
		OrderPageResponse history = call(cb -> OrderApi.listOrdersByStatus(new int[] { 2, 3 }, cb));
		// Statuses 2 and 3 together must list both orders, the cancelled one and the completed
		// one.
		assertEquals(2, history.orders.size());
		Order commented = ((OrderPageResponse) call(cb -> OrderApi.fetchOrder(done.id, cb))).orders.get(0);
		assertEquals(OrderStatus.COMPLETED, commented.state);
		assertTrue(commented.comment.isComment());
		assertEquals(5f, commented.comment.score, 0);
		assertEquals("很好", commented.comment.content);

		// the comment shows among the model's comments and in its score
		CommentPageResponse comments = call(cb -> CarService.getComments(101, 0, 20, cb));
		assertEquals("很好", comments.comments.get(0).content);
		assertEquals(1, comments.totalPage);
		// The model's score is compared as a float within 0.001.
		assertEquals(4.8f, ((ScoreResponse) call(cb -> CarService.getScore(101, cb))).score, 0.001);
	}
}
