/*
 * Hosts the order tabs: four OrdersFragment pages, each built with a different OrderFlag, plus a
 * CustomerSeviceFragment page, all shown in a ViewPager tied to a TabLayout. The intent's 1-based
 * "flag" picks the starting tab and is stored in selectPosition. A page listener and
 * setPositionPage keep selectPosition in step with the visible page.
 */
package com.ixdavio.vip.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.adapter.LazyViewpagerAdapter;
import com.ixdavio.vip.config.OrderFlag;
import com.ixdavio.vip.fragment.BaseLazyFragment;
import com.ixdavio.vip.fragment.order.CustomerSeviceFragment;
import com.ixdavio.vip.fragment.order.OrdersFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrdersActivity extends BaseActivity {
    @BindView(R.id.myorders_tabLayoutId)
    TabLayout tabLayout;
    @BindView(R.id.myorders_viewpagerId)
    ViewPager viewPager;
    /**
     * Zero-based index of the current page, readable from outside this class.
     */
    public int selectPosition;
    private int flag;
    private String[] titles;
    private LazyViewpagerAdapter viewpagerAdapter;
    @OnClick({R.id.titleBar_leftId})
    void onClick(View view){
        switch (view.getId()){
            case R.id.titleBar_leftId:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        setTitle("我的订单");
        showTitleRightImgRelative(false);
        flag=getIntent().getIntExtra("flag",1);/*传递的要显示的选中的位置*/
        // Converts the 1-based flag to a page index: the default flag 1 gives page 0, the first
        // OrdersFragment, and flag 5 gives page 4, the customer service page.
        selectPosition=flag-1;
        // These titles are passed to the pager adapter in initView along with the page fragments.
        titles=getResources().getStringArray(R.array.my_orders);

    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {
        // ViewPager ignores setCurrentItem while it has no adapter, so this takes effect only
        // after initView has attached one.
        viewPager.setCurrentItem(selectPosition);
    }
    /**
     * Moves the pager to the given zero-based page and records it; the page listener also updates
     * selectPosition when the page change lands.
     */
    public void setPositionPage(int position) {
        this.selectPosition = position;
        viewPager.setCurrentItem(position);
    }
    @Override
    protected void initView() {
        initTabLayout();
    }
    /**
     * 设置订单分类标签页
     */
    private void initTabLayout() {
        List<BaseLazyFragment> fragments=new ArrayList<>();
        fragments.add(OrdersFragment.newInstance(OrderFlag.ORDER_ALL));
        fragments.add(OrdersFragment.newInstance(OrderFlag.ORDER_WAIT_PAY));
        fragments.add(OrdersFragment.newInstance(OrderFlag.ORDER_WAIT_FA));
        fragments.add(OrdersFragment.newInstance(OrderFlag.ORDER_WAIT_SHOU));
        // The fifth page is the only one not built from an OrderFlag; its argument 1 is passed
        // through unchanged.
        fragments.add(CustomerSeviceFragment.newInstance(1));
        viewpagerAdapter=new LazyViewpagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(viewpagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectPosition in step with swipes and tab taps, not only with moves made
                // in code.
                selectPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must follow setAdapter: TabLayout builds its tabs from the adapter's page titles, and
        // tapping a tab then moves the pager.
        tabLayout.setupWithViewPager(viewPager);

    }
    private void initMagicIndicator(String[] titles, MagicIndicator magicIndicator){
    }


}
