/*
 * Shows a dialog with a progress layout and a message line, falling back to the app's loading text
 * when no message is given.
 */
package com.ixdavio.vip.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.utils.StringUtils;

/**
 * 加载框：转圈加文字，没有文字时显示默认的加载提示
 */
public class CustomProgressDialog extends Dialog {
    private String msg;

    public CustomProgressDialog(Context context, String msg) {
        super(context, R.style.CustomDialog);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        TextView msgTv = (TextView) findViewById(R.id.progress_msgTv);
        // The message is set once, when the dialog is first created, and there is no setter, so a
        // different message needs a new dialog. The fallback applies whenever StringUtils.isEmpty
        // judges msg empty.
        msgTv.setText(StringUtils.isEmpty(msg) ? getContext().getString(R.string.loading_msg) : msg);
    }
}
