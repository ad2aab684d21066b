/*
 * Holds a WeChat Pay prepay response: a status object plus a DataBean wrapping one PrepayBean with
 * seven String fields, appid through sign. The only mapping rule is the fastjson @JSONField on
 * packageX; every other field maps by its own name. Values are stored as given, and nothing in
 * this class signs or checks them.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付的预支付信息
 */
public class WeixinPayEntity {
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
         * Null until set; with no prepay object there are no parameters to read.
         */
        private PrepayBean prepay;

        public PrepayBean getPrepay() {
            return prepay;
        }

        public void setPrepay(PrepayBean prepay) {
            this.prepay = prepay;
        }

        /**
         * Prepay parameters, all Strings. timestamp is text here too, so code that needs a number
         * must parse it.
         */
        public static class PrepayBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java reserved word and cannot be a field name, so the field is called
             * packageX. fastjson's annotation maps it to the key package for both parsing and
             * output.
             */
            @JSONField(name = "package")
            private String packageX;
            private String noncestr;
            private String timestamp;
            /**
             * Stored exactly as received; this class neither computes nor verifies it.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
