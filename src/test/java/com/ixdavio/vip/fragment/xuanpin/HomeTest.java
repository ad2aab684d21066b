/*
 * Robolectric tests for the home tab of `MainActivity` and the screens it opens. They cover banner
 * links, flash-sale time slots, category and brand lists with paging, the brand page, the about
 * page, an expired session, network failure, an empty layout in landscape, slot switches that race
 * page loads, and a failed page being retried. `open` resets the static tab position and records
 * the activity in `screen`, which `find`, `started`, `slot`, `shownList` and `content` all read.
 * `await` advances the main looper 100 ms on each poll so that delayed page requests fire. The
 * slot expectations depend on the wall-clock time when the test runs.
 */
package com.ixdavio.vip.fragment.xuanpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.mine.setting.AboutUsActivity;
import com.ixdavio.vip.activity.search.CategorySearchActivity;
import com.ixdavio.vip.activity.xuanpin.BrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

public class HomeTest extends ShopTestBase {
    /**
     * The activity that the lookup helpers search; each call to `open` replaces it.
     */
    private Activity screen;

    private <T extends Activity> T open(Class<T> c, Intent intent) {
        // The position is static and would otherwise keep the tab an earlier test chose.
        MainActivity.position = 0;
        screen = Robolectric.buildActivity(c, intent).setup().get();
        return c.cast(screen);
    }

    private MainActivity openHome() {
        open(MainActivity.class, null);
        // The 品牌团 tab label appearing shows the home layout has been built.
        await(() -> find("品牌团") != null);
        return (MainActivity) screen;
    }

    private static TextView find(View v, String s) {
        // `isShown` skips hidden views, and the match is by substring, so `find("雪域")` finds
        // 雪域保湿面霜.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    private TextView find(String s) {
        return find(screen.getWindow().getDecorView(), s);
    }

    /** Lets main-looper time pass: lists ask for the next page 200 ms after the footer shows. */
    private static void await(Callable<Boolean> c) {
        waitUntil(() -> {
            // Each poll moves time on by 100 ms, so a 200 ms page delay fires within two polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return c.call();
        });
    }

    private Intent started(Class<?> c) {
        // `getNextStartedActivity` removes the intent it returns, so every call checks a newly
        // started screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The time line item showing that time, or the selected one for null. */
    private ViewGroup slot(String time) {
        ViewGroup line = screen.findViewById(R.id.shouye_timeRecyclerviewId);
        for (int i = 0; i < line.getChildCount(); i++) {
            View item = line.getChildAt(i);
            // For `null`, the selected item is returned; otherwise the item whose first child
            // shows `time`.
            if (item instanceof ViewGroup && (time == null ? item.isSelected()
                    : ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString().equals(time))) return (ViewGroup) item;
        }
        throw new AssertionError("no slot " + time);
    }

    private RecyclerView shownList(Class<? extends Fragment> c) {
        // This looks under the fragment at index 0 of the activity for a child fragment of class
        // `c` that is the visible page, and returns its list.
        for (Fragment f : ((MainActivity) screen).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.getUserVisibleHint()) return f.getView().findViewById(R.id.fragmentNormalList_recyclerview);
        }
        throw new AssertionError(c.getName());
    }

