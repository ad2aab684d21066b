/*
 * Holds the order-list response: a status object plus a DataBean wrapping a list of order
 * summaries, each carrying its own list of goods lines. Unlike the order-detail type, orderList
 * here is a List. Each summary adds order_id, order_time, total_goods_number and total_fee fields.
 * All leaf values are Strings and unset fields stay null. List references pass through getters and
 * setters unchanged, so edits made through a returned list reach the bean.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;
import java.util.List;

/**
 * 订单列表 (orderVip/list/getOrder)
 */
public class OrdersEntity {
    /**
     * Same shared status type as the other response entities, stored without checks.
     */
    private BaseCommonEntity.StatusBean status;
    /**
     * Null until set, so code reading getData().getOrderList() must guard both steps.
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

    /**
     * Wraps only the order list. That field starts null, so code iterating it needs a null check
     * as well as handling zero entries.
     */
    public static class DataBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Summary of one order in the list. This nested type shares its simple name with
         * OrderDetailEntity.DataBean.OrderListBean but is a separate class with different fields,
         * so references must be qualified by the outer class.
         */
        public static class OrderListBean {
            /**
             * order_id sits next to order_sn; both are kept as text, and nothing here converts the
             * id to a number.
             */
            private String order_id;
            private String order_sn;
            private String order_time;
            /**
             * Count and fee fields are Strings. For example, total_fee "99.00" and shipping_fee
             * "10.00" must be parsed before adding, because string concatenation would give
             * "99.0010.00".
             */
            private String total_goods_number;
            private String total_fee;
            private String shipping_fee;
            private String order_status;
            private String pay_status;
            private String shipping_status;
            /**
             * Snake_case field, so its bean property is goods_list, unlike the camelCase goodsList
             * in the order-detail type.
             */
            private List<GoodsListBean> goods_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public String getTotal_goods_number() {
                return total_goods_number;
            }

            public void setTotal_goods_number(String total_goods_number) {
                this.total_goods_number = total_goods_number;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getShipping_fee() {
                return shipping_fee;
            }

            public void setShipping_fee(String shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * One goods line in a list entry: thumbnail, name, attribute text, a formated price
             * and a quantity. It has no rec_id or is_back field, unlike the detail version.
             */
            public static class GoodsListBean {
                private String goods_thumb;
                private String goods_name;
                private String goods_attr;
                private String formated_goods_price;
                private String goods_number;

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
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

                public String getFormated_goods_price() {
                    return formated_goods_price;
                }

                public void setFormated_goods_price(String formated_goods_price) {
                    this.formated_goods_price = formated_goods_price;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }
            }
        }
    }
}
