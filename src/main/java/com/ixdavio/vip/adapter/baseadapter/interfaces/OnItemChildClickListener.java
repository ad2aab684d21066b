package com.ixdavio.vip.adapter.baseadapter.interfaces;

import com.ixdavio.vip.adapter.baseadapter.ViewHolder;

/**
 * Description: 子布局点击事件
 */
public interface OnItemChildClickListener<T> {
    /**
     * 子控件点击回调
     *
     * @param holder   ViewHolder
     * @param data     数据
     * @param position 全局item位置
     */
    void onItemChildClick(ViewHolder holder, T data, int position);

}
