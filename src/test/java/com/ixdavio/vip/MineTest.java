/*
 * Robolectric tests of the mine, shop and find tabs and the screens they open, each against data
 * in the shop server's store. Static helpers build a MainActivity on a tab, read and wait for
 * texts, click and check the started activity, and scroll lists until pages or footers load. Tests
 * change server.store before building the screen that reads it.
 */
package com.ixdavio.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.BindConfirmActivity;
import com.ixdavio.vip.activity.login.BindShopOwnerActivity;
import com.ixdavio.vip.activity.mine.MineMessageActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class MineTest extends ShopTestBase {

    /**
     * The static position is set before the activity is built; the tests treat 1 as find, 2 as
     * shop and 4 as mine.
     */
    static MainActivity tab(int position) {
        MainActivity.setPosition(position);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Checks for the view first, because the view may not exist yet when the wait begins.
     */
    static void waitText(Activity a, int id, String text) {
        waitUntil(() -> a.findViewById(id) != null && text.equals(text(a, id)));
    }

    /** Clicks v and checks the screen it opens (simple class name); returns the intent. */
    static Intent open(Activity a, View v, String screen) {
        v.performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return i;
    }

    static Intent open(Activity a, int id, String screen) {
        return open(a, a.findViewById(id), screen);
    }

    /** Scrolls to the end (the footer asks for the next page) until the list has n rows. */
    static void pageTo(RecyclerView rv, int n) {
        waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return rv.getAdapter().getItemCount() >= n;
        });
    }

    /**
     * Only rows near the viewport have holders, so the list scrolls until row i is bound.
     */
    static View row(RecyclerView rv, int i) {
        waitUntil(() -> {
            rv.scrollToPosition(i);
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 13 goods: two pages. */
    void moreGoods() {
        for (int i = 0; i < 5; i++) {
            JSONObject g = (JSONObject) server.store.list("goods").getJSONObject(i).clone();
            g.put("goods_id", "90" + i);
            server.store.list("goods").add(g);
        }
    }

    @Test
    public void loggedOutMineLeadsToLogin() {
        MainActivity main = tab(4);
        // Logged out, the mine tab shows the login panel, and both the login button and the coupon
        // entry lead to LoginActivity.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_unLogin_linearId).getVisibility());
        open(main, R.id.shop_loginBtn, "LoginActivity");
        open(main, R.id.mine_couponId, "LoginActivity");
    }

    @Test
    public void mineShowsCountsAndOpensEntries() throws Exception {
        loginSeededMember();
        // Changes order 4's shipping status before the tab loads, so the counts below reflect that
        // change.
        server.store.find("orders", "order_id", "4").put("shipping_status", 1);
        MainActivity main = tab(4);
        waitText(main, R.id.mine_nicknameTv, "张小雨");
        int[] ids = {R.id.mine_waitPayNumTv, R.id.mine_waitFaNumTv, R.id.mine_waitShouNumTv, R.id.mine_tebiTv,
                R.id.mine_couponTv, R.id.mine_msgNumTv, R.id.mine_inviteShopTv};
        // texts[i] is the expected text of ids[i].
        String[] texts = {"1", "1", "2", "1张", "2张", "1", "茉莉优选小店"};
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], text(main, ids[i]));
        ids = new int[]{R.id.mine_msgId, R.id.mine_settingId, R.id.mine_mineMsgId, R.id.mine_tebiId, R.id.mine_couponId};
        texts = new String[]{"MessgaeCenterActivity", "SettingsActivity", "MineMessageActivity", "TebiListActivity", "CouponActivity"};
        for (int i = 0; i < ids.length; i++) open(main, ids[i], texts[i]);
        ids = new int[]{R.id.shop_myOrderId, R.id.shop_waitPayId, R.id.shop_waitFaId, R.id.shop_waitShouId, R.id.shop_orderDoneId};
        // The five order entries send flag 1 to 5 in this order.
        for (int i = 0; i < ids.length; i++) assertEquals(i + 1, open(main, ids[i], "MyOrdersActivity").getIntExtra("flag", 0));
        assertEquals(1, open(main, R.id.shop_addressId, "AddressManagerActivity").getIntExtra("flag", 0));
    }

    @Test
    public void rebindShopOnceThroughInviteCode() throws Exception {
        loginSeededMember();
        MainActivity main = tab(4);
        Intent i = open(main, R.id.mine_inviteLinear, "BindShopOwnerActivity");
        // Opened from the mine screen, the bind screen is marked as a change of shop.
        assertTrue(i.getBooleanExtra("isChange", false));
        BindShopOwnerActivity bind = Robolectric.buildActivity(BindShopOwnerActivity.class, i).setup().get();
        ((TextView) bind.findViewById(R.id.bindShop_codeEt)).setText("666666");
        i = open(bind, R.id.bindShop_btn, "BindConfirmActivity");
        Robolectric.buildActivity(BindConfirmActivity.class, i).setup().get().findViewById(R.id.bindConfirm_btn).performClick();
        // The rebind counts as done when the store shows user 1 with shop_id "2".
        waitUntil(() -> "2".equals(server.store.find("users", "user_id", "1").getString("shop_id")));
        // A second attempt only shows the toast; assertNull checks that nothing was started.
        main.findViewById(R.id.mine_inviteLinear).performClick();
        waitUntil(() -> "每位会员只能更换一次店主".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void personalInfoShowsMember() throws Exception {
        loginSeededMember();
        Activity a = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        waitText(a, R.id.mineMessage_nameTv, "张小雨");
        assertEquals("13800000000", text(a, R.id.mineMessage_phoneTv));
        assertEquals("未绑定", text(a, R.id.mineMessage_wxTv));
        assertEquals("茉莉优选小店", text(a, R.id.mineMessage_shopTv));
    }

    @Test
    public void shopTabShowsShopBrandsAndPagedGoods() throws Exception {
        MainActivity out = tab(2);
        assertEquals(View.VISIBLE, out.findViewById(R.id.shop_unLogin_linearId).getVisibility());
        open(out, R.id.shop_loginBtn, "LoginActivity");
        loginSeededMember();
        // The goods are added before the tab is built, so its first request already sees 13.
        moreGoods();
        MainActivity main = tab(2);
        waitText(main, R.id.shopPreview_nameTv, "茉莉优选小店");
        assertEquals("正品好物，店主亲选", text(main, R.id.shopPreview_descTv));
        RecyclerView brands = (RecyclerView) main.findViewById(R.id.shopPreview_brandRecyclerviewId);
        assertEquals(3, brands.getAdapter().getItemCount());
        // The first laid-out brand carries brand_id "1".
        assertEquals("1", open(main, brands.getChildAt(0), "BrandActivity").getStringExtra("brand_id"));
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.shopPreview_recyclerviewId);
        // The list holds one row besides the 13 goods, so row 1 is the first goods row.
        pageTo(goods, 1 + 13);
        assertEquals("302", open(main, row(goods, 1), "GoodsDetailActivity").getStringExtra("goods_id"));
    }

    @Test
    public void findFeedPagesAndOpensGoodsAndPictures() {
        moreGoods();
        MainActivity main = tab(1);
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.find_tuijianRecyclerviewId);
        // The feed has no extra leading row: 13 rows for 13 goods.
        pageTo(feed, 13);
        View first = row(feed, 0);
        assertEquals("302", open(main, first, "GoodsDetailActivity").getStringExtra("goods_id"));
        // The single image in the first post opens the preview at position 0.
        Intent pic = open(main, first.findViewById(R.id.item_findTuijian_oneImg), "MyImagePreviewActivity");
        assertEquals(0, pic.getIntExtra("selected_image_position", -1));
    }

    @Test
    public void emptyFeedGoesToFirstTab() {
        // With no goods, the feed shows its empty panel, whose button switches MainActivity to
        // position 0.
        server.store.list("goods").clear();
        MainActivity main = tab(1);
        waitUntil(() -> main.findViewById(R.id.find_no_linearId).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.find_lookBtn).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, MainActivity.position);
    }

    @Test
    public void feedRefreshShowsANewPostWithoutPictures() throws Exception {
        MainActivity main = tab(1);
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.find_tuijianRecyclerviewId);
        // Waits until the seeded first post shows its image, so the check after the pull is about
        // the new row.
        waitUntil(() -> row(feed, 0).findViewById(R.id.item_findTuijian_oneImg).isShown());
        JSONObject post = (JSONObject) server.store.find("goods", "goods_id", "302").clone();
        post.put("goods_id", "303");
        post.put("goods_name", "布艺收纳篮");
        post.put("add_time", 1765800000);
        // An empty gallery leaves nothing to show, so the new row hides its image view.
        post.put("gallery", new JSONArray());
        server.store.list("goods").add(post);
        // Refreshes the feed so the added post is fetched; the wait below expects it at row 0.
        pull((SwipeRefreshLayout) main.findViewById(R.id.find_swipeRefreshLayout));
        waitUntil(() -> "布艺收纳篮".equals(text(row(feed, 0), R.id.item_findTuijian_titleTv)));
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.item_findTuijian_oneImg).getVisibility());
    }

    /** Scrolls to the load-more footer until its view id shows. */
    static void footer(RecyclerView rv, int id) {
        waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            View v = rv.findViewById(id);
            return v != null && v.isShown();
        });
    }

    @Test
    public void findFeedOfOneFullPageEndsWhenTheNextIsEmpty() {
        // Two clones make exactly ten goods, one full page, so the second page request returns
        // nothing.
        for (int i = 0; i < 2; i++) {
            JSONObject g = (JSONObject) server.store.list("goods").getJSONObject(i).clone();
            g.put("goods_id", "95" + i);
            server.store.list("goods").add(g);
        }
        MainActivity main = tab(1);
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.find_tuijianRecyclerviewId);
        // Ten rows plus the footer row.
        pageTo(feed, 10 + 1);
        footer(feed, R.id.loadMore_endView);
    }

    @Test
    public void shopTabOfflineStopsLoadingAndFailsTheNextPage() throws Exception {
        loginSeededMember();
        // With the server down before the tab is built, the first page fails with a toast, and the
        // loading dialog must be dismissed afterwards.
        server.stop();
        tab(2);
        waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A new server can get a new port, so the address property is updated before the tab is
        // built again.
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        loginSeededMember();
        moreGoods();
        MainActivity main = tab(2);
        RecyclerView goods = (RecyclerView) main.findViewById(R.id.shopPreview_recyclerviewId);
        // One leading row, ten goods from page 1, and the footer.
        waitUntil(() -> goods.getAdapter().getItemCount() == 1 + 10 + 1);
        // Stopping the server now makes the page 2 request fail, and the footer changes to its
        // failure view.
        server.stop();
        footer(goods, R.id.loadMore_failView);
    }
}
