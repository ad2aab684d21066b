/*
 * Hosts five tabs driven by a RadioGroup, where each checked button maps by its index in TAB_IDS
 * to a fragment created on first display and afterwards only shown or hidden. The static position
 * records the current tab, is rewritten by every showFragment, and can be preset by other screens
 * through setPosition so that initData opens that tab. The activity also resets the stored login
 * state when told the session expired and passes key presses to a DoubleClickExitAppUtil first.
 */
package com.ixdavio.vip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.fragment.find.FindFragment;
import com.ixdavio.vip.fragment.mine.MineFragment;
import com.ixdavio.vip.fragment.shop.ShopFragment;
import com.ixdavio.vip.fragment.shoppingcart.ShoppingCartFragment;
import com.ixdavio.vip.fragment.xuanpin.XuanpinFragment;
import com.ixdavio.vip.utils.DoubleClickExitAppUtil;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * 主页：选品、发现、店铺、购物车、我的五个tab
 */
public class MainActivity extends BaseActivity {
    /**
     * 当前tab，其他页面设置后返回主页时切换到该tab
     */
    public static int position = 0;
    /**
     * The order defines tab indexes 0 to 4, which newTab and the fragments array follow.
     */
    private static final int[] TAB_IDS = {R.id.main_xuanpinRb, R.id.main_findRb, R.id.main_shopRb,
            R.id.main_shoppingCartRb, R.id.main_mineRb};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabGroup;
    private DoubleClickExitAppUtil exitApp;

    public static void setPosition(int position) {
        MainActivity.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showTitleBar(false);
        exitApp = new DoubleClickExitAppUtil(this);
        tabGroup = (RadioGroup) findViewById(R.id.main_tabGroup);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Translates the checked button id into its index; an id not in TAB_IDS, such as
                // -1 after clearing, shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showFragment(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        goPosition(position);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    /**
     * 切换到第position个tab
     */
    public void goPosition(int position) {
        // RadioGroup.check does not notify the listener for a button that is already checked, so
        // that case calls showFragment directly. position must be 0 to 4 or the array access
        // throws.
        if (tabGroup.getCheckedRadioButtonId() == TAB_IDS[position]) {
            showFragment(position);
        } else {
            tabGroup.check(TAB_IDS[position]);
        }
    }

    private void showFragment(int index) {
        position = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // Fragments are added once and kept; later visits only show them, so their views and state
        // survive tab switches.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_frameLayoutId, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Runs the transaction synchronously and does not throw if the activity state has already
        // been saved.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return XuanpinFragment.newInstance();
            case 1:
                return FindFragment.newInstance();
            case 2:
                return ShopFragment.newInstance();
            case 3:
                return ShoppingCartFragment.newInstance();
            // Index 4 and any other value fall through to the mine tab.
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * 登录过期：清除本地的登录状态，重新登录
     */
    public void showExpried(boolean isExpried) {
        if (isExpried) {
            // Marks the user logged out and stores -1 as uid and sid before opening the login
            // screen.
            TBBVipApp.getApp().setLogined(false);
            TBBVipApp.getApp().setUid("-1");
            TBBVipApp.getApp().setSid("-1");
            ToastCommonUtils.showCommonToast(this, "登录已过期，请重新登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public <T> void requestData(int what, Request<T> request, OnResponseListener<T> httpListener) {
        super.requestData(what, request, httpListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The exit helper sees the key first; when it returns true the default handling is
        // skipped.
        return exitApp.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
