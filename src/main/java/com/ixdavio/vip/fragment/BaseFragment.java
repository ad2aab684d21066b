/*
 * Base for fragments that builds the view, then reads arguments, then loads data each time the
 * fragment becomes visible. Data loading runs through onShow, which calls initData, from both
 * onResume and onHiddenChanged, so a subclass that overrides onShow changes when loading happens.
 * A subclass marked with @BindEventBus is registered on the default EventBus for the span from
 * onCreate to onDestroy.
 */
package com.ixdavio.vip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavio.vip.eventBus.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：创建视图后读取参数，每次显示时加载数据；有@BindEventBus注解的注册EventBus
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistration in onDestroy, keyed on the same annotation
        // check, so each call is matched. EventBus throws if the class declares no @Subscribe
        // method.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the super call so no event reaches a fragment that is being torn
        // down.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs first, so getBundles can write argument values into views that already
        // exist.
        View view = initView(inflater, container);
        getBundles();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for fragments hidden by a transaction; the check keeps a hidden
        // fragment from loading data.
        if (!isHidden()) {
            onShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again via show() does not trigger onResume, so this callback covers that path;
        // hiding does nothing.
        if (!hidden) {
            onShow();
        }
    }

    /**
     * 页面显示时调用，默认每次都加载数据
     */
    protected void onShow() {
        // Called on every resume and every unhide, so initData must be able to run repeatedly.
        initData();
    }

    protected abstract void getBundles();

    protected abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initData();
}
