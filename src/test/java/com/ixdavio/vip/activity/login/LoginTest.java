/*
 * Covers phone login with an SMS code, shop binding by invite code, rejected codes, phone
 * validation and an unreachable server. phoneLogin builds the login screen with a phone typed in.
 * loginWithCode requests a code, waits for the server to record it, types it or a chosen wrong
 * code, and taps log in. nextStarted waits for the next started intent. Each bind step builds the
 * next activity from the intent the previous one started. The app's login state, uid and sid are
 * checked against the server's users table.
 */
package com.ixdavio.vip.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class LoginTest extends ShopTestBase {

    private PhoneLoginActivity phoneLogin(String phone) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneLogin_phoneEt)).setText(phone);
        return activity;
    }

    /** Gets a code, waits for the server to print it, types it and taps log in. */
    private void loginWithCode(final PhoneLoginActivity activity, final String phone, String wrongCode) {
        click(activity.findViewById(R.id.phoneLogin_identifyBtn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both a recorded code and the code button turned disabled before
                // anything is typed.
                return server.smsCode(phone) != null && !activity.findViewById(R.id.phoneLogin_identifyBtn).isEnabled();
            }
        });
        // A little main-looper time lets the screen finish handling the response before the code
        // is typed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((EditText) activity.findViewById(R.id.phoneLogin_identifyEt)).setText(wrongCode != null ? wrongCode : server.smsCode(phone));
        click(activity.findViewById(R.id.phoneLogin_loginBtn));
    }

    private Intent nextStarted(final Activity activity) {
        // A one-element array lets the anonymous Callable hand back the intent it polled, because
        // captured locals must be final.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll pops the next intent, so the non-null one is kept here and returned
                // rather than read again.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void newPhoneBindsToShopByInviteCodeAndLogsIn() {
        PhoneLoginActivity login = phoneLogin("13911112222");
        loginWithCode(login, "13911112222", null);
        Intent bind = nextStarted(login);
        // Login with this phone must route to the bind screen rather than the main screen, and
        // after 100 ms the latest dialog must be closed.
        assertEquals(BindShopOwnerActivity.class.getName(), bind.getComponent().getClassName());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        BindShopOwnerActivity owner = Robolectric.buildActivity(BindShopOwnerActivity.class, bind).setup().get();
        ((EditText) owner.findViewById(R.id.bindShop_codeEt)).setText("888888");
        click(owner.findViewById(R.id.bindShop_btn));
        Intent confirmIntent = nextStarted(owner);

        // The confirm screen must name the shop that invite code 888888 belongs to. Confirming
        // must finish it, log in, store shop 1 on the user and copy that user's sid into the app.
        final BindConfirmActivity confirm = Robolectric.buildActivity(BindConfirmActivity.class, confirmIntent).setup().get();
        assertEquals("店铺名称：茉莉优选小店", ((TextView) confirm.findViewById(R.id.bindConfirm_nameTv)).getText().toString());
        click(confirm.findViewById(R.id.bindConfirm_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return confirm.isFinishing();
            }
        });
        assertTrue(TBBVipApp.getApp().isLogined());
        assertEquals("1", server.store.find("users", "mobile_phone", "13911112222").getString("shop_id"));
        assertEquals(server.store.find("users", "mobile_phone", "13911112222").getString("sid"), TBBVipApp.getApp().getSid());
    }

    @Test
    public void boundPhoneLogsStraightIn() {
        PhoneLoginActivity login = phoneLogin("13800000000");
        loginWithCode(login, "13800000000", null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(TBBVipApp.getApp().isLogined());
        // This phone logs straight into the main screen as uid 1.
        assertEquals("1", TBBVipApp.getApp().getUid());
    }

    @Test
    public void wrongCodeOrInviteCodeShowsServerTextAndStays() {
        final PhoneLoginActivity login = phoneLogin("13800000000");
        // The wrong code can never match the one the server recorded: it is 111111 when that code
        // is 000000, and 000000 otherwise.
        loginWithCode(login, "13800000000", "000000".equals(server.smsCode("13800000000")) ? "111111" : "000000");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A rejected code keeps the login screen open and the app logged out.
        assertTrue(!login.isFinishing());
        assertTrue(!TBBVipApp.getApp().isLogined());

        // Built without an intent, the bind screen is checked alone: an unknown invite code shows
        // the server's text and starts nothing.
        final BindShopOwnerActivity owner = Robolectric.buildActivity(BindShopOwnerActivity.class).setup().get();
        ((EditText) owner.findViewById(R.id.bindShop_codeEt)).setText("123456");
        click(owner.findViewById(R.id.bindShop_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "邀请码不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(owner).getNextStartedActivity());
    }

    @Test
    public void emptyOrMalformedPhoneSendsNothing() {
        PhoneLoginActivity login = phoneLogin("");
        click(login.findViewById(R.id.phoneLogin_identifyBtn));
        // An empty phone and a short phone are each refused locally with their own toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phoneLogin_phoneEt)).setText("1234");
        click(login.findViewById(R.id.phoneLogin_identifyBtn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // After settle the server's SMS code store must still be empty, showing that neither click
        // sent a request.
        settle();
        assertTrue(server.store.smsCodes.isEmpty());
    }

    @Test
    public void unreachableServerClosesEachDialog() {
        // The test points shop.server at port 1 of localhost, where nothing listens, and expects
        // each of the three steps to fail with the network toast.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        PhoneLoginActivity login = phoneLogin("13800000000");
        click(login.findViewById(R.id.phoneLogin_identifyBtn));
        failedAndClosed();
        ((EditText) login.findViewById(R.id.phoneLogin_identifyEt)).setText("123456");
        click(login.findViewById(R.id.phoneLogin_loginBtn));
        failedAndClosed();
        BindShopOwnerActivity owner = Robolectric.buildActivity(BindShopOwnerActivity.class).setup().get();
        ((EditText) owner.findViewById(R.id.bindShop_codeEt)).setText("888888");
        click(owner.findViewById(R.id.bindShop_btn));
        failedAndClosed();
    }

    private static void failedAndClosed() {
        // Each failure must show the network toast. The reset clears it so the next step's wait
        // cannot match a stale toast, and after 100 ms of looper time the latest dialog must be
        // closed.
        waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
