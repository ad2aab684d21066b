/*
 * Shows an amount explanation from the dialog_custom_money_hint layout, with one phrase of a
 * string resource coloured and a single cancel control. The text and colour setters post Messages
 * to mHandler, which applies them to the title and content views on the creating thread's looper.
 * A tap on the cancel view is forwarded to the listener.
 */
package com.ixdavio.vip.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixdavio.vip.R;

/**
 * Description 金额说明
 */
public class CustomMoneyHintDialog extends Dialog implements View.OnClickListener {

    private static int mTheme = R.style.CustomDialog;

    /**
     * Must be set before the cancel view can be tapped, since onClick calls it directly.
     */
    private OnCustomDialogListener mListener;

    private TextView titleTv;
    private TextView contentTv;
    private View cancelView;

    private static final int MSG_SET_TITLE = 0x10;
    private static final int MSG_SET_TITLE_COLOR = 0x11;
    private static final int MSG_SET_TITLE_CONTENT_COLOR = 0x12;

    private static final int MSG_SET_CONTENT = 0x20;
    private static final int MSG_SET_CONTENT_COLOR = 0x21;

    private static final int MSG_SET_YES = 0x30;
    private static final int MSG_SET_YES_COLOR = 0x31;

    private static final int MSG_SET_NO = 0x40;
    private static final int MSG_SET_NO_COLOR = 0x41;

    private static final int MSG_SET_YES_NO_COLOR = 0x34;

    public CustomMoneyHintDialog(Context context) {
        this(context, mTheme);
    }

    public CustomMoneyHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnCustomDialogListener {
        void setCancelOnclick();
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_money_hint);

        titleTv = (TextView) findViewById(R.id.dialogMoneyHint_titleId);
        contentTv = (TextView) findViewById(R.id.dialogMoneyHint_contentId);

        // The resource must contain the phrase; otherwise indexOf returns -1 and setSpan throws on
        // the negative start. For example, if the five-character phrase starts at index 12, fstart
        // is 12 and fend is 17, so characters 12 to 16 are coloured.
        String content = getContext().getResources().getString(R.string.back_money_explan);
        int fstart = content.indexOf("实退总金额");
        int fend = fstart + "实退总金额".length();

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // SPAN_EXCLUSIVE_INCLUSIVE keeps text inserted right after the phrase in the colour, but
        // not text inserted right before it.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#D53C37")), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        contentTv.setText(style);
        cancelView = findViewById(R.id.dialogMoneyHint_cancel);

        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel view is registered, so this is the only id to handle; the dialog is not
        // dismissed here.
        switch (view.getId()) {
            case R.id.dialogMoneyHint_cancel:
                mListener.setCancelOnclick();
                break;
        }
    }

    public void setTitle(String title) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = title;
        mHandler.sendMessage(msg);
    }

    /**
     * arg1 goes to setTextColor(int) as an ARGB colour value, not a resource id.
     */
    public void setTitleColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * The plain String replaces the spanned resource text set in onCreate, so the coloured phrase
     * is lost.
     */
    public void setContent(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    public void setContentColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    public void setTitleContentColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_CONTENT_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the looper of the thread that builds the dialog. Only the title and content codes
     * have cases here, and any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TITLE:
                    titleTv.setText((String) msg.obj);
                    break;

                case MSG_SET_TITLE_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    break;

                case MSG_SET_TITLE_CONTENT_COLOR:
                    titleTv.setTextColor(msg.arg1);
                    contentTv.setTextColor(msg.arg1);
                    break;

                case MSG_SET_CONTENT:
                    contentTv.setText((String) msg.obj);
                    break;

                case MSG_SET_CONTENT_COLOR:
                    contentTv.setTextColor(msg.arg1);
                    break;

            }
        }
    };
}
