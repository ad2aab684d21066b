/*
 * Builds the share popup and routes its friend, QR poster, copy-link and cancel controls to one
 * caller-supplied listener. That listener must tell the clicks apart by view id and dismiss the
 * window itself.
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
 * 商品详情--分享（微信好友、二维码海报、复制链接）
 */
public class GoodDetailSharePopupwindow extends PopupWindow {

    public GoodDetailSharePopupwindow(Context context, View.OnClickListener listener) {
        super(context);
        // Inflated with a null parent, so the root's own layout size is dropped. The explicit
        // width and height below define the window's size.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_good_share, null);
        view.findViewById(R.id.shareShop_popupFriend).setOnClickListener(listener);
        view.findViewById(R.id.shareShop_popupErweima).setOnClickListener(listener);
        view.findViewById(R.id.popupGoodDetailShare_cancelImg).setOnClickListener(listener);
        view.findViewById(R.id.shareShop_goodsUrl).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch, with a non-null transparent background, lets the back key or a
        // tap outside close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
