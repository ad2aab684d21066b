/*
 * Holds one page of category goods: a HomeEntity status block and a list of DataBean, which adds
 * nothing to GoodsItemBean and so carries exactly its fields.
 */
package com.ixdavio.vip.entity.home;

import java.util.List;

/**
 * 分类商品列表（一页）
 */
public class CategoryListEntity {
    private HomeEntity.StatusBean status;
    private List<DataBean> data;

    public HomeEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(HomeEntity.StatusBean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends GoodsItemBean {
    }
}
