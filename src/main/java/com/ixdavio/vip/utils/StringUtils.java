/*
 * Plain string helpers: emptiness and phone-number checks that toast through ToastCommonUtils,
 * number masking, price formatting, strike-through, and half-width to full-width conversion.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断是否是正确的手机号码，不正确时提示
     */
    public static boolean isExactlyTel(String phone, Context context) {
        if (isEmpty(phone)) {
            ToastCommonUtils.showCommonToast(context, "请输入手机号码");
            return false;
        }
        // Eleven digits exactly: a 1, then 3–9, then nine digits; spaces or a +86 prefix fail.
        if (!phone.matches("^1[3-9]\\d{9}$")) {
            ToastCommonUtils.showCommonToast(context, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 隐藏手机号码中间四位：13812345678 显示为 138****5678
     */
    public static String phoneFormat(String phone) {
        // Null, or any length other than 11, is returned as is.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 保留两位小数
     */
    public static String doublePriceFormat(double price) {
        // Always two decimals, with at least one integer digit: 3 gives "3.00", 0.5 gives "0.50".
        return new DecimalFormat("#0.00").format(price);
    }

    /**
     * 给文字加上中划线（原价）
     */
    public static void setCenterLine(TextView textView) {
        // setFlags replaces every flag the paint had, leaving only strike-through and
        // anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 半角转全角，避免TextView中英文混排时提前换行
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A space becomes the ideographic space U+3000.
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII 33–126 moves to the full-width block U+FF01–U+FF5E, e.g. 'A'
                // (65) becomes 65313; other characters are unchanged.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
