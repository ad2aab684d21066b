/*
 * Two distinct integer codes, 1 and 2, that label what a payment is for.
 */
package com.ixdavio.vip.config;

public class FlagApplication {

    public static final int PAY_FOR_ORDER = 1;

    public static final int PAY_FOR_CHONGZHI = 2;
}
