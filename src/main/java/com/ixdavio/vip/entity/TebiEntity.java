/*
 * One class serves two reply shapes: data has both a bonus list and a tb list, and a reply that
 * carries only one key leaves the other list null. The two element types are alike but separate,
 * with different names for their money and date fields. Every value is text, so the caller shows
 * or parses dates and amounts.
 */
package com.ixdavio.vip.entity;

import java.util.List;

/**
 * One page of the member's coupons (user/info_vip act=bonus_list, data.bonus) or tebi records
 * (act=tebi_list, data.tb). A non-empty order_id marks a used one.
 */
public class TebiEntity {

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

    public static class DataBean {

        /**
         * Filled from data.bonus; a tb reply leaves it null, so readers must check before
         * iterating.
         */
        private List<BonusBean> bonus;

        /**
         * Filled from data.tb; likewise null for a coupon reply.
         */
        private List<TbBean> tb;

        public List<BonusBean> getBonus() {
            return bonus;
        }

        public void setBonus(List<BonusBean> bonus) {
            this.bonus = bonus;
        }

        public List<TbBean> getTb() {
            return tb;
        }

        public void setTb(List<TbBean> tb) {
            this.tb = tb;
        }

        public static class BonusBean {

            private String type_name;

            private String type_money;

            /**
             * Kept as text like type_money, so any numeric comparison needs parsing, which throws
             * for an empty or non-numeric value.
             */
            private String min_goods_amount;

            private String use_start_date;

            /**
             * The date range is two separate strings; nothing here checks that the start comes
             * before the end.
             */
            private String use_end_date;

            /**
             * Test this with a check that treats null and empty alike, since either one means the
             * coupon has not been used.
             */
            private String order_id;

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

            public String getUse_start_date() {
                return use_start_date;
            }

            public void setUse_start_date(String use_start_date) {
                this.use_start_date = use_start_date;
            }

            public String getUse_end_date() {
                return use_end_date;
            }

            public void setUse_end_date(String use_end_date) {
                this.use_end_date = use_end_date;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }

        /**
         * A tebi record row; unlike BonusBean it has no minimum amount, and it names its dates
         * start_time and end_time.
         */
        public static class TbBean {

            private String type_name;

            /**
             * The amount as unparsed text, the counterpart of BonusBean.type_money.
             */
            private String tb_money;

            private String start_time;

            private String end_time;

            /**
             * Same used-or-not rule as BonusBean.order_id: null and empty both mean not used.
             */
            private String order_id;

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getTb_money() {
                return tb_money;
            }

            public void setTb_money(String tb_money) {
                this.tb_money = tb_money;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
