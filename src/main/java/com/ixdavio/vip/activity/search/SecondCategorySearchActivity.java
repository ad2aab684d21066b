/*
 * Starts from a first-level category passed in the intent as "info", plus an optional starting
 * sub-category index "position". It builds one tab per sub-category and one tab per sort option,
 * then shows a SecondCategoryFragment for the chosen sub-category. A selection change in either
 * tab row updates cat_id or sortPosition and swaps in a new fragment. Both listeners are attached
 * after the tabs are filled, so the first list comes from the explicit showGoods() call at the end
 * of onCreate.
 */
package com.ixdavio.vip.activity.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.home.CategoryEntity;
import com.ixdavio.vip.fragment.xuanpin.SecondCategoryFragment;

import java.util.List;

/**
 * 二级分类商品页：上方是该一级分类的二级分类标签和排序标签，下方是所选二级分类的商品列表
 */
public class SecondCategorySearchActivity extends BaseActivity {
    /**
     * SecondCategoryFragment reads it: 1 佣金, 2 价格由高到低, 3 价格由低到高, else 默认 (newest first).
     */
    public int sortPosition;
    /**
     * Null or empty when the category has no sub-categories; in that case the sub-category tab row
     * is hidden and never fires.
     */
    private List<CategoryEntity.DataBean.ChildrenBean> children;
    /**
     * Id handed to each new fragment; the sub-category tab listener updates it.
     */
    private String cat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_category_search);
        CategoryEntity.DataBean info = (CategoryEntity.DataBean) getIntent().getSerializableExtra("info");
        int position = getIntent().getIntExtra("position", 0);
        setTitle(info.getName());
        findViewById(R.id.titleBar_leftId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A category without children lists its own goods.
        children = info.getChildren();
        cat_id = info.getId();
        TabLayout categoryTab = (TabLayout) findViewById(R.id.secondCategory_tabId);
        if (children != null && !children.isEmpty()) {
            for (int i = 0; i < children.size(); i++) {
                // Only the tab at the starting index is selected. For example, position 2 with
                // five children selects the third tab, and cat_id then becomes that child's id.
                categoryTab.addTab(categoryTab.newTab().setText(children.get(i).getName()), i == position);
            }
            cat_id = children.get(position).getId();
        } else {
            categoryTab.setVisibility(View.GONE);
        }
        categoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index equals the list index because the tabs were added in the order of
                // children.
                cat_id = children.get(tab.getPosition()).getId();
                showGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TabLayout sortTab = (TabLayout) findViewById(R.id.secondCategory_sortTabId);
        for (String sort : getResources().getStringArray(R.array.secondCategory_sorts)) {
            // The tabs follow the string array's order, so a tapped tab's index becomes
            // sortPosition. The first tab is selected as it is added, because the row was empty.
            sortTab.addTab(sortTab.newTab().setText(sort));
        }
        sortTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before showGoods() so that the new fragment sees the new sort.
                sortPosition = tab.getPosition();
                showGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Needed because neither listener fired for the initial selections.
        showGoods();
    }

    /**
     * A new fragment starts again from page 1 with the current sub-category and sort.
     */
    private void showGoods() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.secondCategory_frameId, SecondCategoryFragment.newInstance(cat_id))
                .commit();
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    /**
     * Left empty because the screen is set up entirely in onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
