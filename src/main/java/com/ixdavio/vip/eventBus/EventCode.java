/*
 * Int codes that tell subscribers which kind of result a CustomEvent carries.
 */
package com.ixdavio.vip.eventBus;

/**
 * EventBus事件类型
 */
public class EventCode {
    public static final int WXPAY = 1;//微信、支付宝支付结果
    public static final int WXBIND = 2;//微信绑定结果
    public static final int RECEIVE_COUPON = 3;//领取优惠券结果
}
