/*
 * One shared radius value, 6, used for goods rule images.
 */
package com.ixdavio.vip.config;

public class RadiusConfig {

    public final static int GOODS_RULE_IMG = 6;
}
