/*
 * Shows a short Toast with the given message.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的Toast提示
 */
public class ToastCommonUtils {
    public static void showCommonToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