    @Test
    public void homeShowsShopBannerAndTheCurrentSlotAndLoadsAnother() throws Exception {
        loginSeededMember();
        openHome();
        await(() -> find("店铺：茉莉优选小店") != null);
        ViewPager banner = (ViewPager) ((ViewGroup) screen.findViewById(R.id.shouye_bannerLayoutId)).getChildAt(0);
        // Three banner pages are expected.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        Class<?>[] opens = {GoodsDetailActivity.class, BrandActivity.class, AboutUsActivity.class};
        Intent[] intents = new Intent[3];
        for (int i = 0; i < 3; i++) {
            banner.setCurrentItem(i, false);
            // lay the pages out now, so that auto-play can't move them before the tap
            banner.requestLayout();
            banner.measure(View.MeasureSpec.makeMeasureSpec(banner.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(banner.getHeight(), View.MeasureSpec.EXACTLY));
            banner.layout(banner.getLeft(), banner.getTop(), banner.getRight(), banner.getBottom());
            for (int k = 0; k < banner.getChildCount(); k++) {
                // Page `i` lies at left `i` × width; with a width of 480, page 2 starts at 960, so
                // only that page is clicked.
                if (banner.getChildAt(k).getLeft() == i * banner.getWidth()) banner.getChildAt(k).performClick();
            }
            intents[i] = started(opens[i]);
        }
        assertEquals("101", intents[0].getStringExtra("goods_id"));
        assertEquals("2", intents[1].getStringExtra("brand_id"));
        assertTrue(intents[2].getStringExtra("bannerLink").endsWith("/about.html"));

        // Seeded slots start at 08:00, 12:00 and 18:00; before 08:00 yesterday's 18:00 is on.
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // The zero-padded `HH:mm` strings sort like times, so at 10:30 the current slot is 08:00
        // and at 07:00 it is 18:00.
        String current = now.compareTo("08:00") < 0 ? "18:00" : now.compareTo("12:00") < 0 ? "08:00" : now.compareTo("18:00") < 0 ? "12:00" : "18:00";
        // The other slot is 08:00 when 12:00 is current, and 12:00 otherwise.
        String other = current.equals("12:00") ? "08:00" : "12:00";
        await(() -> find("抢购中") != null);
        assertEquals(current, ((TextView) slot(null).getChildAt(0)).getText().toString());
        assertEquals("抢购中", ((TextView) slot(null).getChildAt(1)).getText().toString());
        // Each slot's first goods name shows which slot's list is on screen.
        await(() -> find(current.equals("08:00") ? "玻尿酸补水面膜" : current.equals("12:00") ? "丝绒哑光口红" : "雪域保湿面霜") != null);

        slot(other).performClick();
        await(() -> find(other.equals("08:00") ? "每日坚果混合装" : "海盐芝士饼干") != null);
        assertEquals(other, ((TextView) slot(null).getChildAt(0)).getText().toString());
        screen.findViewById(R.id.shouyeRob_adverBrandRelative).performClick();
        Intent brand = started(BrandActivity.class);
        // The brand ad opens the brand page with flag 1 for brand 1.
        assertEquals(1, brand.getIntExtra("flag", 0));
        assertEquals("1", brand.getStringExtra("brand_id"));
    }

    @Test
    public void categoryPagesToTheEndAndOpensGoodsAndEmptyCategoryShowsBlank() {
        JSONArray goods = server.store.list("goods");
        for (int i = 0; i < 12; i++) {
            // Twelve copies of the seventh goods, with ids 90 to 911, fill that goods' category to
            // two pages.
            JSONObject g = new JSONObject(goods.getJSONObject(6));
            g.put("goods_id", "9" + i);
            goods.add(g);
        }
        server.store.list("categories").add(JSONObject.parseObject("{cat_id:'4',cat_name:'母婴',parent_id:'0'}"));
        openHome();
        find("家居日用").performClick();
        RecyclerView list = shownList(CategoryFragment.class);
        // One page of 10 plus the footer.
        await(() -> list.getAdapter().getItemCount() == 10 + 1);
        list.scrollToPosition(10);
        // The second page brings the list to 14 goods plus the footer.
        await(() -> list.getAdapter().getItemCount() == 14 + 1);
        list.scrollToPosition(14);
        await(() -> find(list, "没有更多了") != null);
        // Position 13 is the last copy, id 911.
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        assertEquals("911", started(GoodsDetailActivity.class).getStringExtra("goods_id"));

        find("母婴").performClick();
        await(() -> find("暂无商品") != null);
        // The empty category 母婴 shows its blank text and no footer row.
        assertEquals(0, shownList(CategoryFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void brandListOpensBrandPageWithItsGoods() {
        openHome();
        find("品牌团").performClick();
        RecyclerView list = shownList(BrandFragment.class);
        await(() -> find(list, "果园记") != null);
        // Three brands plus the footer.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
        ((View) find(list, "雪域").getParent().getParent()).performClick();
        Intent intent = started(BrandActivity.class);
        assertEquals("1", intent.getStringExtra("brand_id"));

        open(BrandActivity.class, intent);
        await(() -> find("热度 918") != null);
        assertNotNull(find("玻尿酸补水面膜"));
        assertEquals(1 + 3 + 1, ((RecyclerView) screen.findViewById(R.id.brand_recyclerviewId)).getAdapter().getItemCount());

        // With flag 1 and `cat_id` 1_0 only 玻尿酸补水面膜 is listed, and 雪域保湿面霜 is not.
        open(BrandActivity.class, new Intent().putExtra("flag", 1).putExtra("brand_id", "1").putExtra("cat_id", "1_0"));
        await(() -> find("玻尿酸补水面膜") != null);
        assertNull(find("雪域保湿面霜"));
    }

    @Test
    public void aboutUsShowsTheGivenPageOrTheAppInfo() {
        open(AboutUsActivity.class, new Intent().putExtra("flag", 4).putExtra("name", "活动页").putExtra("bannerLink", "http://h/a.html"));
        assertEquals("活动页", ((TextView) screen.findViewById(R.id.titleBar_titleId)).getText().toString());
        assertEquals("http://h/a.html", shadowOf((WebView) screen.findViewById(R.id.aboutUs_webView)).getLastLoadedUrl());

        open(AboutUsActivity.class, new Intent());
        assertNotNull(find("关于我们"));
        assertNotNull(find("VIP商城 V1.0.4"));
    }

    @Test
    public void expiredSessionGoesToLoginAndFailedRequestToastsAndStaysUsable() throws Exception {
        loginSeededMember();
        // The stale session id makes the home requests report an expired login.
        TBBVipApp.getApp().setSid("stale");
        openHome();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(TBBVipApp.getApp().isLogined());

        // An unknown brand id toasts 品牌不存在 and shows the blank view, while the title bar button
        // still works.
        open(BrandActivity.class, new Intent().putExtra("brand_id", "99"));
        await(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.brand_blackId).isShown());
        screen.findViewById(R.id.titleBar_rightImgRelativeId).performClick();
        started(CategorySearchActivity.class);

        // Pointing the app at a closed local port makes the request fail with a network error, and
        // the loading dialog must close afterwards.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        open(BrandActivity.class, new Intent().putExtra("brand_id", "1"));
        await(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsWithFourTagsShowsItsNameAndThreeLabels() {
        // Every goods gets four tags; only three are shown, so 正品 appears and 热卖 does not.
        for (Object g : server.store.list("goods")) ((JSONObject) g).put("tag", JSONArray.parseArray("['新品','包邮','正品','热卖']"));
        openHome();
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // The same clock-based choice as in the first test, giving the current slot's lead goods.
        String name = now.compareTo("08:00") >= 0 && now.compareTo("12:00") < 0 ? "玻尿酸补水面膜"
                : now.compareTo("12:00") >= 0 && now.compareTo("18:00") < 0 ? "丝绒哑光口红" : "雪域保湿面霜";
        await(() -> find(name) != null);
        assertNotNull(find("正品"));
        assertNull(find("热卖"));
    }

    /** The slot content under the time line. */
    private Fragment content() {
        for (Fragment f : ((MainActivity) screen).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            // The slot content is the fragment in `shouye_frameLayout` inside the home fragment.
            if (f instanceof ShouyeFragment) return f.getChildFragmentManager().findFragmentById(R.id.shouye_frameLayout);
        }
        return null;
    }

    /** The two slot times other than the current one (see the first case). */
    private static String[] otherSlots() {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return now.compareTo("08:00") >= 0 && now.compareTo("12:00") < 0 ? new String[]{"12:00", "18:00"}
                : now.compareTo("12:00") >= 0 && now.compareTo("18:00") < 0 ? new String[]{"08:00", "18:00"} : new String[]{"08:00", "12:00"};
    }

    private static void scrollToEnd(NestedScrollView home) {
        home.scrollTo(0, 0);
        // The scroll is clamped to the scroll range, so the assert only proves that the page can
        // scroll at all.
        home.scrollTo(0, home.getChildAt(0).getHeight());
        assertTrue(home.getScrollY() > 0);
    }

    /**
     * Runs in landscape with no categories and no slots, and the home screen must still show its
     * tabs and scroll.
     */
    @Test
    @Config(qualifiers = "+land")
    public void homeWithoutCategoriesOrSlotsKeepsItsTabsAndScrolls() throws Exception {
        server.store.list("categories").clear();
        loginSeededMember();
        TBBVipApp.getApp().setSid("stale");
        openHome();
        // the expired session brings no time slots
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertNotNull(find("首页"));
        scrollToEnd(screen.findViewById(R.id.shouye_scrollView));
    }

    @Test
    public void slotWhoseBrandIsGoneShowsItsFlashGoods() {
        // Removing brand 1 checks that its slot still lists its flash goods.
        server.store.list("brands").remove(server.store.find("brands", "brand_id", "1"));
        openHome();
        await(() -> find("抢购中") != null);
        slot("08:00").performClick();
        await(() -> find("每日坚果混合装") != null);
    }

    @Test
    public void slotLeftBeforeItsGoodsArriveLetsTheNextShow() {
        openHome();
        String[] others = otherSlots();
        // The test first waits until the current slot has loaded all its goods.
        await(() -> find("抢购中") != null && content() != null && find(content().getView(), "没有更多了") != null);
        // The two switches happen while holding the store's monitor, so any request that
        // synchronizes on the store can't answer until both slots have been left.
        synchronized (server.store) {
            Fragment first = content();
            slot(others[0]).performClick();
            await(() -> content() != first);
            Fragment left = content();
            slot(others[1]).performClick();
            await(() -> content() != left);
        }
        // The last slot chosen must then show its own goods.
        await(() -> find(others[1].equals("12:00") ? "海盐芝士饼干" : "透明收纳箱三件套") != null);
    }

    /** Twelve more goods in every slot: a slot then has two pages. */
    private void slotGoods() {
        for (int i = 0; i < 12; i++) {
            // Clones of the seventh goods with ids 810 to 821, each also added to every time slot.
            JSONObject g = (JSONObject) server.store.list("goods").getJSONObject(6).clone();
            g.put("goods_id", String.valueOf(810 + i));
            g.put("goods_name", "加购好物" + i);
            server.store.list("goods").add(g);
            for (Object slot : server.store.list("time_slots")) ((JSONObject) slot).getJSONArray("goods_ids").add(g.getString("goods_id"));
        }
    }

    @Test
    public void slotPageThatFailsIsAskedAgainAndFailedSlotLetsGo() {
        slotGoods();
        openHome();
        await(() -> screen.findViewById(R.id.shouye_bottomRecyclerivewId) != null);
        RecyclerView goods = screen.findViewById(R.id.shouye_bottomRecyclerivewId);
        // A header, a first page of 10, and the footer.
        await(() -> goods.getAdapter().getItemCount() == 1 + 10 + 1);
        NestedScrollView home = screen.findViewById(R.id.shouye_scrollView);
        // With the server stopped, the next page request fails and the footer offers a retry.
        server.stop();
        scrollToEnd(home);
        await(() -> find(goods, "加载失败，点击重试") != null);

        // Port 0 takes any free port; `slotGoods` runs again against the new server's store.
        server = ShopServer.start(0);
        System.setProperty("shop.server", "http://127.0.0.1:" + server.port());
        slotGoods();
        scrollToEnd(home);
        // Scrolling to the end again retries the page, giving 14 goods.
        await(() -> goods.getAdapter().getItemCount() == 1 + 14 + 1);

        // With the server down, switching slots must still replace the content and close the
        // loading dialog.
        server.stop();
        await(() -> find("抢购中") != null);
        Fragment before = content();
        slot(otherSlots()[0]).performClick();
        await(() -> content() != before && !ShadowDialog.getLatestDialog().isShowing());
    }
}
