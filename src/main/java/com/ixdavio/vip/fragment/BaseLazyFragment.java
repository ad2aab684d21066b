/*
 * Narrows BaseFragment's onShow so initData runs once per view lifecycle, and only when the view
 * exists and the fragment is marked visible to the user. Three paths call onShow:
 * onActivityCreated, setUserVisibleHint(true) and the parent's onResume and onHiddenChanged; all
 * of them pass through the same guard. Destroying the view resets both flags, so a rebuilt view
 * loads again the next time it is visible.
 */
package com.ixdavio.vip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载Fragment：第一次对用户可见时才加载数据，不可见时调用onInvisible；视图重建后再次可见时重新加载
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * True from onActivityCreated until onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Set before initData runs, so a second visibility signal during loading does not start
     * another load.
     */
    private boolean isLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view ready before calling onShow, which checks this flag.
        isViewCreated = true;
        onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists; onShow then does nothing, and
        // onActivityCreated triggers the load later.
        if (isVisibleToUser) {
            onShow();
        } else if (isViewCreated) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting this lets a rebuilt view load again; without it, a page returned from a
        // pager's back stack would stay empty.
        isLoaded = false;
    }

    @Override
    protected void onShow() {
        // For example, a hint of true before the view exists does nothing; onActivityCreated then
        // loads, and a later onResume finds isLoaded true and skips.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initData();
        }
    }

    protected abstract void onInvisible();
}
