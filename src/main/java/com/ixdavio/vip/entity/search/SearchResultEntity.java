/*
 * Holds a search-result response in which data is a List of goods entries, not a DataBean object
 * as in the other response entities. Each entry carries an id, name, image, a tag list and three
 * price strings. All leaf values are Strings, and unset fields stay null.
 */
package com.ixdavio.vip.entity.search;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultEntity {
    private BaseCommonEntity.StatusBean status;
    /**
     * A List at the top level, so code written for the other entities' getData().getX() pattern
     * must iterate this list instead.
     */
    private List<DataBean> data;

    public BaseCommonEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(BaseCommonEntity.StatusBean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {
        private String goods_id;
        private String name;
        private String img;
        /**
         * Tags are a list of Strings; the list itself stays null when never set.
         */
        private List<String> tag;
        /**
         * The three prices are separate Strings. Nothing here compares them, so choosing among
         * shop, promote and market price is left to the caller.
         */
        private String shop_price;
        private String promote_price;
        private String market_price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }
    }
}
