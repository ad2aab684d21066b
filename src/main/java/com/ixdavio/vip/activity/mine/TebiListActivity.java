/*
 * Builds a three-tab pager of TebiFragment pages in onCreate, with tabs created by the TabLayout
 * from the pager, and makes the title-bar left view finish the screen. initView and initData do
 * nothing here.
 */
package com.ixdavio.vip.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.LazyViewpagerAdapter;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.fragment.mine.TebiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's tebi vouchers: one TebiFragment page per type (1 usable, 2 not yet effective,
 * 3 invalid).
 */
public class TebiListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tebi_list);
        setTitle("我的特币");
        findViewById(R.id.titleBar_leftId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<BaseLazyFragment> fragments = new ArrayList<>();
        // type runs from 1 to 3 inclusive, giving exactly three fragments in list order 1, 2, 3.
        for (int type = 1; type <= 3; type++) {
            fragments.add(TebiFragment.newInstance(type));
        }
        // The adapter is given the support fragment manager, so the pages are support-library
        // fragments.
        ViewPager viewPager = (ViewPager) findViewById(R.id.tebiList_viewPager);
        // Titles pair with fragments by position, index 0 with type 1 through index 2 with type 3,
        // so the list and the array must change together.
        viewPager.setAdapter(new LazyViewpagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"未使用", "未生效", "已失效"}));
        ((TabLayout) findViewById(R.id.tebiList_tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
