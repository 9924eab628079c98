/*
 * Calls UserApi and NetClient directly against the server, with no screen. One test requests an
 * SMS code, tries a wrong code, logs in, and fetches the profile and what it saves. It also checks
 * how UserJsonParser reads empty points. The other test adds and then removes a favourite,
 * checking each step by its status and by the list.
 */
package com.calnovex.eshijia.core.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.util.net.NetClient;
import com.calnovex.eshijia.ApiTestCase;
import com.calnovex.eshijia.core.api.ApiEndpoints;
import com.calnovex.eshijia.core.api.base.ApiRequest;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.base.ResponseParser;
import com.calnovex.eshijia.core.model.response.CarListResponse;
import com.calnovex.eshijia.core.user.json.UserJsonParser;
import com.calnovex.eshijia.core.user.model.UserInfo;
import com.calnovex.eshijia.core.user.response.FlaggedResponse;
import com.calnovex.eshijia.core.user.response.UserResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest extends ApiTestCase {

	@Test
	public void smsCodeAndLoginThenTheUsersInfo() throws Exception {
		String phone = "13800000011";
		assertTrue(call(cb -> UserApi.requestVerifyCode(phone, cb)).success);
		// The server keeps the last code it issued for each phone number, so the test can log in
		// without an SMS.
		String code = server.lastSmsCode(phone);

		// a server error reaches the callback as an unsuccessful response with its message
		ApiResponse wrong = call(cb -> UserApi.login(phone, "device", "wrong", cb));
		assertFalse(wrong.success);
		assertEquals("验证码错误", wrong.errorMessage);
		// A failed login leaves no current user behind.
		assertNull(UserApi.getCurrentUser());

		assertTrue(call(cb -> UserApi.login(phone, "device", code, cb)).success);
		String token = UserApi.getToken();
		assertEquals(phone, UserApi.getCurrentUser().cell);

		UserResponse info = call(cb -> UserApi.fetchUserInfo(token, cb));
		assertTrue(info.success);
		assertEquals("用户0011", info.user.nickname);
		UserInfo saved = UserApi.getCurrentUser();
		// Fetching the profile stores the fetched fields into the saved user and keeps the token
		// it already had.
		assertEquals(token, saved.token);
		assertEquals("用户0011", saved.nickname);
		assertEquals(info.user.id, saved.id);

		// a profile whose points are null or empty reads as 0 points
		assertEquals(0, UserJsonParser.fromJson(new JSONObject("{\"nickname\":\"a\",\"points\":null}")).points);
		assertEquals(0, UserJsonParser.fromJson(new JSONObject("{\"nickname\":\"a\",\"points\":\"\"}")).points);
	}

	@Test
	public void aFavouriteAddedAndRemoved() throws Exception {
		login("13800000012");
		// Runs twice, once with collected 1 and once with 0. The list size must equal the flag, so
		// 1 entry after adding and 0 after removing, and the status must follow it.
		for (int collected : new int[] { 1, 0 }) {
			// as CarModelDetailFrag sends it
			assertTrue(call(cb -> {
				ApiRequest request = new ApiRequest(ApiEndpoints.collectChangeUrl, cb, new ResponseParser());
				request.putValue("specId", 101);
				request.putValue("collected", collected);
				return NetClient.getInstance().execute(request);
			}).success);
			FlaggedResponse check = call(cb -> UserApi.fetchCollectStatus(101, cb));
			assertEquals(collected == 1, check.collected);
			CarListResponse list = call(cb -> UserApi.fetchCollects(cb));
			assertEquals(collected, list.cars.size());
			if (collected == 1) {
				assertEquals(101, list.cars.get(0).id);
				// Spec 101 on the server belongs to the brand "奥迪", so its entry comes back with
				// that brand name.
				assertEquals("奥迪", list.cars.get(0).brandName);
			}
		}
	}
}
