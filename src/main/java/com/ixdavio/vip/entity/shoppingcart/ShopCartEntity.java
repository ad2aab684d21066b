/*
 * Holds the cart list reply: a status block plus a list of groups, each naming its cart type and
 * carrying the goods rows in that group. Every value, counts and money included, is stored as a
 * string, so the display types in this package (ShoppingcartStoreInfo, ShoppingcartGoodsInfo)
 * mirror these fields and add a selected flag. Nothing here converts, checks or copies data;
 * getters hand back the stored references.
 */
package com.ixdavio.vip.entity.shoppingcart;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.util.List;

/**
 * 购物车列表：按cart_type分组的商品
 */
public class ShopCartEntity {
    /**
     * Status shape from BaseCommonEntity, unlike the shop preview reply, which uses HomeEntity's.
     */
    private BaseCommonEntity.StatusBean status;
    /**
     * Null until set; an empty list and a null list are different states that callers must both
     * handle.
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


    /**
     * One cart group; cart_type and cart_type_name match the two values that
     * ShoppingcartStoreInfo's constructor takes.
     */
    public static class DataBean {
        private String cart_type;
        private String cart_type_name;
        /**
         * Rows of this group; may be null or empty independently of the group itself.
         */
        private List<GoodsListBean> goods_list;

        public String getCart_type() {
            return cart_type;
        }

        public void setCart_type(String cart_type) {
            this.cart_type = cart_type;
        }

        public String getCart_type_name() {
            return cart_type_name;
        }

        public void setCart_type_name(String cart_type_name) {
            this.cart_type_name = cart_type_name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One cart row; ShoppingcartGoodsInfo carries the same fields plus a selected flag.
         */
        public static class GoodsListBean {
            /**
             * Row id in the cart, distinct from goods_id, so the same goods can appear in several
             * rows.
             */
            private String rec_id;
            private String goods_id;
            private String goods_sn;
            private String goods_name;
            private String goods_price;
            /**
             * Quantity kept as text here but as an int in ShoppingcartGoodsInfo, so copying it
             * over needs a parse that copes with empty or non-numeric text.
             */
            private String goods_number;
            private String goods_attr;
            /**
             * Stored as sent; nothing here recomputes it from price times quantity, so the two can
             * disagree.
             */
            private String subtotal;
            private String goods_thumb;
            /**
             * Kept as text; nothing in this class decides from it whether the row can be bought.
             */
            private String expired_reason;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getExpired_reason() {
                return expired_reason;
            }

            public void setExpired_reason(String expired_reason) {
                this.expired_reason = expired_reason;
            }
        }
    }
}
