/*
 * Derives pixel heights from the screen width.
 */
package com.ixdavio.vip.utils;

import android.content.Context;

/**
 * 按屏幕宽度计算的尺寸
 */
public class ScreenLengthUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * banner的高度：宽高比 2:1
     */
    public static int getBannerHeight(Context context) {
        // 1080 px wide gives 540.
        return getScreenWidth(context) / 2;
    }

    /**
     * 店铺背景图的高度：宽高比 5:2
     */
    public static int getShopBackImgHeight(Context context) {
        // Multiplies before dividing to keep precision: 1084 gives 433, where 1084/5*2 would give
        // 432.
        return getScreenWidth(context) * 2 / 5;
    }
}
