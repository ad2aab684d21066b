/*
 * Holds the shop preview reply as plain data: a status block plus a data block with the member's
 * shop details, its brand list and one page of goods. Nothing here fetches, validates or converts
 * values; each getter returns the stored reference as is, so a field or list that was never set
 * comes back null.
 */
package com.ixdavio.vip.entity.shop;

import com.ixdavio.vip.entity.home.HomeEntity;

import java.util.List;

/**
 * Shop preview reply (vshop_display_vip): the member's shop, its brands and one page of its goods.
 */
public class ShopSelectEntity {

    /**
     * Uses the status shape nested in HomeEntity, not BaseCommonEntity's as the cart reply does,
     * so a change to that nested class also changes how this reply's status reads.
     */
    private HomeEntity.StatusBean status;

    /**
     * Null until setData is called; callers should check it before reading the shop, brands or
     * goods.
     */
    private DataBean data;

    public HomeEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(HomeEntity.StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts of the reply; none of them is required, so any of the three may be
     * null independently.
     */
    public static class DataBean {

        private StoreInfoBean storeInfo;

        /**
         * No annotation maps these fields, so any mapping by reflection matches them by their
         * exact names, underscores included; renaming a field changes the key it pairs with.
         */
        private List<BrandGroupBean> brand_group;

        /**
         * Holds goods as given, in the order received; nothing here pages, sorts or removes
         * duplicates.
         */
        private List<SingleGoodsBean> singleGoods;

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(StoreInfoBean storeInfo) {
            this.storeInfo = storeInfo;
        }

        public List<BrandGroupBean> getBrand_group() {
            return brand_group;
        }

        public void setBrand_group(List<BrandGroupBean> brand_group) {
            this.brand_group = brand_group;
        }

        public List<SingleGoodsBean> getSingleGoods() {
            return singleGoods;
        }

        public void setSingleGoods(List<SingleGoodsBean> singleGoods) {
            this.singleGoods = singleGoods;
        }

        /**
         * Shop header details, all kept as strings.
         */
        public static class StoreInfoBean {

            private String shop_name;

            private String shop_desc;

            private String shop_img;

            private String shop_headimg;

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_desc() {
                return shop_desc;
            }

            public void setShop_desc(String shop_desc) {
                this.shop_desc = shop_desc;
            }

            public String getShop_img() {
                return shop_img;
            }

            public void setShop_img(String shop_img) {
                this.shop_img = shop_img;
            }

            public String getShop_headimg() {
                return shop_headimg;
            }

            public void setShop_headimg(String shop_headimg) {
                this.shop_headimg = shop_headimg;
            }
        }

        /**
         * One brand entry: an id and an image string, both kept as text.
         */
        public static class BrandGroupBean {

            private String brand_id;

            private String brand_img;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_img() {
                return brand_img;
            }

            public void setBrand_img(String brand_img) {
                this.brand_img = brand_img;
            }
        }

        /**
         * One goods entry; id is a string, so comparing entries means comparing text, not numbers.
         */
        public static class SingleGoodsBean {

            private String id;

            private String goods_name;

            private String goods_thumb;

            /**
             * Price is text, not a number; any sum or comparison must parse it first and handle
             * text that does not parse.
             */
            private String shop_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }
        }
    }
}
