/*
 * Holds the shared status and a nested bonus block with two integer counters; it has no behaviour
 * beyond getters and setters.
 */
package com.ixdavio.vip.entity;

/**
 * Coupon counts per state (user/info_vip act=bonus_list_count, data.bonus).
 */
public class TebiCountEntity {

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

        private BonusBean bonus;

        public BonusBean getBonus() {
            return bonus;
        }

        public void setBonus(BonusBean bonus) {
            this.bonus = bonus;
        }

        public static class BonusBean {

            /**
             * A primitive int, so a missing key leaves 0 rather than null and cannot be told apart
             * from a real zero.
             */
            private int unused;

            /**
             * Like unused, this defaults to 0; the two counts are set independently and are never
             * summed here.
             */
            private int expired;

            public int getUnused() {
                return unused;
            }

            public void setUnused(int unused) {
                this.unused = unused;
            }

            public int getExpired() {
                return expired;
            }

            public void setExpired(int expired) {
                this.expired = expired;
            }
        }
    }
}
