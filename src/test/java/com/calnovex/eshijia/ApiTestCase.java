package com.calnovex.eshijia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.util.model.ModelCache;
import com.android.util.net.callback.NoOpCallback;
import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.task.Cancellable;
import com.calnovex.eshijia.core.api.base.ApiResponse;
import com.calnovex.eshijia.core.api.base.CacheKey;
import com.calnovex.eshijia.core.user.api.UserApi;

import backend.BackendServer;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the API tests: runs the backend replacement, which the app's config points at, and turns
 * a request into the object its callback's onSuccess received.
 */
public abstract class ApiTestCase {

	/**
	 * One server serves every test in the class; it is started and stopped once, not per test.
	 */
	protected static BackendServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendServer.fromConfig();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void resetServer() {
		// The server is reset before each test instead of restarted, since it lives for the whole
		// class.
		server.reset();
	}

	/** The cache outlives the test (ModelCache keeps its database open), so its rows are dropped. */
	@After
	public void clearCache() {
		for (CacheKey key : CacheKey.values()) {
			ModelCache.deleteModel(key.key);
		}
	}

	/** Sends the request and waits on the main looper for its callback; fails on onError. */
	@SuppressWarnings("unchecked")
	protected static <T extends ApiResponse> T call(Function<ResponseCallback, Cancellable> request) throws Exception {
		final Object[] result = new Object[1];
		final boolean[] state = new boolean[2]; // finished, failed
		request.apply(new NoOpCallback() {
			@Override public void onSuccess(Object data) { result[0] = data; }
			@Override public void onError() { state[1] = true; }
			@Override public void onFinish() { state[0] = true; }
		});
		// The wait ends on onFinish, not onSuccess, so a failed request stops waiting too and is
		// reported as "request failed" rather than as a timeout.
		waitFor(() -> state[0]);
		assertFalse("request failed", state[1]);
		// Null if onSuccess was never called. A response of another type fails with a
		// ClassCastException where the caller assigns it.
		return (T) result[0];
	}

	/** Runs the main looper while requests answer on it, until cond holds; fails after 8 s. */
	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// 400 rounds of 20 ms give the 8 s limit. A condition that already holds returns before
		// any sleep.
		for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
			Thread.sleep(20);
			// Callbacks posted to the main looper only run when it is idled; sleeping alone never
			// delivers them.
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", cond.getAsBoolean());
	}

	/** Logs in through UserApi with the SMS code the server sent. */
	protected static void login(String phone) throws Exception {
		assertTrue(call(cb -> UserApi.requestVerifyCode(phone, cb)).success);
		// The code can only be read after requestVerifyCode has succeeded, so the two calls must
		// stay in this order.
		assertTrue(call(cb -> UserApi.login(phone, "device", server.lastSmsCode(phone), cb)).success);
	}
}
