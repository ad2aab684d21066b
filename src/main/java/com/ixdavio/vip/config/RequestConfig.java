/*
 * Shared request settings: a follow-up delay, a server error code and a count limit.
 */
package com.ixdavio.vip.config;

public class RequestConfig {

    //请求更多的延迟时间
    public static final long ASK_MORE_DELAY_TIME = 200;

    //异地登陆返回码
    public static final String ERROR_CODE_TOKEN_EXPIRED = "100";

    public static final int MAX_NUM = 10;
}
