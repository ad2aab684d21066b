/*
 * Holds the order confirmation reply: a status block and one DataBean grouping an error block, the
 * request ids, the cart goods, the consignee, the money breakdown, the shipping options and the
 * bonus entries. Every bean under DataBean implements Serializable, so the whole DataBean graph
 * can pass through Java serialization, while the outer class does not implement it. All values are
 * mutable and null until set, and nothing here computes or checks any amount.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单：商品、地址、金额、配送方式和可用优惠券
 */
public class OrderCommitEntity {
    private BaseCommonEntity.StatusBean status;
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
     * No serialVersionUID is declared here or in the nested beans, so the JVM derives one from
     * each class's shape; adding, removing or retyping a field breaks reading of copies serialized
     * before the change.
     */
    public static class DataBean implements Serializable {
        /**
         * An error block separate from the outer status; a caller that checks only the status will
         * not see a value placed here.
         */
        private ErrorBean error;
        private RequestInfoBean request_info;
        /**
         * The three list fields must hold serializable list instances, such as ArrayList, for
         * DataBean to serialize; a null list serializes as null.
         */
        private List<CartGoodsBean> cart_goods;
        /**
         * consignee and money_detail are single objects that stay null until set, so reading
         * getConsignee().getMobile() needs a null check on the consignee first.
         */
        private ConsigneeBean consignee;
        private MoneyDetailBean money_detail;
        private List<ShippingListBean> shipping_list;
        /**
         * Null until set and distinct from an empty list, so a caller listing bonus entries must
         * check both.
         */
        private List<BonusBean> bonus;

        public ErrorBean getError() {
            return error;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public RequestInfoBean getRequest_info() {
            return request_info;
        }

        public void setRequest_info(RequestInfoBean request_info) {
            this.request_info = request_info;
        }

        public List<CartGoodsBean> getCart_goods() {
            return cart_goods;
        }

        public void setCart_goods(List<CartGoodsBean> cart_goods) {
            this.cart_goods = cart_goods;
        }

        public ConsigneeBean getConsignee() {
            return consignee;
        }

        public void setConsignee(ConsigneeBean consignee) {
            this.consignee = consignee;
        }

        public MoneyDetailBean getMoney_detail() {
            return money_detail;
        }

        public void setMoney_detail(MoneyDetailBean money_detail) {
            this.money_detail = money_detail;
        }

        public List<ShippingListBean> getShipping_list() {
            return shipping_list;
        }

        public void setShipping_list(List<ShippingListBean> shipping_list) {
            this.shipping_list = shipping_list;
        }

        public List<BonusBean> getBonus() {
            return bonus;
        }

        public void setBonus(List<BonusBean> bonus) {
            this.bonus = bonus;
        }

        public static class ErrorBean implements Serializable {
            /**
             * error is an int, so an unset block reads 0 while msg reads null.
             */
            private int error;
            private String msg;

            public int getError() {
                return error;
            }

            public void setError(int error) {
                this.error = error;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        public static class RequestInfoBean implements Serializable {
            /**
             * The request's ids and amount are kept as text; none is parsed or checked here, and
             * each stays null when not set.
             */
            private String rec_id;
            private String address_id;
            private String shipping_id;
            private String tb_id;
            /**
             * order_amount is text and separate from MoneyDetailBean's formatted amounts; nothing
             * here keeps the two in step.
             */
            private String order_amount;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getShipping_id() {
                return shipping_id;
            }

            public void setShipping_id(String shipping_id) {
                this.shipping_id = shipping_id;
            }

            public String getTb_id() {
                return tb_id;
            }

            public void setTb_id(String tb_id) {
                this.tb_id = tb_id;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }
        }

        public static class CartGoodsBean implements Serializable {
            private String goods_name;
            private String goods_attr;
            /**
             * Price and quantity are text, so a line total needs both parsed: "12.50" times "2"
             * gives 25.00, and nothing here computes it.
             */
            private String goods_price;
            private String goods_number;
            private String goods_thumb;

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

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }

        public static class ConsigneeBean implements Serializable {
            private String id;
            /**
             * A single consignee, not a list; merged_address holds the address as one text value
             * with no separate parts.
             */
            private String consignee;
            /**
             * mobile and consignee are stored as given, with no format check.
             */
            private String mobile;
            private String merged_address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getMerged_address() {
                return merged_address;
            }

            public void setMerged_address(String merged_address) {
                this.merged_address = merged_address;
            }
        }

        public static class MoneyDetailBean implements Serializable {
            /**
             * The six amounts are independent strings; no amount is parsed here, and
             * now_amount_formated is not recomputed when another amount changes.
             */
            private String discount_formated;
            private String goods_price_formated;
            private String shipping_fee_formated;
            private String used_bonus_money_formated;
            private String tb_formated;
            private String now_amount_formated;

            public String getDiscount_formated() {
                return discount_formated;
            }

            public void setDiscount_formated(String discount_formated) {
                this.discount_formated = discount_formated;
            }

            public String getGoods_price_formated() {
                return goods_price_formated;
            }

            public void setGoods_price_formated(String goods_price_formated) {
                this.goods_price_formated = goods_price_formated;
            }

            public String getShipping_fee_formated() {
                return shipping_fee_formated;
            }

            public void setShipping_fee_formated(String shipping_fee_formated) {
                this.shipping_fee_formated = shipping_fee_formated;
            }

            public String getUsed_bonus_money_formated() {
                return used_bonus_money_formated;
            }

            public void setUsed_bonus_money_formated(String used_bonus_money_formated) {
                this.used_bonus_money_formated = used_bonus_money_formated;
            }

            public String getTb_formated() {
                return tb_formated;
            }

            public void setTb_formated(String tb_formated) {
                this.tb_formated = tb_formated;
            }

            public String getNow_amount_formated() {
                return now_amount_formated;
            }

            public void setNow_amount_formated(String now_amount_formated) {
                this.now_amount_formated = now_amount_formated;
            }
        }

        public static class ShippingListBean implements Serializable {
            /**
             * Only an id is kept per option, as text of the same type as RequestInfoBean's
             * shipping_id, so the two must be compared with equals rather than ==.
             */
            private String shipping_id;

            public String getShipping_id() {
                return shipping_id;
            }

            public void setShipping_id(String shipping_id) {
                this.shipping_id = shipping_id;
            }
        }

        public static class BonusBean implements Serializable {
            private String bonus_id;
            private String type_name;
            /**
             * Money and threshold are text and are not compared with any order amount here; a
             * caller doing so must parse both, so "100" and "88.5" become 100.0 and 88.5 with
             * Double.parseDouble.
             */
            private String type_money;
            private String min_goods_amount;
            /**
             * The end date is text and is not checked against the current time, so an expired
             * entry stays in the list unless a caller filters it out.
             */
            private String use_end_date;

            public String getBonus_id() {
                return bonus_id;
            }

            public void setBonus_id(String bonus_id) {
                this.bonus_id = bonus_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getType_money() {
                return type_money;
            }

            public void setType_money(String type_money) {
                this.type_money = type_money;
            }

            public String getMin_goods_amount() {
                return min_goods_amount;
            }

            public void setMin_goods_amount(String min_goods_amount) {
                this.min_goods_amount = min_goods_amount;
            }

            public String getUse_end_date() {
                return use_end_date;
            }

            public void setUse_end_date(String use_end_date) {
                this.use_end_date = use_end_date;
            }
        }
    }
}
