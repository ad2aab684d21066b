/*
 * Models a server reply as two parts: a status part telling whether the request worked and a data
 * part carrying its payload. The field names follow the reply's JSON keys, as the sample below
 * shows, and are reached only through plain getters and setters. DataBean is one flat type shared
 * by many kinds of reply: each reply fills only the few keys it sends, and the rest keep their
 * Java defaults (null for strings, 0 for ints, 0.0f for the float). No method here checks or
 * combines values, so reading status before data is left to callers.
 */
package com.ixdavio.vip.entity;

public class BaseCommonEntity {

    /**
     * data : {"back_id":"1","msg":"记录创建成功"}
     * status : {"succeed":0,"error_code":0,"error_desc":""}
     */

    private DataBean data;
    /**
     * Outcome of the request. It sits beside data rather than inside it, so it can be read even
     * when data is null.
     */
    private StatusBean status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Result flags of a reply. Only succeed and error_desc are kept as fields. In the sample above
     * succeed is 0 and error_desc is empty.
     */
    public static class StatusBean {
        /**
         * succeed : 0
         * error_code : 0
         * error_desc :
         */

        private String error_desc;

        /**
         * Kept as an int flag rather than a boolean, so any value the reply sends is stored as is.
         * A reply without this key leaves it at 0.
         */
        private int succeed;

        /**
         * Text describing the error. It may be empty, as in the sample, so callers showing it
         * should not rely on it being present.
         */
        public String getError_desc() {
            return error_desc;
        }

        public void setError_desc(String error_desc) {
            this.error_desc = error_desc;
        }

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }
    }
    /**
     * Union of payload fields from different replies: shop profile, goods attributes, invite
     * sharing, order and user details, plus generic back_id, msg and url. Nothing ties one group
     * to another, so a caller reads only the fields its own request returns.
     */
    public static class DataBean {
        private String shopHelp;

        private String shop_id;

        private String qrcodeimg;

        private String user_id;

        private String shopkeeper_phone;

        private String shop_name;

        private String shop_code;

        private String shop_img;

        private String shop_headimg;

        private String shop_desc;


        /**
         * Price is held as text, so it keeps the format the server sent. Any arithmetic needs
         * parsing first.
         */
        private String result_price;

        /**
         * One of the few numeric fields. It reads 0 both when absent and when the server sends
         * zero, so those two cases can't be told apart.
         */
        private int goods_attr_number;

        private String goods_attr_thumb;

        private String invite_title;

        private String invite_desc;

        private String invite_thumb;

        private String redirect_url;


        private String order_id;

        private String order_sn;

        private String nickname;

        private String mobile_phone;

        /**
         * Held as an int, unlike the other identifying fields, which are strings.
         */
        private int password;

        private String prepay;

        private String goods_id;

        private String shipping_status;

        /**
         * Id of a newly created record, sent as a string, for example "1" in the sample reply.
         */
        private String back_id;

        private String url;

        /**
         * The only float field. It reads 0.0f when the reply omits it.
         */
        private float split_money;

        private String vip_number;

        /**
         * Human-readable result text, such as the message in the sample reply, suitable for
         * showing to the user as is.
         */
        private String msg;


        public String getShopHelp() {
            return shopHelp;
        }

        public void setShopHelp(String shopHelp) {
            this.shopHelp = shopHelp;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getQrcodeimg() {
            return qrcodeimg;
        }

        public void setQrcodeimg(String qrcodeimg) {
            this.qrcodeimg = qrcodeimg;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getShopkeeper_phone() {
            return shopkeeper_phone;
        }

        public void setShopkeeper_phone(String shopkeeper_phone) {
            this.shopkeeper_phone = shopkeeper_phone;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_img() {
            return shop_img;
        }

        public void setShop_img(String shop_img) {
            this.shop_img = shop_img;
        }

        public String getShop_headimg() {
            return shop_headimg;
        }

        public void setShop_headimg(String shop_headimg) {
            this.shop_headimg = shop_headimg;
        }

        public String getShop_desc() {
            return shop_desc;
        }

        public void setShop_desc(String shop_desc) {
            this.shop_desc = shop_desc;
        }

        public String getResult_price() {
            return result_price;
        }

        public void setResult_price(String result_price) {
            this.result_price = result_price;
        }

        public int getGoods_attr_number() {
            return goods_attr_number;
        }

        public void setGoods_attr_number(int goods_attr_number) {
            this.goods_attr_number = goods_attr_number;
        }

        public String getGoods_attr_thumb() {
            return goods_attr_thumb;
        }

        public void setGoods_attr_thumb(String goods_attr_thumb) {
            this.goods_attr_thumb = goods_attr_thumb;
        }

        public String getInvite_title() {
            return invite_title;
        }

        public void setInvite_title(String invite_title) {
            this.invite_title = invite_title;
        }

        public String getInvite_desc() {
            return invite_desc;
        }

        public void setInvite_desc(String invite_desc) {
            this.invite_desc = invite_desc;
        }

        public String getInvite_thumb() {
            return invite_thumb;
        }

        public void setInvite_thumb(String invite_thumb) {
            this.invite_thumb = invite_thumb;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public int getPassword() {
            return password;
        }

        public void setPassword(int password) {
            this.password = password;
        }

        public String getPrepay() {
            return prepay;
        }

        public void setPrepay(String prepay) {
            this.prepay = prepay;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShipping_status() {
            return shipping_status;
        }

        public void setShipping_status(String shipping_status) {
            this.shipping_status = shipping_status;
        }

        public String getBack_id() {
            return back_id;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public float getSplit_money() {
            return split_money;
        }

        public void setSplit_money(float split_money) {
            this.split_money = split_money;
        }

        public String getVip_number() {
            return vip_number;
        }

        public void setVip_number(String vip_number) {
            this.vip_number = vip_number;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

}
