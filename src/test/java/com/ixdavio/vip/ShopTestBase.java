package com.ixdavio.vip;

import static org.junit.Assert.fail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/**
 * Starts a fresh local shop server for each test and points the app's requests at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // ButterKnife takes no tap until the looper has run after the last one, and remembers that across tests.
        // Replies still on their way are taken here, not posted into the next test's start.
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
        } while (requestRunning() && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Whether a NoHttp worker is still running a request or posting its reply. */
    private static boolean requestRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.yanzhenjie.nohttp.rest.RequestQueue$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view and runs the main looper, which lets ButterKnife take the next tap. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Pulls the list down: calls the refresh listener as a pull gesture does. */
    protected static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: requests answer from a worker thread. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the requests in flight answer (about half a second of main-looper time). */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 500;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Logs a phone in through the server's SMS and login routes and keeps the session as the app does. */
    protected void login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port() + "/apps/index.php?url=";
        client.newCall(new Request.Builder().url(base + "sms&phone=" + phone + "&type=login").build()).execute().close();
        FormBody form = new FormBody.Builder().add("act", "login").add("phone", phone)
                .add("code", server.smsCode(phone)).build();
        String body = client.newCall(new Request.Builder().url(base + "user/signin_vip").post(form).build())
                .execute().body().string();
        JSONObject session = JSON.parseObject(body).getJSONObject("data").getJSONObject("session");
        TBBVipApp.getApp().setUid(session.getString("uid"));
        TBBVipApp.getApp().setSid(session.getString("sid"));
        TBBVipApp.getApp().setPhone(phone);
        TBBVipApp.getApp().setLogined(true);
    }

    /** The seeded member (user 1, bound to shop 1). */
    protected void loginSeededMember() throws Exception {
        login("13800000000");
    }
}
