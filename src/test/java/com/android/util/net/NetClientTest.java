/*
 * Tests NetClient against a local BackendServer that is started and stopped around each test. send
 * posts a phoneNumber form to a path and waits until the Recorder has seen finish. The tests then
 * check the order of the callback calls, the parsed JSON and the SMS code the server recorded.
 * Further cases cover a missing network, a stopped server, a request cancelled after the transport
 * sent it, and reading a JSON body as UTF-8.
 */
package com.android.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;

import com.android.util.net.callback.ResponseCallback;
import com.android.util.net.exception.ErrorType;
import com.android.util.net.exception.NetException;
import com.android.util.net.http.RequestListener;
import com.android.util.net.http.UrlConnectionTransport;
import com.android.util.net.request.NetRequest;
import com.android.util.net.request.RequestMethod;
import com.android.util.net.response.JsonResponseParser;
import com.android.util.net.response.NetResponse;

import com.calnovex.eshijia.ApiTestCase;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    private BackendServer server;

    /** Records the callback's calls, each checked to come on the main thread. */
    static final class Recorder implements ResponseCallback {
        final List<String> calls = new ArrayList<String>();
        Object data;

        private void record(String call) {
            // Any callback delivered off the main thread fails this assertion.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            calls.add(call);
        }

        @Override public void onStart() { record("start"); }
        /**
         * data is stored before success is recorded, so it is in place once the call is seen.
         */
        @Override public void onSuccess(Object data) { this.data = data; record("success"); }
        @Override public void onError() { record("error"); }
        @Override public void onFinish() { record("finish"); }
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.fromConfig();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Recorder send(String path, String phone) throws Exception {
        // The parser returns the JSONObject unchanged, so recorder.data is the server's answer as
        // sent; the setters chain and add the POST method and the phoneNumber field.
        NetRequest request = new NetRequest(server.apiHost() + path, new Recorder(),
                new JsonResponseParser() {
                    @Override
                    public Object parseJson(JSONObject json) {
                        return json;
                    }
                }).setMethod(RequestMethod.POST).putValue("phoneNumber", phone);
        // Read back from the request because the recorder was created inline in the constructor
        // call.
        Recorder recorder = (Recorder) request.getCallback();
        NetClient.getInstance().execute(request);
        // The request completes asynchronously, so this blocks until finish, which is expected
        // last in every case.
        ApiTestCase.waitFor(() -> recorder.calls.contains("finish"));
        return recorder;
    }

    @Test
    public void postsTheFormAndDeliversTheParsedAnswerOnTheMainThread() throws Exception {
        Recorder recorder = send("login/verifycode", "13800000001");
        assertEquals("[start, success, finish]", recorder.calls.toString());
        assertEquals(0, ((JSONObject) recorder.data).getInt("errorCode"));
        // A code stored for this number shows that the request reached the server with its
        // phoneNumber field.
        assertNotNull(server.lastSmsCode("13800000001"));
    }

    @Test
    public void reportsAnErrorWithoutNetworkOrWhenTheServerRefuses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request must fail before reaching the server, and the missing
        // SMS code below confirms this.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("[start, error, finish]", send("login/verifycode", "13800000002").calls.toString());
        assertNull(server.lastSmsCode("13800000002"));

        // A connected Wi-Fi network is restored so that this case fails at the connection itself,
        // because the server is stopped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.stop();
        assertEquals("[start, error, finish]", send("login/verifycode", "13800000003").calls.toString());
    }

    @Test
    public void aRequestCancelledWhileSentFailsAsCancelledAndAPlainJsonReplyReadsAsUtf8() throws Exception {
        // The callback and parser are null because this request is driven directly through
        // RequestListener rather than NetClient.
        NetRequest request = new NetRequest(server.apiHost() + "login/verifycode", null, null);
        // The transport really sends the request and then cancels it before returning, so the
        // cancellation is noticed only after sending; execute must then throw NetException of type
        // RequestCanceled.
        RequestListener listener = new RequestListener(r -> {
            org.apache.http.HttpResponse response = new UrlConnectionTransport().send(r);
            r.cancel();
            return response;
        });
        try {
            listener.execute(request);
            // Reaching this line means execute returned normally, which fails the test.
            fail();
        } catch (NetException e) {
            assertEquals(ErrorType.RequestCanceled, e.type);
        }

        // The Content-Type names no charset, yet the multi-byte text is expected back intact, so
        // the body is read as UTF-8.
        NetResponse reply = new NetResponse(200, "北京".getBytes("UTF-8"),
                Collections.singletonMap("Content-Type", "application/json"));
        assertEquals("北京", reply.getBodyString());
    }
}
