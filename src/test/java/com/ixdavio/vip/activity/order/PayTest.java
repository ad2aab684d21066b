/*
 * Robolectric tests for the order payment screen and the success screen, run against the shop
 * server's in-memory store. They check the shown amount and the choice of Alipay or WeChat, then
 * Alipay failing and succeeding, the WeChat prepay request, and error toasts. After each action
 * the test reads the order row back from `server.store`. `payScreen` and `close` share the
 * `controller` field: each new screen destroys the previous one, and `close` also resets the
 * static `paid` flag on `PayTask`. Because of that reset, every test starts with Alipay answering
 * unpaid unless it calls `alipayAnswersPaid(true)` itself.
 */
package com.ixdavio.vip.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

public class PayTest extends ShopTestBase {
    /**
     * The screen currently under test. It is kept so that the next screen, or the end of the test,
     * can destroy it and run its teardown.
     */
    private ActivityController<PayOrderActivity> controller;

    /** Unregisters the pay screen from EventBus. */
    @After
    public void close() throws Exception {
        // The flag is static on `PayTask`, so it has to be reset here, or a `true` set by one test
        // would carry into the next.
        alipayAnswersPaid(false);
        if (controller != null) controller.destroy();
    }

    /** The pay screen of a seeded order (order 1: unpaid, 89.00; order 2: paid). */
    private PayOrderActivity payScreen(String orderId) throws Exception {
        // One test opens the same order twice, so the first controller is destroyed before the
        // second screen is built.
        if (controller != null) controller.destroy();
        loginSeededMember();
        // `setup()` takes the activity through create, start and resume, so the screen's load
        // requests are already under way when it is returned.
        controller = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("order_id", orderId).putExtra("order_sn", "sn")).setup();
        return controller.get();
    }

    private JSONObject order(String id) {
        // This reads the live store row, so it reflects whatever the screen's requests changed on
        // the server.
        return server.store.find("orders", "order_id", id);
    }

    private static String text(PayOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The billing stand-in's test-only switch. */
    private static void alipayAnswersPaid(boolean paid) throws Exception {
        // The field is static, so `f.set` takes `null` as its target; `setAccessible` lets the
        // test write a private field.
        Field f = PayTask.class.getDeclaredField("paid");
        f.setAccessible(true);
        f.set(null, paid);
    }

    @Test
    public void showsAmountAndOneWayToPay() throws Exception {
        PayOrderActivity pay = payScreen("1");
        // The amount arrives asynchronously, so the test polls for it rather than asserting right
        // after `setup()`.
        waitUntil(() -> text(pay, R.id.payOrder_payMoneyTv).equals("¥89.00"));
        assertEquals("2025121500001", text(pay, R.id.payOrder_orderSnTv));
        CheckBox alipay = (CheckBox) pay.findViewById(R.id.payOrder_alipayCheckBox);
        CheckBox weChat = (CheckBox) pay.findViewById(R.id.payOrder_weChatCheckBox);
        // Alipay is preselected and the two boxes exclude each other.
        assertTrue(alipay.isChecked() && !weChat.isChecked());
        click(weChat);
        assertTrue(!alipay.isChecked() && weChat.isChecked());
        // Clicking the checked WeChat box again leaves it checked, so one payment method always
        // stays chosen.
        click(weChat);
        assertTrue(weChat.isChecked());
    }

    @Test
    public void alipayUnpaidLeavesOrderUnpaidThenPaidOpensSuccess() throws Exception {
        PayOrderActivity pay = payScreen("1");
        click(pay.findViewById(R.id.payOrder_payTv));
        // A refused Alipay payment still closes the screen, and the order keeps `pay_status` 0.
        waitUntil(() -> pay.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order("1").getIntValue("pay_status"));

        alipayAnswersPaid(true);
        // The first screen has finished, so a fresh screen for order 1 is opened, this time with
        // Alipay answering paid.
        PayOrderActivity paid = payScreen("1");
        click(paid.findViewById(R.id.payOrder_payTv));
        waitUntil(() -> paid.isFinishing());
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // A paid answer moves the order to `pay_status` 2, and the screen starts
        // `PaySuccessActivity` before finishing.
        assertEquals(2, order("1").getIntValue("pay_status"));
    }

    @Test
    public void weChatSendsPrepayAndNothingIsPaid() throws Exception {
        PayOrderActivity pay = payScreen("1");
        click(pay.findViewById(R.id.payOrder_weChatCheckBox));
        click(pay.findViewById(R.id.payOrder_payTv));
        // `pay_code` changing to `"weixin"` shows that the prepay request reached the server;
        // `settle()` then lets any work still pending run out.
        waitUntil(() -> "weixin".equals(order("1").getString("pay_code")));
        settle();
        assertEquals(0, order("1").getIntValue("pay_status"));
        // Only the prepay is sent, so the order stays unpaid and the screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void prepayAndAmountFailuresShowTheError() throws Exception {
        PayOrderActivity pay = payScreen("1");
        waitUntil(() -> text(pay, R.id.payOrder_payMoneyTv).equals("¥89.00"));
        // `order_status` is changed only after the amount is shown, so the page loads normally and
        // only the pay request later fails.
        order("1").put("order_status", 2);
        click(pay.findViewById(R.id.payOrder_payTv));
        waitUntil(() -> "--支付失败--".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so the next wait can't be satisfied by the toast from the Alipay
        // attempt.
        ShadowToast.reset();
        click(pay.findViewById(R.id.payOrder_weChatCheckBox));
        click(pay.findViewById(R.id.payOrder_payTv));
        waitUntil(() -> "--支付失败--".equals(ShadowToast.getTextOfLatestToast()));
        // Idling 100 ms lets the loading dialog's dismissal run before the test checks that it is
        // hidden.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Order 2 is already paid, so just opening its screen shows the already-paid toast.
        payScreen("2");
        waitUntil(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void successScreenGoesToOrdersOrBack() {
        // The success screen needs no extras to build.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        assertEquals("支付成功", ((TextView) success.findViewById(R.id.titleBar_titleId)).getText().toString());
        click(success.findViewById(R.id.success_checkOrderRelative));
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(MyOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen is opened with flag 3, and the success screen finishes after starting
        // it.
        assertEquals(3, orders.getIntExtra("flag", 0));
        assertTrue(success.isFinishing());
        PaySuccessActivity back = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        click(back.findViewById(R.id.success_backHomeRelative));
        assertTrue(back.isFinishing());
    }
}
