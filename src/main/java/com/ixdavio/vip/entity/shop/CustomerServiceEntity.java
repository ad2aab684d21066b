/*
 * Holds the after-sales list response: a status object plus a DataBean with a list of return
 * summaries, each with its own user_info object and list of goods lines. Each summary shares
 * back_id, back_sn, refund_money and status_back with the detail type's back_info. It adds
 * shipping_status, user_info and goods_list. All leaf values are Strings, unset fields stay null
 * and lists pass through by reference.
 */
package com.ixdavio.vip.entity.shop;

import com.ixdavio.vip.entity.BaseCommonEntity;
import java.util.List;

/**
 * 售后列表 (user/list_vip/getOrder)
 */
public class CustomerServiceEntity {
    private BaseCommonEntity.StatusBean status;
    /**
     * Null until set, so list code must check it before calling getOrderList().
     */
    private DataBean data;

    public BaseCommonEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(BaseCommonEntity.StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Starts null, so iteration needs a null check as well as handling an empty list.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One return summary. This nested type shares its simple name with the order beans in
         * OrdersEntity and OrderDetailEntity but holds return fields, so references must be
         * qualified by the outer class.
         */
        public static class OrderListBean {
            private String back_id;
            private String back_sn;
            /**
             * Kept as a String next to status_back. The two states are separate fields, and
             * nothing here links them.
             */
            private String shipping_status;
            private String refund_money;
            private String status_back;
            /**
             * A nested object holding a single user string, so reading it takes two calls and
             * either step can yield null.
             */
            private UserInfoBean user_info;
            private List<GoodsListBean> goods_list;

            public String getBack_id() {
                return back_id;
            }

            public void setBack_id(String back_id) {
                this.back_id = back_id;
            }

            public String getBack_sn() {
                return back_sn;
            }

            public void setBack_sn(String back_sn) {
                this.back_sn = back_sn;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }

            public String getStatus_back() {
                return status_back;
            }

            public void setStatus_back(String status_back) {
                this.status_back = status_back;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Wrapper with one String field; it adds a level of nesting but no extra data.
             */
            public static class UserInfoBean {
                private String user;

                public String getUser() {
                    return user;
                }

                public void setUser(String user) {
                    this.user = user;
                }
            }

            /**
             * Same five fields as CustomerServiceDetailEntity's GoodsBean, including the thumb
             * image name, but a distinct class, so converting between them means copying each
             * field.
             */
            public static class GoodsListBean {
                private String thumb;
                private String goods_name;
                private String goods_attr;
                private String back_goods_price;
                private String back_goods_number;

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_attr() {
                    return goods_attr;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                public String getBack_goods_price() {
                    return back_goods_price;
                }

                public void setBack_goods_price(String back_goods_price) {
                    this.back_goods_price = back_goods_price;
                }

                public String getBack_goods_number() {
                    return back_goods_number;
                }

                public void setBack_goods_number(String back_goods_number) {
                    this.back_goods_number = back_goods_number;
                }
            }
        }
    }
}
