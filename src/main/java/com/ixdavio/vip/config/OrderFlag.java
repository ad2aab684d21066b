/*
 * Integer codes 1 through 5 that select either all orders or one of four order stages.
 */
package com.ixdavio.vip.config;

public class OrderFlag {

    public static final int ORDER_ALL = 1;

    //待支付
    public static final int ORDER_WAIT_PAY = 2;

    //待发货
    public static final int ORDER_WAIT_FA = 3;

    //待收货
    public static final int ORDER_WAIT_SHOU = 4;

    //待评价
    public static final int ORDER_DONE = 5;
}
