/*
 * Builds the QR poster popup. The caller's listener receives both the close and the save-image
 * clicks, must tell them apart by view id, and is responsible for dismissing the window.
 */
package com.ixdavio.vip.customviews.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixdavio.vip.R;

/**
 * 商品详情--二维码海报，可保存到相册
 */
public class GoodErweimaPopupwindow extends PopupWindow {

    public GoodErweimaPopupwindow(Context context, View.OnClickListener listener) {
        super(context);
        // No parent is passed when inflating, so the popup's full width and wrapped height come
        // from the setters below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_good_erweima, null);
        view.findViewById(R.id.popupGoodErweima_cancelImg).setOnClickListener(listener);
        view.findViewById(R.id.popupGoodErweima_saveImgRelative).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Together with focus and the transparent background drawable, lets touches outside the
        // content close the window.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
