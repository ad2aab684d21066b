/*
 * Robolectric tests for the cart tab of `MainActivity` and the order-confirm screen it leads to.
 * They cover checking lines, changing quantities, deleting groups, the empty and logged-out
 * states, settling with a coupon, submitting without an address, buy-now, and a refused decrease.
 * `cartTab` seeds two cart lines for the logged-in member and sets the static tab position before
 * building the activity. The helpers find a row by its visible text and climb its parents to reach
 * a control. Quantities are checked against the server's cart rows, and totals against the shown
 * price.
 */
package com.ixdavio.vip.fragment.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.order.CommitOrderActivity;
import com.ixdavio.vip.activity.order.CouponChooseActivity;
import com.ixdavio.vip.activity.order.PayOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class CartTest extends ShopTestBase {
    /** Logs in with two cart lines: 面霜 159.00 x1 (雪域), 坚果 59.00 x2 (果园记); opens the cart tab. */
    private MainActivity cartTab(boolean login) throws Exception {
        if (login) {
            loginSeededMember();
            server.store.list("cart").add(JSONObject.parseObject("{rec_id:'1',user_id:'1',goods_id:'102',goods_attr_id:'',goods_number:1}"));
            server.store.list("cart").add(JSONObject.parseObject("{rec_id:'2',user_id:'1',goods_id:'201',goods_attr_id:'3001',goods_number:2}"));
        }
        // The position is static and read when the activity is built, so it must be set before
        // `buildActivity`.
        MainActivity.setPosition(3);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View find(View root, String text) {
        // A depth-first search that returns the first `TextView` whose whole text equals `text`.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Clicks view id in the row showing text. */
    private static void clickIn(Activity a, String text, int id) {
        waitUntil(() -> find(a.getWindow().getDecorView(), text) != null);
        View row = find(a.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        click(row.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitText(Activity a, int id, String text) {
        waitUntil(() -> text.equals(text(a, id)));
    }

    private int number(String recId) {
        JSONObject rec = server.store.find("cart", "rec_id", recId);
        // A deleted cart row counts as 0, so deletions can be asserted through the same helper.
        return rec == null ? 0 : rec.getIntValue("goods_number");
    }

    private void deleteChecked(Activity a, String group) {
        // The group's edit button has to be clicked before its delete button is used; the deletion
        // is then confirmed in the alert.
        clickIn(a, group, R.id.itemShoppingcartGroup_editTv);
        clickIn(a, group, R.id.itemShoppingcartGroup_deleteTv);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void cartCountsChecksDeletesAndEmpties() throws Exception {
        MainActivity main = cartTab(true);
        clickIn(main, "雪域保湿面霜", R.id.itemShoppingcartChild_checkBox);
        // Only 面霜 is checked: 159.00 × 1.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥159.00");
        assertEquals("结算(1)", text(main, R.id.shoppingCart_gopayId));
        clickIn(main, "雪域保湿面霜", R.id.itemShoppingcartChild_addTv);
        // Adding one gives 2 × 159.00 = 318.00, and the server row follows.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥318.00");
        assertEquals(2, number("1"));
        click(main.findViewById(R.id.shoppingCart_allCheckBox));
        // With every line checked: 318.00 + 2 × 59.00 = 436.00.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥436.00");
        deleteChecked(main, "果园记");
        // Deleting the 果园记 group leaves 318.00.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥318.00");
        assertEquals(0, number("2"));
        clickIn(main, "雪域保湿面霜", R.id.itemShoppingcartChild_reduceTv);
        // Reducing 面霜 from 2 to 1 gives 159.00.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥159.00");
        assertEquals(1, number("1"));
        deleteChecked(main, "雪域");
        waitUntil(() -> main.findViewById(R.id.shoppingCart_blackId).getVisibility() == View.VISIBLE);
        assertEquals("去逛逛", text(main, R.id.shoppingCart_blackGoTv));
        click(main.findViewById(R.id.shoppingCart_goLookRelative));
        // Idling 200 ms lets the tab switch run, and home is position 0.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, MainActivity.position);
    }

    @Test
    public void loggedOutCartAsksToLogIn() throws Exception {
        MainActivity main = cartTab(false);
        // A logged-out cart offers login in place of browsing.
        assertEquals("去登录", text(main, R.id.shoppingCart_blackGoTv));
        click(main.findViewById(R.id.shoppingCart_goLookRelative));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settleChooseCouponAndSubmit() throws Exception {
        MainActivity main = cartTab(true);
        clickIn(main, "雪域保湿面霜", R.id.itemShoppingcartChild_checkBox);
        click(main.findViewById(R.id.shoppingCart_gopayId));
        Intent settle = shadowOf(main).getNextStartedActivity();
        // `goodId` carries the `rec_id` of the checked line.
        assertEquals("1", settle.getStringExtra("goodId"));
        ActivityController<CommitOrderActivity> controller = Robolectric.buildActivity(CommitOrderActivity.class, settle).setup();
        CommitOrderActivity commit = controller.get();
        // 159.00 less tebi (10% of the goods, balance 30.00)
        waitText(commit, R.id.commitOrder_payPriceTv, "¥143.10");
        assertEquals("北京 北京市 朝阳区 建国路88号1单元101", text(commit, R.id.itemAddressManager_addressTvId));
        // 15.90 is 10% of 159.00; 159.00 − 15.90 = 143.10.
        assertEquals("¥15.90", text(commit, R.id.commitOrder_tebiTv));
        assertEquals("1张", text(commit, R.id.commitOrder_couponNumTv));

        click(commit.findViewById(R.id.commitOrder_couponLinear));
        Intent choose = shadowOf(commit).getNextStartedActivity();
        CouponChooseActivity coupons = Robolectric.buildActivity(CouponChooseActivity.class, choose).setup().get();
        waitUntil(() -> find(coupons.getWindow().getDecorView(), "满100减10") != null);
        // The coupon's label sits two levels below the clickable row.
        click((View) find(coupons.getWindow().getDecorView(), "满100减10").getParent().getParent());
        // Activities built separately aren't linked, so the chooser's result is handed to the
        // confirm screen by hand; the pause/resume cycle that follows is what the test relies on
        // for the new price to show.
        shadowOf(commit).receiveResult(choose, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        controller.pause().resume();
        // The 10 off coupon takes 143.10 down to 133.10.
        waitText(commit, R.id.commitOrder_payPriceTv, "¥133.10");
        assertEquals("满100减10", text(commit, R.id.commitOrder_couponNumTv));

        click(commit.findViewById(R.id.commitOrder_commitTv));
        waitUntil(() -> commit.isFinishing());
        Intent pay = shadowOf(commit).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = server.store.find("orders", "order_id", pay.getStringExtra("order_id"));
        assertEquals(0, order.getIntValue("pay_status"));
        assertEquals("133.10", order.getString("order_amount"));
        // Submitting marks the coupon used.
        assertTrue(server.store.find("user_bonus", "bonus_id", "1").getLongValue("used_time") > 0);
        assertEquals(0, number("1"));
        assertEquals(2, number("2"));
    }

    @Test
    public void settleNothingAndSubmitWithoutAddress() throws Exception {
        MainActivity main = cartTab(true);
        click(main.findViewById(R.id.shoppingCart_gopayId));
        // With nothing checked, settling only toasts and starts no screen.
        assertEquals("您还没有选择宝贝哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Emptying the addresses makes the confirm screen show its no-address view.
        server.store.list("addresses").clear();
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class,
                new Intent().putExtra("goodId", "1")).setup().get();
        waitText(commit, R.id.commitOrder_payPriceTv, "¥143.10");
        assertEquals(View.VISIBLE, commit.findViewById(R.id.commitOrder_addressNoneLinear).getVisibility());
        click(commit.findViewById(R.id.commitOrder_commitTv));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        settle();
        // The count is read after `settle()`, so an order created late would still show up in it.
        assertEquals(4, server.store.list("orders").size());
    }

    @Test
    public void buyNowConfirmsOneLineAndLeavingClearsIt() throws Exception {
        loginSeededMember();
        // The buy-now extras carry the spec and the quantity as strings.
        Intent intent = new Intent().putExtra("flag", 2).putExtra("goodId", "201")
                .putExtra("spec", "3001").putExtra("number", "2");
        CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
        // 2 × 59.00 = 118.00.
        waitText(commit, R.id.commitOrder_totalPriceTv, "¥118.00");
        // Buy-now adds one cart line while the confirm screen is open.
        assertEquals(1, server.store.list("cart").size());
        // Leaving with the back key removes that line again.
        commit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> server.store.list("cart").isEmpty());
    }

    @Test
    public void refusedDecreaseKeepsTheShownCountForTotals() throws Exception {
        MainActivity main = cartTab(true);
        // Setting stock for spec 3001 to 0 makes the decrease from 2 fail with 库存不足.
        server.store.find("goods", "goods_id", "201").getJSONObject("stock").put("3001", 0);
        clickIn(main, "每日坚果混合装", R.id.itemShoppingcartChild_reduceTv);
        waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        clickIn(main, "每日坚果混合装", R.id.itemShoppingcartChild_checkBox);
        // The total still uses the shown count of 2: 2 × 59.00 = 118.00, and the server row stays
        // at 2.
        waitText(main, R.id.shoppingCart_totalPriceId, "¥118.00");
        assertEquals(2, number("2"));
    }
}
