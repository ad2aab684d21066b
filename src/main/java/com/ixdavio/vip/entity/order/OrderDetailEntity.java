/*
 * Holds the order-detail response as a tree of mutable beans: a status object plus a DataBean that
 * groups one order summary, a list of goods lines, one shipping address and a list of express
 * tracking entries. Nothing here validates or computes anything, and every leaf value is a String,
 * so whoever reads amounts, counts and times must parse them. Any field that is not set stays
 * null. Because the fields keep their underscores, the JavaBeans property names match them
 * exactly: for example, getOrder_sn and setOrder_sn define the property order_sn.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;
import java.util.List;

/**
 * 订单详情 (orderVip/detail)
 */
public class OrderDetailEntity {
    /**
     * Shared status type from BaseCommonEntity; this class only stores the reference and applies
     * no checks to it.
     */
    private BaseCommonEntity.StatusBean status;
    /**
     * Payload of the response, null until setData is called, so readers need a null check before
     * walking into the nested beans.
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
     * Groups the four parts of one order's detail. Its own property names are camelCase, unlike
     * the snake_case names in the beans below, so the naming style changes between levels of the
     * tree.
     */
    public static class DataBean {
        /**
         * Despite the plural-sounding name this is a single OrderListBean, not a List, unlike
         * goodsList and expressInfo beside it.
         */
        private OrderListBean orderList;
        /**
         * The list reference is stored and returned without copying, so a caller that adds or
         * removes entries through the getter changes this bean's contents.
         */
        private List<GoodsListBean> goodsList;
        private ShippingAddressBean shippingAddress;
        /**
         * Each entry wraps only a cur_status object, so reading a tracking line takes two steps:
         * getCur_status() and then getTime() or getContext(). Either step may yield null.
         */
        private List<ExpressInfoBean> expressInfo;

        public OrderListBean getOrderList() {
            return orderList;
        }

        public void setOrderList(OrderListBean orderList) {
            this.orderList = orderList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public ShippingAddressBean getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(ShippingAddressBean shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public List<ExpressInfoBean> getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(List<ExpressInfoBean> expressInfo) {
            this.expressInfo = expressInfo;
        }

        /**
         * Order-level summary made of identifiers, three separate state strings and a set of
         * formated_ amount and time fields. The state values are opaque strings, and this class
         * maps none of them to a meaning, so any branching on them happens outside it.
         */
        public static class OrderListBean {
            private String order_sn;
            /**
             * order_status, pay_status and shipping_status are independent fields; nothing here
             * ties one to another, so any combination of values can be stored.
             */
            private String order_status;
            private String pay_status;
            private String shipping_status;
            /**
             * Stored as a String rather than a boolean, so a check against it must compare text
             * and handle null.
             */
            private String if_back;
            /**
             * The formated_ prefix is spelled with one t in every field and accessor name.
             * Renaming a field or its accessors changes the bean property name.
             */
            private String formated_goods_amount;
            private String formated_shipping_fee;
            private String formated_bonus;
            private String formated_tb_money;
            private String formated_discount;
            private String formated_surplus;
            /**
             * Amount fields are Strings, so summing, say, the goods amount and the shipping fee
             * needs parsing first; the class itself does no arithmetic.
             */
            private String formated_order_amount;
            private String formated_money_paid;
            private String formated_add_time;
            private String formated_pay_time;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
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

            public String getIf_back() {
                return if_back;
            }

            public void setIf_back(String if_back) {
                this.if_back = if_back;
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

            public String getFormated_discount() {
                return formated_discount;
            }

            public void setFormated_discount(String formated_discount) {
                this.formated_discount = formated_discount;
            }

            public String getFormated_surplus() {
                return formated_surplus;
            }

            public void setFormated_surplus(String formated_surplus) {
                this.formated_surplus = formated_surplus;
            }

            public String getFormated_order_amount() {
                return formated_order_amount;
            }

            public void setFormated_order_amount(String formated_order_amount) {
                this.formated_order_amount = formated_order_amount;
            }

            public String getFormated_money_paid() {
                return formated_money_paid;
            }

            public void setFormated_money_paid(String formated_money_paid) {
                this.formated_money_paid = formated_money_paid;
            }

            public String getFormated_add_time() {
                return formated_add_time;
            }

            public void setFormated_add_time(String formated_add_time) {
                this.formated_add_time = formated_add_time;
            }

            public String getFormated_pay_time() {
                return formated_pay_time;
            }

            public void setFormated_pay_time(String formated_pay_time) {
                this.formated_pay_time = formated_pay_time;
            }
        }

        /**
         * One purchased line within the order, identified by rec_id and carrying is_back as text.
         * Price and number are Strings, so the caller must parse both to get a line total: price
         * "12.50" times number "2" gives 25.00.
         */
        public static class GoodsListBean {
            private String rec_id;
            private String goods_thumb;
            private String goods_name;
            private String goods_attr;
            private String goods_price;
            /**
             * Quantity held as text; Integer.parseInt throws NumberFormatException on null or
             * non-digit content.
             */
            private String goods_number;
            private String is_back;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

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

            public String getIs_back() {
                return is_back;
            }

            public void setIs_back(String is_back) {
                this.is_back = is_back;
            }
        }

        /**
         * Recipient details for the order: consignee, mobile and address, all as plain Strings
         * with no formatting or validation applied here.
         */
        public static class ShippingAddressBean {
            private String consignee;
            private String mobile;
            private String address;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Tracking entry wrapper holding one nested object. The time inside it is a String like
         * everything else, so ordering entries by time means parsing it.
         */
        public static class ExpressInfoBean {
            private CurStatusBean cur_status;

            public CurStatusBean getCur_status() {
                return cur_status;
            }

            public void setCur_status(CurStatusBean cur_status) {
                this.cur_status = cur_status;
            }

            /**
             * Holds the time and context strings of one tracking status; both start null.
             */
            public static class CurStatusBean {
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }
        }
    }
}
