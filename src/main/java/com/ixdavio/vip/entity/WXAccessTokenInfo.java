/*
 * Holds the three values kept from the WeChat OAuth token exchange reply; after a failed exchange,
 * access_token and openid are absent and stay null, while errmsg carries the reason.
 */
package com.ixdavio.vip.entity;

/**
 * 微信授权获取的access_token信息
 */
public class WXAccessTokenInfo {
    private String access_token;
    private String openid;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
