package com.ixdavio.vip.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分页列表请求失败的处理
 */
public class LoadMoreUtils {

    /**
     * A failed page, as for a reply: page 1 stops the spinner and turns load-more back on; a later
     * page fails load-more, so it can be asked again from the footer under the same number.
     *
     * @return the page the list stands at now: one less for a later page
     */
    public static int pageFailed(int page, BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout) {
        if (page == 1) {
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            return page;
        }
        adapter.loadMoreFail();
        return page - 1;
    }
}
