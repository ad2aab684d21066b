/*
 * Tests the coupon, tebi and message screens under Robolectric against the local shop server from
 * ShopTestBase. Each test logs in the seeded member (user 1), seeds or clears rows in the server's
 * store, builds a screen, then idles the main looper until the lists show the expected counts,
 * rows, stamps or empty views. The helpers here find a page's fragment, view and RecyclerView,
 * count data rows, read a row's stamp image and append records to a store array. The row, text,
 * pageTo, footer, open and waitText helpers come from MineTest.
 */
package com.ixdavio.vip;

import static com.ixdavio.vip.MineTest.footer;
import static com.ixdavio.vip.MineTest.open;
import static com.ixdavio.vip.MineTest.pageTo;
import static com.ixdavio.vip.MineTest.row;
import static com.ixdavio.vip.MineTest.text;
import static com.ixdavio.vip.MineTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavio.vip.activity.message.MessageDetailActivity;
import com.ixdavio.vip.activity.message.MessgaeCenterActivity;
import com.ixdavio.vip.activity.mine.CouponActivity;
import com.ixdavio.vip.activity.mine.ReceiveCouponActivity;
import com.ixdavio.vip.activity.mine.TebiListActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends ShopTestBase {

    /** The view of the i-th page (coupon tab or tebi page) once it exists. */
    static View page(FragmentActivity a, int i) {
        // The fragment and its view must both exist, because a fragment's view is null until it is
        // created and again after it is destroyed. The check runs each looper turn, and waitUntil
        // fails the test after 10 s.
        waitUntil(() -> frag(a, i) != null && frag(a, i).getView() != null);
        return frag(a, i).getView();
    }

    static Fragment frag(FragmentActivity a, int i) {
        // The tebi screen pages through a ViewPager, so the test takes its fragment from the
        // adapter's getItem(i). The coupon screen has no such pager, so its tabs are looked up by
        // index in the support fragment manager, which gives null while fewer than i + 1 fragments
        // are added.
        ViewPager vp = (ViewPager) a.findViewById(R.id.tebiList_viewPager);
        if (vp != null) return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        return f.size() > i ? f.get(i) : null;
    }

    static RecyclerView rows(FragmentActivity a, int i) {
        return (RecyclerView) page(a, i).findViewById(R.id.fragmentNormalList_recyclerview);
    }

    /** Data rows, without the load-more footer. */
    static int count(RecyclerView rv) {
        // Counts positions until getItem returns null, which BaseQuickAdapter does past its data.
        // The load-more footer row is therefore left out, so 10 data rows give n = 10.
        int n = 0;
        while (((BaseQuickAdapter) rv.getAdapter()).getItem(n) != null) n++;
        return n;
    }

    /** The stamp a row shows (0 for none). */
    static int stamp(View row, int id) {
        ImageView img = (ImageView) row.findViewById(id);
        // A hidden stamp counts as 0. A visible stamp yields the resource id its drawable was made
        // from, so tests compare it with R.mipmap ids.
        return img.getVisibility() == View.VISIBLE ? shadowOf(img.getDrawable()).getCreatedFromResId() : 0;
    }

    void add(String array, String... kv) {
        // The true flag keeps keys in insertion order. kv[0] names the id field, which gets the
        // store's next id for that array; the rest are key/value pairs, so kv must have an odd
        // length. For example, add("tebi", "tb_id", "user_id", "1") stores tb_id = next id and
        // user_id = "1".
        JSONObject o = new JSONObject(true);
        o.put(kv[0], server.store.nextId(array));
        for (int i = 1; i < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        server.store.list(array).add(o);
    }

    /**
     * Adds a tebi row for user 1 with the given amount. Rows added this way show up on the first
     * (usable) page, together with the one seeded usable row.
     */
    void tebi(String money) {
        add("tebi", "tb_id", "user_id", "1", "tb_money", money, "tb_desc", "奖励", "use_start_date", "1764547200",
                "use_end_date", "4102444800");
    }

    @Test
    public void couponsShowCountsAndPagesByState() throws Exception {
        loginSeededMember();
        // These are ten unused type-2 bonuses added to the seeded ones; the label then reads 12,
        // so two unused ones were seeded.
        for (int i = 0; i < 10; i++) add("user_bonus", "bonus_id", "type_id", "2", "user_id", "1", "used_time", "0");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitText(a, R.id.coupon_unUseTv, "未使用(12)");
        assertEquals("已失效(2)", text(a, R.id.coupon_invalidTv));
        RecyclerView unused = rows(a, 0);
        pageTo(unused, 12);
        assertEquals(0, stamp(row(unused, 0), R.id.itemCoupon_flagImg));
        // The tab is switched by tapping its header without idling, so rows(a, 1) waits for the
        // second tab's view itself.
        a.findViewById(R.id.coupon_invalidRelative).performClick();
        RecyclerView invalid = rows(a, 1);
        waitUntil(() -> count(invalid) == 2);
        // The invalid tab holds the two seeded bonuses: the first is stamped expired and the
        // second is stamped used.
        assertEquals(R.mipmap.coupon_overd, stamp(row(invalid, 0), R.id.itemCoupon_flagImg));
        assertEquals(R.mipmap.coupon_used, stamp(row(invalid, 1), R.id.itemCoupon_flagImg));
    }

    @Test
    public void receivedCouponRefreshesPagesAndCounts() throws Exception {
        loginSeededMember();
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView unused = rows(a, 0);
        waitUntil(() -> count(unused) == 2);
        // Robolectric records started activities instead of launching them, so the receive screen
        // is built by hand from the Intent that open returns.
        Intent open = open(a, R.id.titleBar_rightTvRelativeId, "ReceiveCouponActivity");
        ReceiveCouponActivity r = Robolectric.buildActivity(ReceiveCouponActivity.class, open).setup().get();
        ((TextView) r.findViewById(R.id.receiveCoupon_et)).setText("NEW15");
        // NEW15 becomes a type-4 bonus for user 1. The unused list that is already open reaches 3
        // rows before any result is handed back.
        r.findViewById(R.id.receiveCoupon_confirmBtn).performClick();
        waitUntil(() -> count(unused) == 3);
        assertEquals("1", server.store.find("user_bonus", "type_id", "4").getString("user_id"));
        // Advancing the looper clock by 200 ms runs delayed posts before the toast is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Delivers the receive screen's result to the coupon screen's onActivityResult, which is
        // what brings the unused label to 3.
        shadowOf(a).receiveResult(open, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        waitText(a, R.id.coupon_unUseTv, "未使用(3)");
    }

    @Test
    public void refusedCodesShowServerErrorAndLetAnotherCodeBeTaken() throws Exception {
        loginSeededMember();
        ReceiveCouponActivity r = Robolectric.buildActivity(ReceiveCouponActivity.class).setup().get();
        // Each refused code must show the server's message and close the progress dialog, and the
        // same screen must still accept another code afterwards.
        String[][] cases = {{"NOPE", "红包编号不存在"}, {"VIP30", "您已领取过该红包"}, {"OLD5", "该红包已过期"}};
        for (String[] c : cases) {
            ((TextView) r.findViewById(R.id.receiveCoupon_et)).setText(c[0]);
            r.findViewById(R.id.receiveCoupon_confirmBtn).performClick();
            waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Running 100 ms of looper time lets a delayed dismiss happen before isShowing is
            // checked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // No refused code added a bonus, so the store still holds four rows.
        assertEquals(4, server.store.list("user_bonus").size());
        // Nothing listens on port 1, so this tap (the field still holds OLD5) ends in the
        // network-failure toast. The property is restored afterwards so the last tap reaches the
        // server again.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        r.findViewById(R.id.receiveCoupon_confirmBtn).performClick();
        waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        ((TextView) r.findViewById(R.id.receiveCoupon_et)).setText("NEW15");
        r.findViewById(R.id.receiveCoupon_confirmBtn).performClick();
        waitUntil(() -> server.store.find("user_bonus", "type_id", "4") != null);
    }

    @Test
    public void tebiPagesListTheirTypePagedAndRefresh() throws Exception {
        loginSeededMember();
        // Together with the one seeded usable row this makes 12 usable rows, more than a page of
        // 10.
        for (int i = 0; i < 11; i++) tebi("1");
        TebiListActivity a = Robolectric.buildActivity(TebiListActivity.class).setup().get();
        RecyclerView usable = rows(a, 0);
        pageTo(usable, 12);
        // Row 11 is the seeded row with amount 20, and the added rows come before it. After the
        // refresh the 99 row comes first, so newer rows are listed first.
        assertEquals("20", text(row(usable, 11), R.id.itemTebi_moneyTv));
        row(usable, 0);
        tebi("99");
        // pull calls the refresh listener directly. The refresh loads only the first page again,
        // so the list drops back to 10 rows with the new row on top.
        pull((SwipeRefreshLayout) page(a, 0).findViewById(R.id.fragmentNormalList_refreshLayout));
        waitUntil(() -> "99".equals(text(row(usable, 0), R.id.itemTebi_moneyTv)));
        assertEquals(10, count(usable));
        // These are the expected time label and amount of the first row on page 1 and page 2,
        // indexed as p - 1.
        String[][] pages = {{"未生效", "15"}, {"已失效", "-5"}};
        for (int p = 1; p <= 2; p++) {
            ((ViewPager) a.findViewById(R.id.tebiList_viewPager)).setCurrentItem(p, false);
            View first = row(rows(a, p), 0);
            assertEquals(pages[p - 1][0], text(first, R.id.itemTebi_timeTv));
            assertEquals(pages[p - 1][1], text(first, R.id.itemTebi_moneyTv));
        }
        // The first row of page 2 carries the used stamp.
        assertEquals(R.mipmap.coupon_used, stamp(row(rows(a, 2), 0), R.id.item_tebi_flagImg));
    }

    @Test
    public void tebiPageLoadsAgainWhenItsViewIsMadeAnew() throws Exception {
        loginSeededMember();
        TebiListActivity a = Robolectric.buildActivity(TebiListActivity.class).setup().get();
        RecyclerView before = rows(a, 0);
        waitUntil(() -> count(before) == 1);
        ViewPager pager = (ViewPager) a.findViewById(R.id.tebiList_viewPager);
        // The ViewPager's default offscreen limit is 1, so moving two pages away destroys page 0's
        // view, as the assertNull below checks.
        pager.setCurrentItem(2, false);
        assertNull(frag(a, 0).getView());
        pager.setCurrentItem(0, false);
        // Coming back makes a new view and RecyclerView. That new list must fetch its row again
        // and close its loading dialog afterwards.
        RecyclerView after = rows(a, 0);
        waitUntil(() -> count(after) == 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyCouponAndTebiPagesShowEmptyViews() throws Exception {
        loginSeededMember();
        // Emptying both store arrays makes the first page of each screen come back with no rows.
        server.store.list("user_bonus").clear();
        server.store.list("tebi").clear();
        View coupons = page(Robolectric.buildActivity(CouponActivity.class).setup().get(), 0);
        View tebi = page(Robolectric.buildActivity(TebiListActivity.class).setup().get(), 0);
        // Both screens load at the same time, so one condition waits for both empty views
        // together.
        waitUntil(() -> coupons.findViewById(R.id.fragmentNormalList_blackView).getVisibility() == View.VISIBLE
                && tebi.findViewById(R.id.fragmentNormalList_blackView).getVisibility() == View.VISIBLE);
        assertEquals("暂无优惠券", text(coupons, R.id.fragmentNormalList_blackTv));
        assertEquals("暂无特币", text(tebi, R.id.fragmentNormalList_blackTv));
    }

    @Test
    public void messagesListAndOpenDetail() throws Exception {
        loginSeededMember();
        MessgaeCenterActivity a = Robolectric.buildActivity(MessgaeCenterActivity.class).setup().get();
        View first = row((RecyclerView) a.findViewById(R.id.exercise_recyclerviewId), 0);
        assertEquals("订单已发货", text(first, R.id.itemExerciseMsg_titleTv));
        Activity d = Robolectric.buildActivity(MessageDetailActivity.class, open(a, first, "MessageDetailActivity")).setup().get();
        assertEquals("订单已发货", text(d, R.id.messageDetail_titleTv));
        assertEquals("您的订单2025121500003已发货，请注意查收。", text(d, R.id.messageDetail_contentTv));
        // Opening the detail marks message 1 as read on the server.
        assertEquals(1, server.store.find("messages", "news_id", "1").getIntValue("is_read"));
    }

    @Test
    public void couponScreenMadeAnewKeepsOneFragmentPerTab() throws Exception {
        loginSeededMember();
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        // click also idles the looper, so the tab switch finishes before the activity is
        // recreated.
        click(c.get().findViewById(R.id.coupon_invalidRelative));
        // recreate destroys and rebuilds the activity while the fragment manager restores the
        // saved tabs. The screen must not add a second pair, and it shows the first tab again.
        List<Fragment> f = c.recreate().get().getSupportFragmentManager().getFragments();
        assertEquals(2, f.size());
        assertTrue(!f.get(0).isHidden() && f.get(1).isHidden());
    }

    @Test
    public void aNewMessageWithoutTitleShowsNoOldTitle() throws Exception {
        loginSeededMember();
        ActivityController<MessgaeCenterActivity> c = Robolectric.buildActivity(MessgaeCenterActivity.class).setup();
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.exercise_recyclerviewId);
        assertEquals("订单已发货", text(row(list, 0), R.id.itemExerciseMsg_titleTv));
        // A new message with an empty title lands in row 0, whose view showed the seeded title
        // before. An empty title must replace that text, not leave it.
        add("messages", "news_id", "user_id", "1", "title", "", "content", "您有一张优惠券即将到期。", "add_time", "1766000000");
        // Pausing and resuming makes the list load again; a count of 3 shows that the two seeded
        // messages plus the new one arrived.
        c.pause().resume();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("您有一张优惠券即将到期。", text(row(list, 0), R.id.itemExerciseMsg_contentTv));
        assertEquals("", text(row(list, 0), R.id.itemExerciseMsg_titleTv));
    }

    @Test
    public void tebiOfTenRowsKeepsThemWhenTheNextPageIsEmpty() throws Exception {
        loginSeededMember();
        // With the seeded row this gives exactly 10 usable rows, one full page, so the next page
        // comes back empty.
        for (int i = 0; i < 9; i++) tebi("1");
        TebiListActivity a = Robolectric.buildActivity(TebiListActivity.class).setup().get();
        RecyclerView usable = rows(a, 0);
        pageTo(usable, 10);
        // The footer must show its end view, and an empty next page must neither clear the list
        // nor show the empty view.
        footer(usable, R.id.loadMore_endView);
        assertEquals(View.GONE, page(a, 0).findViewById(R.id.fragmentNormalList_blackView).getVisibility());
    }

    @Test
    public void tebiOfflineFailsTheNextPageAndStopsThePull() throws Exception {
        loginSeededMember();
        for (int i = 0; i < 10; i++) tebi("1");
        TebiListActivity a = Robolectric.buildActivity(TebiListActivity.class).setup().get();
        RecyclerView usable = rows(a, 0);
        waitUntil(() -> count(usable) == 10);
        // With the server stopped, the next page request fails, so the footer shows its fail view.
        server.stop();
        footer(usable, R.id.loadMore_failView);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(a, 0).findViewById(R.id.fragmentNormalList_refreshLayout);
        // The spinner is set as a real pull gesture would set it before the listener runs. The
        // failed refresh must switch it off and keep the 10 rows already shown.
        refresh.setRefreshing(true);
        pull(refresh);
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(10, count(usable));
    }
}
