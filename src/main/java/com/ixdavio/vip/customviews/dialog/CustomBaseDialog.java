/*
 * Shows a title, a message and two buttons from the dialog_custom_base layout. Every public setter
 * packs its value into a Message, with text in obj and colour in arg1, and posts it to mHandler.
 * mHandler writes the value into the matching view on the creating thread's looper. Button taps go
 * to the one OnCustomDialogListener. The views are looked up only in onCreate, which show() or
 * create() runs, so each posted message must be handled after that.
 */
package com.ixdavio.vip.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdavio.vip.R;

/**
 * Description 自定义基类
 */
public class CustomBaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Default theme for the one-argument constructor; because it is static, all instances share
     * it.
     */
    private static int mTheme = R.style.CustomDialog;

    /**
     * Must be set through setCustomOnClickListener before a button can be tapped, as onClick calls
     * it directly.
     */
    private OnCustomDialogListener mListener;

    /**
     * Null until onCreate looks them up; mHandler is the only code that writes to them afterwards.
     */
    private TextView titleTv;
    private TextView contentTv;
    private Button mYesBtn;
    private Button mNoBtn;

    /**
     * Handler codes are grouped by target in the high digit: 0x1 title, 0x2 content, 0x3 positive
     * button and 0x4 negative button, with 0x34 for both buttons. Each code must differ from the
     * rest.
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

    public CustomBaseDialog(Context context) {
        this(context, mTheme);
    }

    public CustomBaseDialog(Context context, int themeResId) {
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
        // Must come before the findViewById calls below, which would otherwise find nothing.
        setContentView(R.layout.dialog_custom_base);

        titleTv = (TextView) findViewById(R.id.dialog_titleId);
        contentTv = (TextView) findViewById(R.id.dialog_contentId);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);

        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the layout ids. Neither branch dismisses the dialog, so closing it is up
        // to the listener.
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
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only a String argument
     * reaches the custom title view. Like every setter here, it only posts a message; the text
     * shows once mHandler handles it.
     */
    public void setTitle(String title) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE;
        msg.obj = title;
        mHandler.sendMessage(msg);
    }

    /**
     * arg1 is handed to TextView.setTextColor(int), so pass a resolved ARGB colour such as
     * 0xFF333333, not a colour resource id.
     */
    public void setTitleColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_TITLE_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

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

    public void setYesNoColor(int colorId) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_YES_NO_COLOR;
        msg.arg1 = colorId;
        mHandler.sendMessage(msg);
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that builds the dialog.
     * Setters called on that thread just before show() are handled after show() has run onCreate,
     * so the views exist. A message handled before onCreate would meet null views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes with no case here are ignored.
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
