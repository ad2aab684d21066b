/*
 * A single shared alpha used to dim the background behind popup windows.
 */
package com.ixdavio.vip.config;

public class PopupwindowConfig {

    /**
     * 设置背景颜色变暗
     * alpha 值越小越暗
     */
    public final static float BG_ALPHA = 0.3f;
}
