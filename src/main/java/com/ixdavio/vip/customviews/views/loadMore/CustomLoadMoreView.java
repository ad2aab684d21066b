/*
 * Supplies the adapter library's load-more footer with the layout to inflate and the three child
 * view ids it switches between for the loading, failed and finished states.
 */
package com.ixdavio.vip.customviews.views.loadMore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ixdavio.vip.R;

/**
 * 列表底部的加载更多
 */
public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loadMore_loadingView;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.loadMore_failView;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.loadMore_endView;
    }
}
