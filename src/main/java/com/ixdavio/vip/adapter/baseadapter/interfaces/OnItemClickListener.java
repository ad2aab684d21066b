package com.ixdavio.vip.adapter.baseadapter.interfaces;

import com.ixdavio.vip.adapter.baseadapter.ViewHolder;

/**
 * Description: Item点击回调
 */
public interface OnItemClickListener<T> {
    /**
     * 每一个item的点击事件对应的回调
     *
     * @param holder   ViewHolder
     * @param data     数据
     * @param position 数据的位置
     */
    void onItemClick(ViewHolder holder, T data, int position);
}
