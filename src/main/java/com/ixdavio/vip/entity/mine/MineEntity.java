/*
 * Holds the member page reply, reusing HomeEntity's StatusBean, with one DataBean of profile
 * fields and counts. The counts use two types: the three order counts and tb_nub are text, while
 * bonus_nub and unread_news are ints. An unset text count reads as null but an unset int count
 * reads as 0, so callers must guard the text ones before parsing.
 */
package com.ixdavio.vip.entity.mine;

import com.ixdavio.vip.entity.home.HomeEntity;

/**
 * Member page reply (user/info_vip act=vip_mine): profile, order counts per state, tebi and
 * coupon counts, unread messages and the inviting shop.
 */
public class MineEntity {

    private HomeEntity.StatusBean status;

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


    public static class DataBean {

        /**
         * user_name, mobile_phone, headimg and wx_nick_name are independent text fields; nothing
         * here picks which one to display when some are null.
         */
        private String user_name;

        private String mobile_phone;

        private String headimg;

        private String wx_nick_name;

        /**
         * Text counts must be parsed before arithmetic: "3" parses to 3, while null or a
         * non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        private String await_pay_num;

        private String await_ship_num;

        private String shipped_num;

        private String tb_nub;

        /**
         * Int counts default to 0, so an absent value and a real zero look the same; a check such
         * as unread_news > 0 is false in both cases.
         */
        private int bonus_nub;

        private int unread_news;

        private String invite_shop_name;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getWx_nick_name() {
            return wx_nick_name;
        }

        public void setWx_nick_name(String wx_nick_name) {
            this.wx_nick_name = wx_nick_name;
        }

        public String getAwait_pay_num() {
            return await_pay_num;
        }

        public void setAwait_pay_num(String await_pay_num) {
            this.await_pay_num = await_pay_num;
        }

        public String getAwait_ship_num() {
            return await_ship_num;
        }

        public void setAwait_ship_num(String await_ship_num) {
            this.await_ship_num = await_ship_num;
        }

        public String getShipped_num() {
            return shipped_num;
        }

        public void setShipped_num(String shipped_num) {
            this.shipped_num = shipped_num;
        }

        public String getTb_nub() {
            return tb_nub;
        }

        public void setTb_nub(String tb_nub) {
            this.tb_nub = tb_nub;
        }

        public int getBonus_nub() {
            return bonus_nub;
        }

        public void setBonus_nub(int bonus_nub) {
            this.bonus_nub = bonus_nub;
        }

        public int getUnread_news() {
            return unread_news;
        }

        public void setUnread_news(int unread_news) {
            this.unread_news = unread_news;
        }

        public String getInvite_shop_name() {
            return invite_shop_name;
        }

        public void setInvite_shop_name(String invite_shop_name) {
            this.invite_shop_name = invite_shop_name;
        }
    }
}
