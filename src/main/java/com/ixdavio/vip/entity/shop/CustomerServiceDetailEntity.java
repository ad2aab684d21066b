/*
 * Holds the after-sales detail response: a status object plus a DataBean grouping one back_info
 * record, a list of returned goods and a list of back_rate entries. All leaf values are Strings
 * and unset fields stay null. The goods bean here has the same five fields as
 * CustomerServiceEntity's goods bean but is a separate type, so instances are not interchangeable.
 */
package com.ixdavio.vip.entity.shop;

import com.ixdavio.vip.entity.BaseCommonEntity;
import java.util.List;

/**
 * 售后详情 (user/view_vip)
 */
public class CustomerServiceDetailEntity {
    /**
     * Shared status type, stored without checks.
     */
    private BaseCommonEntity.StatusBean status;
    /**
     * Null until set, so readers need a check before reaching back_info or the lists.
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
     * Mixes one object with two lists. Each starts null independently, so one can be set while
     * another is not.
     */
    public static class DataBean {
        /**
         * A single record, not a list.
         */
        private BackInfoBean back_info;
        /**
         * Stored and returned by reference, so changes made through the returned list show up in
         * this bean.
         */
        private List<GoodsBean> goods;
        private List<BackRateBean> back_rate;

        public BackInfoBean getBack_info() {
            return back_info;
        }

        public void setBack_info(BackInfoBean back_info) {
            this.back_info = back_info;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<BackRateBean> getBack_rate() {
            return back_rate;
        }

        public void setBack_rate(List<BackRateBean> back_rate) {
            this.back_rate = back_rate;
        }

        /**
         * The return record itself: ids, type, reason, refund amount, status and add time, all as
         * text. back_type and status_back have no mapping here, so code that branches on them
         * compares raw strings.
         */
        public static class BackInfoBean {
            private String back_id;
            private String back_sn;
            private String back_type;
            private String back_reason;
            /**
             * Refund amount as text; for example, "15.00" must be parsed before it can be compared
             * with a goods total.
             */
            private String refund_money;
            private String status_back;
            private String add_time;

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

            public String getBack_type() {
                return back_type;
            }

            public void setBack_type(String back_type) {
                this.back_type = back_type;
            }

            public String getBack_reason() {
                return back_reason;
            }

            public void setBack_reason(String back_reason) {
                this.back_reason = back_reason;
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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }

        /**
         * A returned goods line. Its image field is named thumb, not goods_thumb as in the order
         * types, so shared display code must call a different accessor.
         */
        public static class GoodsBean {
            private String thumb;
            private String goods_name;
            private String goods_attr;
            /**
             * Price and number are Strings, so a line total such as "8.00" times "3" is 24.00 only
             * after both are parsed.
             */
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

        /**
         * One back_rate entry with rate, content and log_time strings. Nothing here sorts entries,
         * so their order is whatever the list holds.
         */
        public static class BackRateBean {
            private String rate;
            private String content;
            private String log_time;

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLog_time() {
                return log_time;
            }

            public void setLog_time(String log_time) {
                this.log_time = log_time;
            }
        }
    }
}
