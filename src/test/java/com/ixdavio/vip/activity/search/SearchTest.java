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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.ixdavio.vip.R;
import com.ixdavio.vip.ShopTestBase;
import com.ixdavio.vip.activity.goods.GoodsDetailActivity;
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

    /** Names of the goods an adapter holds, in order. */
    private static List<String> names(RecyclerView list) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (Object o; (o = adapter.getItem(names.size())) != null; ) {
            names.add(o instanceof SearchResultEntity.DataBean ? ((SearchResultEntity.DataBean) o).getName()
                    : ((CategoryListEntity.DataBean) o).getGoods_name());
        }
        return names;
    }

    private static void waitForCount(final RecyclerView list, final int n) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(list).size() == n;
            }
        });
    }

    /** Adds goods named prefix1..prefixN to a sub-category, so a list has more than one page. */
    private void addGoods(String prefix, int n, String catId) {
        for (int i = 1; i <= n; i++) {
            JSONObject g = new JSONObject(true);
            g.put("goods_id", String.valueOf(900 + i));
            g.put("goods_name", prefix + i);
            g.put("cat_id", catId);
            g.put("shop_price", (100 + i) + ".00");
            g.put("market_price", "20.00");
            g.put("promote_price", "0");
            g.put("split_money", "1.00");
            g.put("sales", i);
            g.put("add_time", 1700000000L + i);
            g.put("goods_thumb", "/img/x.png");
            server.store.list("goods").add(g);
        }
    }

    /** Scrolls to the footer so the adapter asks for the next page. */
    private static void loadMore(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private static void assertOpensDetail(Activity activity, RecyclerView list, String goodsId) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goodsId, next.getStringExtra("goods_id"));
    }

    @Test
    public void keywordSearchShowsMatchesPagesAndRecordsHistory() throws Exception {
        loginSeededMember();
        addGoods("面包礼盒", 12, "21");
        GoodSearchActivity activity = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
        final LabelsView labels = (LabelsView) activity.findViewById(R.id.goodSearch_labels);
        final RecyclerView history = (RecyclerView) activity.findViewById(R.id.goodSearch_searchRecyclerview);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return labels.getChildCount() == 5 && history.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("面膜", ((TextView) labels.getChildAt(0)).getText().toString());

        // Refreshing the hot keywords replaces them.
        activity.findViewById(R.id.goodSearch_refreshRelative).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"面膜".equals(((TextView) labels.getChildAt(0)).getText().toString());
            }
        });

        // An empty keyword is refused on screen.
        activity.findViewById(R.id.goodSearch_rightTvRelativeId).performClick();
        assertEquals("请输入搜索信息", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.goodSearch_editText)).setText(" 面 ");
        activity.findViewById(R.id.goodSearch_rightTvRelativeId).performClick();
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.goodSearch_resultRecyclerview);
        waitForCount(results, 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodSearchResult_layoutId).getVisibility());
        assertTrue(names(results).contains("玻尿酸补水面膜"));
        loadMore(results);
        waitForCount(results, 14);
        for (String name : names(results)) {
            assertTrue(name, name.contains("面"));
        }
        assertEquals("面", server.store.find("search_history", "user_id", "1").getJSONArray("keywords").get(0));
        assertOpensDetail(activity, results, ((SearchResultEntity.DataBean) ((BaseQuickAdapter) results.getAdapter()).getItem(0)).getGoods_id());
    }

    @Test
    public void noMatchShowsEmptyViewAndHistoryClears() throws Exception {
        loginSeededMember();
        GoodSearchActivity activity = Robolectric.buildActivity(GoodSearchActivity.class).setup().get();
        final RecyclerView history = (RecyclerView) activity.findViewById(R.id.goodSearch_searchRecyclerview);
        final View noResult = activity.findViewById(R.id.goodSearch_resultNoTv);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter().getItemCount() == 2;
            }
        });

        ((TextView) activity.findViewById(R.id.goodSearch_editText)).setText("不存在的东西");
        activity.findViewById(R.id.goodSearch_rightTvRelativeId).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noResult.getVisibility() == View.VISIBLE;
            }
        });

        activity.findViewById(R.id.goodSearch_searchLinear).performClick();
        activity.findViewById(R.id.goodSearch_deleteRelative).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveBtnId).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.getAdapter().getItemCount() == 0;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goodSearch_historyBlack).getVisibility());
        assertTrue(server.store.find("search_history", "user_id", "1").getJSONArray("keywords").isEmpty());
        activity.findViewById(R.id.goodSearch_deleteRelative).performClick();
        assertEquals("您没有搜索历史", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categorySearchOpensSubCategoryGoodsSortedAndPaged() {
        addGoods("坚果礼包", 11, "21");
        final CategorySearchActivity activity = Robolectric.buildActivity(CategorySearchActivity.class).setup().get();
        final RecyclerView left = (RecyclerView) activity.findViewById(R.id.categorySearch_leftRecyclerId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return left.getAdapter().getItemCount() == 3 && left.findViewHolderForAdapterPosition(1) != null;
            }
        });
        assertEquals("美妆护肤", ((TextView) activity.findViewById(R.id.content_titleId)).getText().toString());

        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "食品生鲜".equals(((TextView) activity.findViewById(R.id.content_titleId)).getText().toString());
            }
        });
        RecyclerView right = (RecyclerView) activity.findViewById(R.id.content_rightRecyclerId);
        assertEquals(2, right.getAdapter().getItemCount());
        right.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondCategorySearchActivity.class.getName(), next.getComponent().getClassName());

        SecondCategorySearchActivity second = Robolectric.buildActivity(SecondCategorySearchActivity.class, next).setup().get();
        assertEquals("食品生鲜", ((TextView) second.findViewById(R.id.titleBar_titleId)).getText().toString());
        RecyclerView goods = (RecyclerView) second.findViewById(R.id.fragmentNormalList_recyclerview);
        waitForCount(goods, 10);
        loadMore(goods);
        waitForCount(goods, 13);
        assertEquals("海盐芝士饼干", names(goods).get(0));

        // Each sort tab reloads the list in its order: by price high to low, low to high, by split money.
        TabLayout sorts = (TabLayout) second.findViewById(R.id.secondCategory_sortTabId);
        sorts.getTabAt(2).select();
        waitForFirst(second, "坚果礼包11");
        sorts.getTabAt(3).select();
        assertEquals(Arrays.asList("海盐芝士饼干", "每日坚果混合装", "坚果礼包1"),
                waitForFirst(second, "海盐芝士饼干").subList(0, 3));
        sorts.getTabAt(1).select();
        waitForFirst(second, "每日坚果混合装");
        assertOpensDetail(second, (RecyclerView) second.findViewById(R.id.fragmentNormalList_recyclerview), "201");
    }

    /** Waits until the screen's current goods list starts with that name; answers its names. */
    private static List<String> waitForFirst(final Activity activity, final String first) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> names = names((RecyclerView) activity.findViewById(R.id.fragmentNormalList_recyclerview));
                return !names.isEmpty() && first.equals(names.get(0));
            }
        });
        return names((RecyclerView) activity.findViewById(R.id.fragmentNormalList_recyclerview));
    }
}
