/*
 * Shows a refund message from the dialog_custom_refund layout: a title, a fixed content string
 * with one sentence drawn in red, and two buttons. Setters post Messages to mHandler, which writes
 * text or colours into the views on the creating thread's looper. Taps on the buttons go to the
 * single OnCustomDialogListener. onCreate, run through show() or create(), is where the views are
 * found, so it must run before any posted message is handled.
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
import android.widget.Button;
import android.widget.TextView;

import com.ixdavio.vip.R;

public class CustomRefundDialog extends Dialog implements View.OnClickListener {

    /**
     * Default theme for the one-argument constructor; because it is static, all instances share
     * it.
     */
    private static int mTheme = R.style.CustomDialog;

    /**
     * Must be set before either button can be tapped, because onClick calls it directly.
     */
    private OnCustomDialogListener mListener;

    private TextView titleTv;
    private TextView contentTv;
    private Button mYesBtn;
    private Button mNoBtn;

    /**
     * Handler codes are grouped by target in the high digit, from 0x1 for the title through 0x4
     * for the negative button, plus 0x34 for both buttons. The codes must stay distinct.
     */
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

    public CustomRefundDialog(Context context) {
        this(context, mTheme);
    }

    public CustomRefundDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnCustomDialogListener {
        void setYesOnclick();

        void setNoOnclick();
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_refund);

        titleTv = (TextView) findViewById(R.id.dialog_titleId);
        contentTv = (TextView) findViewById(R.id.dialog_contentId);

        // The resource must contain the sentence; otherwise indexOf yields -1 and setSpan throws
        // on the negative start. If the sentence begins at index 20, its 21 characters give fstart
        // 20 and fend 41, so characters 20 to 40 turn red.
        String content = getContext().getResources().getString(R.string.orderDetail_refund_content);
        int fstart = content.indexOf("系统会将退款原路返还到订单支付人的银行账户");
        int fend = fstart + "系统会将退款原路返还到订单支付人的银行账户".length();

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of the sentence turns red too,
        // while text inserted at its start does not.
        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        contentTv.setText(style);

        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);

        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses the dialog; closing it is up to the listener.
        switch (view.getId()) {
            case R.id.dialog_positiveBtnId:
                mListener.setYesOnclick();
                break;
            case R.id.dialog_negativeBtnId:
                mListener.setNoOnclick();
                break;
        }
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only String arguments
     * reach the custom title view. The text appears once mHandler handles the message.
     */
    public void setTitle(String title) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = title;
        mHandler.sendMessage(msg);
    }

    public void setTitleColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * Replaces the spanned text from onCreate with a plain String, which removes the red
     * highlight.
     */
    public void setContent(String content) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_CONTENT;
        msg.obj = content;
        mHandler.sendMessage(msg);
    }

    /**
     * arg1 goes to setTextColor(int) as a packed ARGB colour such as 0xFF666666, not a colour
     * resource id.
     */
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

    public void setYes(String yes) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES;
        msg.obj = yes;
        mHandler.sendMessage(msg);
    }

    public void setYesColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    public void setNo(String no) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO;
        msg.obj = no;
        mHandler.sendMessage(msg);
    }

    public void setNoColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_NO_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * One message, code 0x34, colours both buttons.
     */
    public void setYesNoColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_NO_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * Bound to the looper of the thread that builds the dialog. A setter called on that thread
     * just before show() is handled after show() runs onCreate, so the views are present. Unknown
     * codes are ignored.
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

                case MSG_SET_YES:
                    mYesBtn.setText((String) msg.obj);
                    break;

                case MSG_SET_YES_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    break;

                case MSG_SET_NO:
                    mNoBtn.setText((String) msg.obj);
                    break;

                case MSG_SET_NO_COLOR:
                    mNoBtn.setTextColor(msg.arg1);
                    break;

                case MSG_SET_YES_NO_COLOR:
                    mYesBtn.setTextColor(msg.arg1);
                    mNoBtn.setTextColor(msg.arg1);
                    break;
            }
        }
    };
}
