/*
 * Robolectric tests for keyword search, search history, hot keywords, category browsing, sorting
 * and paging on the sub-category screen, and the tag labels on goods rows. The helpers read list
 * contents straight from the adapter and re-poll until a list holds the expected first name and
 * count. `addGoods` adds enough goods to the store to make a second page. `scrollTo` measures and
 * lays out a `RecyclerView` by hand, since no frames are drawn; only after that layout do row view
 * holders and the load-more footer exist for clicks and paging.
 */
package com.ixdavio.vip.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.entity.home.CategoryListEntity;
import com.ixdavio.vip.entity.search.SearchResultEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class SearchTest extends ShopTestBase {

    /** Names of the goods a list holds, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Indexes from 0 upward until the adapter returns `null` for a position past its data,
        // which ends the loop.
        for (Object o; (o = ((BaseQuickAdapter) list.getAdapter()).getItem(names.size())) != null; ) {
            // Keyword results and category lists bind different bean types, so each type is asked
            // for its own name field.
            names.add(o instanceof SearchResultEntity.DataBean ? ((SearchResultEntity.DataBean) o).getName()
                    : ((CategoryListEntity.DataBean) o).getGoods_name());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the list (found again each time: sorting replaces it) starts with first and holds n goods. */
    private static List<String> await(final Activity activity, final int id, final String first, final int n) {
        // A one-element array lets the anonymous `Callable` hand back the names it read on its
        // last, successful poll.
        final List<String>[] names = new List[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                names[0] = names((RecyclerView) activity.findViewById(id));
                // A `null` first skips the name check, so `await(a, id, null, 10)` only waits for
                // ten rows.
                return names[0].size() == n && (first == null || first.equals(names[0].get(0)));
            }
        });
        return names[0];
    }

    /** Adds goods prefix1..prefixN (prices 101.., oldest) to sub-category 21, so lists have two pages. */
    private void addGoods(String prefix, int n) {
        for (int i = 1; i <= n; i++) {
            // For `i` = 3 and prefix `P` this adds goods_id 903, name `P3`, shop_price 103.00,
            // sales 3 and add_time 1700000003, so prices rise with `i`.
            server.store.list("goods").add(JSON.parseObject(String.format("{goods_id:'%d',goods_name:'%s%d',"
                    + "cat_id:'21',shop_price:'%d.00',market_price:'200.00',promote_price:'0',split_money:'1.00',"
                    + "sales:%d,add_time:%d,goods_thumb:'/img/x.png'}", 900 + i, prefix, i, 100 + i, i, 1700000000 + i)));
        }
    }

    /** Lays the list out scrolled to that position, as a frame would. */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 480×800 measure and layout makes the list bind the rows in view; without it
        // `findViewHolderForAdapterPosition` returns `null`.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Shows the load-more footer; the screens ask for the next page 200 ms later. */
    private static void loadMore(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // The last adapter position is the load-more footer, so scrolling to it makes the footer
        // bind.
        scrollTo(list, list.getAdapter().getItemCount() - 1);
        // Idling 300 ms covers the 200 ms delay before the next page is requested.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static void assertFirstOpensDetail(Activity activity, int id, String goodsId) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Row 0 may have scrolled off during paging, so the list is laid out at the top before its
        // view holder is used.
        scrollTo(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goodsId, next.getStringExtra("goods_id"));
    }

    private static void awaitHistory(final Activity activity, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // History entries are counted through the adapter's item count.
                return ((RecyclerView) activity.findViewById(R.id.goodSearch_searchRecyclerview)).getAdapter().getItemCount() == n;
            }
        });
    }

    @Test
    public void keywordSearchShowsMatchesPagesAndRecordsHistory() throws Exception {
        loginSeededMember();
        addGoods("面包礼盒", 12);
        final GoodSearchActivity activity = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
        final LabelsView labels = (LabelsView) activity.findViewById(R.id.goodSearch_labels);
        // The seeded member starts with two history keywords.
        awaitHistory(activity, 2);
        // Five hot keyword labels are shown at first.
        assertEquals(5, labels.getChildCount());
        assertEquals("面膜", ((TextView) labels.getChildAt(0)).getText().toString());

        // 换一批 replaces the hot keywords.
        click(activity.findViewById(R.id.goodSearch_refreshRelative));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "饼干".equals(((TextView) labels.getChildAt(0)).getText().toString());
            }
        });

        click(activity.findViewById(R.id.goodSearch_rightTvRelativeId));
        // With the input empty, the toast shows at once and no search is made.
        assertEquals("请输入搜索信息", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.goodSearch_editText)).setText(" 面 ");
        click(activity.findViewById(R.id.goodSearch_rightTvRelativeId));
        // The first page holds 10 results.
        assertEquals("玻尿酸补水面膜", await(activity, R.id.goodSearch_resultRecyclerview, null, 10).get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodSearchResult_layoutId).getVisibility());
        loadMore(activity, R.id.goodSearch_resultRecyclerview);
        // After load-more the list holds 14, that is 10 from page one and 4 from page two, and
        // every name must contain the keyword.
        for (String name : await(activity, R.id.goodSearch_resultRecyclerview, null, 14)) {
            assertTrue(name, name.contains("面"));
        }
        assertEquals("面", server.store.find("search_history", "user_id", "1").getJSONArray("keywords").get(0));
        assertFirstOpensDetail(activity, R.id.goodSearch_resultRecyclerview, "101");

        // A new search after paging starts again from page 1.
        ((TextView) activity.findViewById(R.id.goodSearch_editText)).setText("饼干");
        click(activity.findViewById(R.id.goodSearch_rightTvRelativeId));
        // The new keyword yields exactly one row; had the page count carried over from the paged
        // search, that row would not be shown.
        await(activity, R.id.goodSearch_resultRecyclerview, "海盐芝士饼干", 1);
    }

    @Test
    public void noMatchShowsEmptyViewAndHistoryClears() throws Exception {
        loginSeededMember();
        final GoodSearchActivity activity = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
        awaitHistory(activity, 2);
        ((TextView) activity.findViewById(R.id.goodSearch_editText)).setText("不存在的东西");
        click(activity.findViewById(R.id.goodSearch_rightTvRelativeId));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.goodSearch_resultNoTv).getVisibility() == View.VISIBLE;
            }
        });

        // History is reopened from the search box, deleted, and the deletion confirmed in the
        // dialog.
        click(activity.findViewById(R.id.goodSearch_searchLinear));
        click(activity.findViewById(R.id.goodSearch_deleteRelative));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId));
        awaitHistory(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodSearch_historyBlack).getVisibility());
        assertTrue(server.store.find("search_history", "user_id", "1").getJSONArray("keywords").isEmpty());
        // With no history left, delete only shows a toast and opens no dialog.
        click(activity.findViewById(R.id.goodSearch_deleteRelative));
        assertEquals("您没有搜索历史", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categorySearchOpensSubCategoryGoodsSortedAndPaged() {
        // 11 goods are added to sub-category 21.
        addGoods("坚果礼包", 11);
        final CategorySearchActivity activity = Robolectric.buildActivity(CategorySearchActivity.class).setup().get();
        final RecyclerView left = (RecyclerView) activity.findViewById(R.id.categorySearch_leftRecyclerId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A bound view holder at position 2 means the left category list has loaded and
                // been laid out.
                return left.findViewHolderForAdapterPosition(2) != null;
            }
        });
        // The first category is selected when the screen opens.
        assertEquals("美妆护肤", text(activity, R.id.content_titleId));
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "食品生鲜".equals(text(activity, R.id.content_titleId));
            }
        });
        RecyclerView right = (RecyclerView) activity.findViewById(R.id.content_rightRecyclerId);
        // The 食品生鲜 category shows two sub-categories.
        assertEquals(2, right.getAdapter().getItemCount());
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The started intent is reused to build the sub-category screen, so it gets the same
        // extras the app sent.
        Intent next = shadowOf(activity).getNextStartedActivity();

        // 休闲零食: newest first, then by price high to low, low to high, and by split money.
        SecondCategorySearchActivity second = Robolectric.buildActivity(SecondCategorySearchActivity.class, next).setup().get();
        assertEquals("食品生鲜", text(second, R.id.titleBar_titleId));
        int list = R.id.fragmentNormalList_recyclerview;
        await(second, list, "海盐芝士饼干", 10);
        loadMore(second, list);
        await(second, list, "海盐芝士饼干", 13);
        TabLayout sorts = (TabLayout) second.findViewById(R.id.secondCategory_sortTabId);
        sorts.getTabAt(2).select();
        // Tab 2 puts 坚果礼包11 first; at 111.00 it has the highest price of the added goods.
        await(second, list, "坚果礼包11", 10);
        sorts.getTabAt(3).select();
        // Tab 3 brings back 海盐芝士饼干 first, followed by 每日坚果混合装 and then 坚果礼包1.
        assertEquals(Arrays.asList("海盐芝士饼干", "每日坚果混合装", "坚果礼包1"),
                await(second, list, "海盐芝士饼干", 10).subList(0, 3));
        sorts.getTabAt(1).select();
        // Each tab change replaces the list, which is why `await` looks the list up again on every
        // poll.
        await(second, list, "每日坚果混合装", 10);
        assertFirstOpensDetail(second, list, "201");
    }

    @Test
    public void goodsWithFourTagsShowsItsNameAndThreeLabels() {
        // Goods 202 gets four tags; its row has room for three, and the third tag, 酥脆, fills the
        // third label.
        server.store.find("goods", "goods_id", "202").put("tag", JSON.parseArray("['新品','包邮','酥脆','热卖']"));
        GoodSearchActivity search = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.goodSearch_editText)).setText("饼干");
        click(search.findViewById(R.id.goodSearch_rightTvRelativeId));
        await(search, R.id.goodSearch_resultRecyclerview, "海盐芝士饼干", 1);
        assertFirstShowsNameAndTags(search, R.id.goodSearch_resultRecyclerview);

        // The sub-category screen is opened here with a hand-built intent: an `info` bean for
        // category 21.
        CategoryEntity.DataBean info = new CategoryEntity.DataBean();
        info.setId("21");
        info.setName("休闲零食");
        Intent intent = new Intent().putExtra("info", info);
        SecondCategorySearchActivity second = Robolectric.buildActivity(SecondCategorySearchActivity.class, intent).setup().get();
        await(second, R.id.fragmentNormalList_recyclerview, "海盐芝士饼干", 2);
        assertFirstShowsNameAndTags(second, R.id.fragmentNormalList_recyclerview);
    }

    private static void assertFirstShowsNameAndTags(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        scrollTo(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.item_shouye_category_titleId)).getText().toString();
        // `endsWith` allows text placed before the name in the title view.
        assertTrue(title, title.endsWith("海盐芝士饼干"));
        assertEquals("酥脆", ((TextView) row.findViewById(R.id.item_shouye_category_lable03Tv)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_shouye_category_lable03Tv).getVisibility());
    }
}
