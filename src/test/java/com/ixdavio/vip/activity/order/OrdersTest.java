/*
 * Tests the member's order screens: the tabbed order list, row actions (pay, cancel, delete,
 * track, confirm receipt), order and after-sales details, contacting the shop under the call
 * permission, and row rebinding. A member is logged in before each test. open builds an activity
 * from an intent, and page waits for the current tab's list to fill or show its empty view. row
 * lays a list out at a fixed size so a view holder exists for the requested position. Assertions
 * read both the rows' texts and the seeded orders in server.store, which each action must change.
 */
package com.ixdavio.vip.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.TestActivity;
import com.ixdavio.vip.activity.shop.CustomerServiceDetailActivity;
import com.ixdavio.vip.adapter.order.OrdersAdapter;
import com.ixdavio.vip.adapter.order.OrdersGoodsAdapter;
import com.ixdavio.vip.customviews.dialog.CustomContactShopDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class OrdersTest extends ShopTestBase {
    /**
     * Shared by the permission tests for both the denied setup and the result callback; -1 in
     * DENIED is the denied grant result.
     */
    private static final String[] CALL = {Manifest.permission.CALL_PHONE};
    private static final int[] DENIED = {-1};

    @Before
    public void login() throws Exception {
        loginSeededMember();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent flag(int flag) {
        return new Intent().putExtra("flag", flag);
    }

    /** The shown page's list, once it has rows or its empty view. */
    private static RecyclerView page(MyOrdersActivity a) {
        ViewPager pager = a.findViewById(R.id.myorders_viewpagerId);
        // The current page's fragment is taken from the pager's adapter, and its view is searched
        // for the list and its empty view.
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = v.findViewById(R.id.fragmentNormalList_recyclerview);
        View empty = v.findViewById(R.id.fragmentNormalList_blackView);
        // The list counts as loaded once it has a real row or its empty view is visible.
        waitUntil(() -> rows(list) > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /** Rows of a list (the last one is the load-more footer). */
    private static int rows(RecyclerView list) {
        // With the footer subtracted, a list holding only the footer gives 0 and one order gives
        // 1.
        return list.getAdapter().getItemCount() - 1;
    }

    private static View row(RecyclerView list, int i) {
        int exactly = View.MeasureSpec.EXACTLY;
        // An exact 1080 by 9000 measure and layout makes the RecyclerView bind rows, since
        // findViewHolderForAdapterPosition finds only laid-out positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(9000, exactly));
        list.layout(0, 0, 1080, 9000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        click(row.findViewById(id));
    }

    /** Clicks a row's button and says yes in its confirm dialog. */
    private static void confirm(View row, int id) {
        click(row, id);
        // The confirm dialog is the latest one, opened by the row button just clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
    }

    private JSONObject order(String id) {
        return server.store.find("orders", "order_id", id);
    }

    @Test
    public void pagesListTheOrdersOfTheirState() {
        // The flag picks the starting tab: 2 must show one unpaid order, and 4 a shipped one
        // first.
        MyOrdersActivity a = open(MyOrdersActivity.class, flag(2));
        RecyclerView list = page(a);
        assertEquals(1, rows(list));
        assertEquals("未付款", text(row(list, 0), R.id.item_order_flagTv));
        list = page(open(MyOrdersActivity.class, flag(4)));
        assertEquals("卖家已发货", text(row(list, 0), R.id.item_order_flagTv));

        // With the orders table cleared, tab 1 shows its empty view. Its button must finish the
        // screen and move MainActivity.position from 3 to 0.
        server.store.list("orders").clear();
        MainActivity.position = 3;
        MyOrdersActivity empty = open(MyOrdersActivity.class, flag(1));
        page(empty);
        click(empty.findViewById(R.id.fragmentNormalList_checkRelative));
        assertTrue(empty.isFinishing());
        assertEquals(0, MainActivity.position);
    }

    @Test
    public void orderActionsChangeTheServerAndTheList() {
        MyOrdersActivity a = open(MyOrdersActivity.class, flag(1));
        RecyclerView list = page(a);
        // Tab 1 holds four orders. Row 2 is unpaid order 1, whose right button opens payment with
        // that order id.
        assertEquals(4, rows(list));
        click(row(list, 2), R.id.itemOrder_rightBtnId);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("order_id"));

        // The first confirm cancels order 1, so order_status becomes 2 and the row reads
        // cancelled. A second confirm on the same button then deletes it, leaving 3 rows.
        confirm(row(list, 2), R.id.itemOrder_centerBtnId);
        waitUntil(() -> order("1").getIntValue("order_status") == 2 && "已取消".equals(text(row(list, 2), R.id.item_order_flagTv)));
        confirm(row(list, 2), R.id.itemOrder_centerBtnId);
        waitUntil(() -> order("1") == null && rows(list) == 3);

        // Row 0 is order 3. Its right button opens tracking, which must list the two seeded steps.
        click(row(list, 0), R.id.itemOrder_rightBtnId);
        LogisticsActivity track = open(LogisticsActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView steps = track.findViewById(R.id.logistics_recyclerviewId);
        waitUntil(() -> steps.getAdapter().getItemCount() == 2);
        assertEquals("运输中，到达北京转运中心", text(row(steps, 0), R.id.item_logistics_contentTv));

        confirm(row(list, 0), R.id.itemOrder_centerBtnId);
        // Confirming receipt must set order 3's shipping_status to 2 and show the success toast.
        waitUntil(() -> order("3").getIntValue("shipping_status") == 2 && "收货成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void actionRefusedByTheServerShowsItsError() {
        RecyclerView list = page(open(MyOrdersActivity.class, flag(2)));
        // Marking order 1 paid in the store makes the server refuse the cancel; the toast shows
        // its message and order_status stays 1.
        order("1").put("pay_status", 2);
        confirm(row(list, 0), R.id.itemOrder_centerBtnId);
        waitUntil(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order("1").getIntValue("order_status"));
    }

    @Test
    public void detailLineButtonContactsTheShopOrShowsItsAfterSales() {
        OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("order_id", "3"));
        RecyclerView goods = d.findViewById(R.id.orderDetail_recyclerViewId);
        waitUntil(() -> goods.getAdapter().getItemCount() == 2);
        View root = d.getWindow().getDecorView();
        assertEquals("卖家已发货", text(root, R.id.orderDetail_titleTv));
        assertEquals("张小雨", text(root, R.id.orderDetail_addressNameTv));
        assertEquals("售后", text(row(goods, 1), R.id.itemOrderDetail_backTv));
        assertFalse(row(goods, 1).findViewById(R.id.itemOrderDetail_backBtn).isEnabled());

        click(row(goods, 0), R.id.itemOrderDetail_backBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomContactShopDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog must show the keeper's phone masked, along with the shop name.
        waitUntil(() -> "139****0001".equals(text(dialog, R.id.dialog_contact_phoneTv)));
        assertEquals("茉莉优选小店", text(dialog, R.id.dialog_contact_shopNameTv));
    }

    @Test
    public void afterSalesPageListsTheShopsRecordAndOpensIt() {
        MyOrdersActivity a = open(MyOrdersActivity.class, flag(5));
        RecyclerView backs = page(a);
        assertEquals(1, rows(backs));
        assertEquals("审核通过", text(row(backs, 0), R.id.item_order_flagTv));
        // Tapping the record row opens its detail, which must show the reason, status, refund
        // amount, one goods line and two entries in its second list.
        row(backs, 0).performClick();
        CustomerServiceDetailActivity detail = open(CustomerServiceDetailActivity.class, shadowOf(a).getNextStartedActivity());
        View s = detail.getWindow().getDecorView();
        waitUntil(() -> "商品与描述不符".equals(text(s, R.id.customerServiceDetail_reasonTv)));
        assertEquals("审核通过", text(s, R.id.orderDetail_titleTv));
        assertTrue(text(s, R.id.customerServiceDetail_moneyTv).contains("19.90"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.customerServiceDetail_recyclerviewGoodId)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.customerServiceDetail_recyclerviewId)).getAdapter().getItemCount());
    }

    @Test
    public void contactShopCallsTheKeeperOnlyWithPermission() {
        // flag 3 with order 2 puts the contact button on the detail screen itself.
        OrderDetailActivity d = open(OrderDetailActivity.class, flag(3).putExtra("order_id", "2"));
        ShadowApplication app = shadowOf(d.getApplication());
        click(d.findViewById(R.id.orderDetail_backBtn));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomContactShopDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> "139****0001".equals(text(dialog, R.id.dialog_contact_phoneTv)));
        assertEquals("茉莉优选小店", text(dialog, R.id.dialog_contact_shopNameTv));

        app.denyPermissions(CALL);
        // With the call permission denied, the positive button requests it with request code 1
        // instead of dialing.
        click(dialog, R.id.dialog_positiveBtnId);
        assertEquals(1, shadowOf(d).getLastRequestedPermission().requestCode);
        // Intents started so far are cleared, so the null check below sees only what the denied
        // result starts.
        shadowOf(d).clearNextStartedActivities();
        shadowOf(d.getPackageManager()).setShouldShowRequestPermissionRationale(CALL[0], true);
        // With a rationale allowed, the denied result must show the denial toast and start no
        // call.
        d.onRequestPermissionsResult(1, CALL, DENIED);
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());

        app.grantPermissions(CALL);
        click(dialog, R.id.dialog_positiveBtnId);
        // Once the permission is granted, the same button dials the keeper's full number.
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());

        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(d.findViewById(R.id.orderDetail_backBtn));
        // After the contact button is clicked again, the dialog's negative button saves an image,
        // which relies on the storage permissions granted just above.
        click(dialog, R.id.dialog_negativeBtnId);
        waitUntil(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void testScreenDialsOnceTheCallIsGranted() {
        TestActivity t = open(TestActivity.class, new Intent());
        shadowOf(t.getApplication()).denyPermissions(CALL);
        t.findViewById(R.id.test_callBtn).performClick();
        assertEquals(1, shadowOf(t).getLastRequestedPermission().requestCode);
        shadowOf(t).clearNextStartedActivities();
        // Denied, empty and granted results are replayed in turn. Only the granted one may start a
        // dial intent, and the empty arrays must not throw.
        t.onRequestPermissionsResult(1, CALL, DENIED);
        assertNull(shadowOf(t).getNextStartedActivity());
        t.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(shadowOf(t).getNextStartedActivity());
        t.onRequestPermissionsResult(1, CALL, new int[]{0});
        assertEquals("tel:10086", shadowOf(t).getNextStartedActivity().getDataString());
    }

    @Test
    public void twoQuickActionsEachRemoveTheirOwnRow() {
        RecyclerView list = page(open(MyOrdersActivity.class, flag(1)));
        confirm(row(list, 2), R.id.itemOrder_centerBtnId);
        waitUntil(() -> "已取消".equals(text(row(list, 2), R.id.item_order_flagTv)));
        // confirm receipt of order 3 (row 0), then delete order 1 (row 2) before either answers
        View first = row(list, 0), third = row(list, 2);
        first.findViewById(R.id.itemOrder_centerBtnId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        third.findViewById(R.id.itemOrder_centerBtnId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        waitUntil(() -> order("1") == null && rows(list) == 2);
        assertEquals("已支付待发货", text(row(list, 0), R.id.item_order_flagTv));
        assertEquals("交易成功", text(row(list, 1), R.id.item_order_flagTv));
    }

    @Test
    public void reboundRowsShowOnlyTheirOwnItem() {
        // a tab's list shown in another mode and back keeps its buttons
        RecyclerView unpaid = page(open(MyOrdersActivity.class, flag(2)));
        OrdersAdapter orders = (OrdersAdapter) unpaid.getAdapter();
        // Switching the adapter's flag to 3 must hide the right button on the unpaid row, and
        // switching back to 2 must show its center button again.
        orders.setFlag(3);
        assertEquals(View.GONE, row(unpaid, 0).findViewById(R.id.itemOrder_rightBtnId).getVisibility());
        orders.setFlag(2);
        assertEquals(View.VISIBLE, row(unpaid, 0).findViewById(R.id.itemOrder_centerBtnId).getVisibility());

        // order 3's goods rebound in reverse: the biscuits have no spec
        RecyclerView goods = row(page(open(MyOrdersActivity.class, flag(1))), 0).findViewById(R.id.item_order_recyclerviewId);
        // Reversing the goods data and notifying rebinds both rows. The first row then holds the
        // line without a spec and must show empty spec text rather than a stale value.
        Collections.reverse(((OrdersGoodsAdapter) goods.getAdapter()).getDatas());
        goods.getAdapter().notifyDataSetChanged();
        assertEquals("", text(row(goods, 0), R.id.itemOrderGood_ruleTv));

        // a long tracking list scrolled to its end: the oldest step has no text
        JSONArray steps = order("3").getJSONObject("express").getJSONArray("steps");
        // The oldest step's text is emptied and 20 steps are appended 600 apart in time, so
        // tracking must list 22 entries.
        steps.getJSONObject(0).put("context", "");
        for (int i = 0; i < 20; i++) {
            steps.add(new JSONObject().fluentPut("time", 1765960000 + i * 600).fluentPut("context", "派送中 " + i));
        }
        LogisticsActivity track = open(LogisticsActivity.class, new Intent().putExtra("order_id", "3"));
        RecyclerView list = track.findViewById(R.id.logistics_recyclerviewId);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
        list.layout(0, 0, 1080, 800);
        // The 800-tall list is scrolled far past its end so its last rows are bound. No visible
        // row may use the main color, and position 21, the emptied step, must show empty text.
        list.scrollBy(0, 100000);
        int main = track.getResources().getColor(R.color.mainColor);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.item_logistics_contentTv);
            assertNotEquals(main, content.getCurrentTextColor());
        }
        assertEquals("", text(list.findViewHolderForAdapterPosition(21).itemView, R.id.item_logistics_contentTv));
    }
}
