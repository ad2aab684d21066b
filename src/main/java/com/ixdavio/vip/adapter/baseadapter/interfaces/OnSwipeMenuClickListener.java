package com.ixdavio.vip.adapter.baseadapter.interfaces;

import com.ixdavio.vip.adapter.baseadapter.ViewHolder;

/**
 * Description: 侧滑菜单点击事件
 */
public interface OnSwipeMenuClickListener<T> {
    /**
     * 左侧item被点击
     *
     * @param holder   ViewHolder
     * @param data     数据
     * @param position item位置
     */
    void onSwipMenuClick(ViewHolder holder, T data, int position);
}
