package com.ixdavio.vip.interfaces;

/**
 * Implemented by pages that react to their already-selected tab being tapped again.
 */
public interface OnTabReselectListener {
    /**
     * When the tab is reselected, the callback is generated.
     */
    void onTabReselect();
}
