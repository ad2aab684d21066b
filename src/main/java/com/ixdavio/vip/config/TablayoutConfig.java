/*
 * Shared tab layout values: three indicator text sizes, close to one another, and the indicator
 * height.
 */
package com.ixdavio.vip.config;

public class TablayoutConfig {

    /**
     * 选中时的字体大小
     */
    public static final float INDICATOR_TEXT_SIZE = 15;

    public static final float INDICATOR_TEXT_SIZE02 = 14.8f;

    public static final float INDICATOR_TEXT_SIZE03 = 15.5f;

    /**
     * 高度
     */
    public static final float INDICATOR_HEIGHT = 4;
}
