package com.ixdavio.vip.customviews.popupwindow;

import android.widget.PopupWindow;

/**
 * 品牌馆分享弹窗（BrandActivity里只声明了它，没有打开它的地方）
 */
public class BrandSharePopupwindow extends PopupWindow {
}
