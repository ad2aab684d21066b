/*
 * Builds the spec and quantity popup. The minus, plus, add-to-cart, buy and cancel controls all
 * report to the one listener, so quantity limits, purchase actions and dismissal are left to the
 * caller.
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
 * 商品详情--选择规格、数量，加入购物车或立即购买
 */
public class GoodSizePopupwindow extends PopupWindow {

    public GoodSizePopupwindow(Context context, View.OnClickListener listener) {
        super(context);
        // Inflated without a parent, so the window takes its full width and wrapped height from
        // the setters that follow.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_good_size, null);
        view.findViewById(R.id.popupGoodRule_cancel).setOnClickListener(listener);
        view.findViewById(R.id.goodsRule_minusRelative).setOnClickListener(listener);
        view.findViewById(R.id.goodsRule_addRelative).setOnClickListener(listener);
        view.findViewById(R.id.popupGoodRule_addCart).setOnClickListener(listener);
        view.findViewById(R.id.popupGoodRule_buy).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background, so the back key or a tap
        // outside the panel closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
