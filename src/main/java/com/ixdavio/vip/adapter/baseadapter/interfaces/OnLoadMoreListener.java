package com.ixdavio.vip.adapter.baseadapter.interfaces;

/**
 * Description: 加载更多监听
 */
public interface OnLoadMoreListener {
    /**
     * 回调
     *
     * @param isReload true:重新加载
     */
    void onLoadMore(boolean isReload);
}
