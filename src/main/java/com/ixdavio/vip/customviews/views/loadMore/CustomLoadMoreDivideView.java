/*
 * Reuses the parent footer's loading, fail and end view ids but inflates a separate layout, so
 * that layout must contain all three ids.
 */
package com.ixdavio.vip.customviews.views.loadMore;

import com.ixdavio.vip.R;

/**
 * 带分隔的加载更多（卡片列表用）
 */
public class CustomLoadMoreDivideView extends CustomLoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_divide;
    }
}
