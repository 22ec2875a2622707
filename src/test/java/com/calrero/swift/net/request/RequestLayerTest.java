/*
 * Sends real requests through RequestFactory to the in-process FreebirdServer, whose base URL each
 * test puts into UrlConfig.apiHost. Recorder keeps the last result or ClientException handed to
 * the listener, and await pumps the main looper until one of them arrives or 15 seconds pass. The
 * tests cover a normal reply turned into a BaseBeanResult, a reply carrying only status and
 * message, an error code from the server, HTTP and connectivity failures, delivery to a Callback
 * in the requested type, and the refusal of a second send while a non-cacheable request is still
 * in flight.
 */
package com.calrero.swift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.calrero.freebird.http.api.ApiConfig;
import com.calrero.freebird.request.result.AbnormalResult;
import com.calrero.freebird.request.result.BaseBeanResult;
import com.calrero.freebird.server.FreebirdServer;
import com.calrero.freebird.server.Reply;
import com.calrero.freebird.server.ServerState;
import com.calrero.freebird.util.UrlConfig;
import com.calrero.swift.exception.ClientException;
import com.calrero.swift.exception.ConnectionException;
import com.calrero.swift.exception.NetworkException;
import com.calrero.swift.net.request.client.Callback;
import com.calrero.swift.request.RequestParams;
import com.calrero.swift.util.SessionStore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests made with RequestFactory and sent as FreebirdRequests sends them, against the stand-in
 * server: params and session key go out, the reply comes back as the result bean or as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private Application app;
    private FreebirdServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = FreebirdServer.shared();
        // Set before every test so relative paths such as PATH_FEEDBACK resolve against this
        // server.
        UrlConfig.apiHost = server.getBaseUrl();
    }

    @Test
    public void requestCarriesParamsAndSessionKeyAndReplyReachesOnSuccessAsBean() {
        ServerState.User user = server.getState().addUser("13800000001", "pw");
        // The key the server issues is saved, so the request below carries the user's session.
        SessionStore.saveSessionKey(app, server.getState().signIn(user));

        Recorder recorder = send(BaseBeanResult.class, ApiConfig.PATH_FEEDBACK,
                new RequestParams().put2("content", "打卡很方便 & 快"));

        BaseBeanResult result = (BaseBeanResult) recorder.result;
        assertEquals(1, result.getFlag());
        assertEquals("0000", result.getCode());
        assertTrue(result.isSuccess());
        assertEquals("[打卡很方便 & 快]", user.feedback.toString());
    }

    @Test
    public void replyWithoutFlagTakesFlagCodeAndMsgFromStatusAndMessage() {
        // A route added at runtime that answers with only status and message, echoing the status
        // param it gets.
        server.route("/api/test/status", new com.calrero.freebird.server.Endpoint() {
            @Override
            public Reply handle(com.calrero.freebird.server.Call call) {
                JsonObject json = new JsonObject();
                json.addProperty("status", Integer.parseInt(call.param("status")));
                json.addProperty("message", "状态" + call.param("status"));
                return Reply.json(json);
            }
        });

        BaseBeanResult failed = (BaseBeanResult) send(BaseBeanResult.class, UrlConfig.apiHost + "/api/test/status",
                new RequestParams().put2("status", 3)).result;
        BaseBeanResult passed = (BaseBeanResult) send(BaseBeanResult.class, UrlConfig.apiHost + "/api/test/status",
                new RequestParams().put2("status", 0)).result;

        // status 3 gives flag 0 with code "3" and the message as msg, while status 0 gives flag 1
        // with code "0".
        assertEquals(0, failed.getFlag());
        assertEquals("3", failed.getCode());
        assertEquals("状态3", failed.getMsg());
        assertEquals(1, passed.getFlag());
        assertEquals("0", passed.getCode());
    }

    @Test
    public void errorReplyReachesTheListenerWithFlagZeroAndItsCode() {
        // An empty session key makes the server answer with the expired-login code 0002.
        SessionStore.saveSessionKey(app, "");

        Recorder recorder = send(BaseBeanResult.class, ApiConfig.PATH_FEEDBACK,
                new RequestParams().put2("content", "没有登录"));

        BaseBeanResult result = (BaseBeanResult) recorder.result;
        assertEquals(0, result.getFlag());
        assertEquals("0002", result.getCode());
        assertEquals("登录已失效，请重新登录", result.getMsg());
    }

    @Test
    public void httpFailureArrivesInOnFailureAsTheMatchingClientException() {
        // An unknown path draws a 404 from the server, which arrives as a NetworkException
        // carrying that status code.
        Recorder recorder = send(BaseBeanResult.class, UrlConfig.apiHost + "/api/no/such/path", new RequestParams());

        assertNull(recorder.result);
        assertEquals(NetworkException.class, recorder.error.getClass());
        assertEquals(404, recorder.error.getResponse().statusCode);
    }

    @Test
    public void failureReachesACallbackAsTheRequestedResultType() {
        final BaseBeanResult[] finished = new BaseBeanResult[1];
        // Requested as AbnormalResult, the failure reaches the Callback as an instance of that
        // class with flag 0.
        RequestFactory.getInstance().createRequest(new Callback() {
            @Override
            public void onRequestFinished(BaseBeanResult json) {
                finished[0] = json;
            }
        }, AbnormalResult.class).send(UrlConfig.apiHost + "/api/no/such/path", new RequestParams());
        // Pumps the main looper for up to 15 seconds until the callback has run.
        long end = System.currentTimeMillis() + 15000;
        while (finished[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(AbnormalResult.class, finished[0].getClass());
        assertEquals(0, finished[0].getFlag());
    }

    @Test
    public void noNetworkGivesTheMinus195Message() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both mobile and Wi-Fi network info cleared the device counts as offline, and the
        // failure arrives synchronously with no await.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Recorder recorder = new Recorder();

        RequestFactory.getInstance().createRequest(recorder, BaseBeanResult.class)
                .send(ApiConfig.PATH_FEEDBACK, new RequestParams().put2("content", "离线"));

        assertEquals("请连接网络！", recorder.error.getMessage());
        assertEquals(-195, recorder.error.getCode());
    }

    @Test
    public void uncacheableRequestRefusesASecondSendUntilTheFirstReplies() {
        Recorder recorder = new Recorder();
        BaseRequest request = RequestFactory.getInstance().createRequest(recorder, BaseBeanResult.class);
        // A non-cacheable request refuses a second send while the first is still waiting for its
        // reply.
        request.setCacheable(false);

        request.send(ApiConfig.PATH_FEEDBACK, new RequestParams());
        request.send(ApiConfig.PATH_FEEDBACK, new RequestParams());

        // The refusal comes at once as a ConnectionException with code -194, before the first
        // reply.
        assertEquals(ConnectionException.class, recorder.error.getClass());
        assertEquals(-194, recorder.error.getCode());
        // Cleared so await waits for the first request's reply instead of stopping on the refusal.
        recorder.error = null;
        await(recorder);
        assertEquals(0, ((BaseBeanResult) recorder.result).getFlag());
        recorder.result = null;
        // Once the first reply is in, the same request accepts a new send without error.
        request.send(ApiConfig.PATH_FEEDBACK, new RequestParams());
        await(recorder);
        assertNull(recorder.error);
    }

    /**
     * Sends one request and blocks until the Recorder has a result or an error.
     */
    private Recorder send(Class<?> resultType, String url, RequestParams params) {
        Recorder recorder = new Recorder();
        RequestFactory.getInstance().createRequest(recorder, resultType).send(url, params);
        await(recorder);
        return recorder;
    }

    private static void await(Recorder recorder) {
        long end = System.currentTimeMillis() + 15000;
        // Pumps the main looper and sleeps 5 ms between rounds so replies coming from other
        // threads can be posted and delivered.
        while (recorder.result == null && recorder.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no reply", recorder.result != null || recorder.error != null);
    }

    /**
     * Keeps only the latest result and error; await stops as soon as either is non-null, so a
     * reused Recorder must have both cleared first.
     */
    static class Recorder implements ResponseListener<Object> {
        Object result;
        ClientException error;

        @Override
        public void onSuccess(Object result, int code, RequestParams... params) {
            this.result = result;
        }

        @Override
        public void onFailure(ClientException exception, RequestParams... params) {
            this.error = exception;
        }
    }
}
