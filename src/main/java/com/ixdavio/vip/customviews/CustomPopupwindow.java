package com.ixdavio.vip.customviews;

import android.widget.PopupWindow;

/**
 * Popup window that TebiFragment declares; nothing opens it yet.
 */
public class CustomPopupwindow extends PopupWindow {
}
