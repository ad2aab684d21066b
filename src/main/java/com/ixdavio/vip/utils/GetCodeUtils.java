/*
 * Offers a static getCode taking a context, a button, a code field, a phone number and a type.
 */
package com.ixdavio.vip.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

public class GetCodeUtils {
    private static final String INFO = "===获取验证码===";

    public static void getCode(Context context, final Button getCodeBtn, final EditText codeEt, String phone, String type) {
    }
}
