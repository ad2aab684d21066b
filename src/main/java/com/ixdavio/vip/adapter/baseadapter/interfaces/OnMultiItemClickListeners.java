package com.ixdavio.vip.adapter.baseadapter.interfaces;

import com.ixdavio.vip.adapter.baseadapter.ViewHolder;

/**
 * Description: 多布局点击事件
 */
public interface OnMultiItemClickListeners<T> {
    /**
     * 子控件点击回调
     *
     * @param holder   ViewHolder
     * @param data     数据
     */

    void onItemClick(ViewHolder holder, T data, int position,int leftOrRight);
}
