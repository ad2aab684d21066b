package com.ixdavio.vip.customviews.popupwindow;

import android.widget.PopupWindow;

/**
 * 申请售后：退货原因弹窗。订单详情只声明它，并在点击backReason_closeTv时关闭
 */
public class BackReasonPopupwindow extends PopupWindow {
}
