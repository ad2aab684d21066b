/*
 * Holds the data for the payment screen: a status object plus a DataBean wrapping one order
 * summary with the order number and its formated amount strings. The summary's field names are a
 * subset of those in OrderDetailEntity's order summary. It is still a distinct type, so values
 * must be copied field by field to move between the two. All leaf values are Strings and start
 * null.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;

/**
 * 支付界面：订单号和金额
 */
public class PayShowEntity {
    private BaseCommonEntity.StatusBean status;
    /**
     * Null until set. Readers reach the amounts through getData().getOrderList(), so each step
     * needs a null check.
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
         * A single object, not a list, even though the name reads like one.
         */
        private OrderListBean orderList;

        public OrderListBean getOrderList() {
            return orderList;
        }

        public void setOrderList(OrderListBean orderList) {
            this.orderList = orderList;
        }

        /**
         * Order number plus six formated amount strings. Unlike the order-detail summary, it has
         * no state, surplus, money-paid or time fields.
         */
        public static class OrderListBean {
            private String order_sn;
            private String formated_discount;
            private String formated_goods_amount;
            private String formated_shipping_fee;
            private String formated_bonus;
            private String formated_tb_money;
            /**
             * Kept as text, so checking that the amount is above zero requires parsing it first.
             */
            private String formated_order_amount;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getFormated_discount() {
                return formated_discount;
            }

            public void setFormated_discount(String formated_discount) {
                this.formated_discount = formated_discount;
            }

            public String getFormated_goods_amount() {
                return formated_goods_amount;
            }

            public void setFormated_goods_amount(String formated_goods_amount) {
                this.formated_goods_amount = formated_goods_amount;
            }

            public String getFormated_shipping_fee() {
                return formated_shipping_fee;
            }

            public void setFormated_shipping_fee(String formated_shipping_fee) {
                this.formated_shipping_fee = formated_shipping_fee;
            }

            public String getFormated_bonus() {
                return formated_bonus;
            }

            public void setFormated_bonus(String formated_bonus) {
                this.formated_bonus = formated_bonus;
            }

            public String getFormated_tb_money() {
                return formated_tb_money;
            }

            public void setFormated_tb_money(String formated_tb_money) {
                this.formated_tb_money = formated_tb_money;
            }

            public String getFormated_order_amount() {
                return formated_order_amount;
            }

            public void setFormated_order_amount(String formated_order_amount) {
                this.formated_order_amount = formated_order_amount;
            }
        }
    }
}
