/*
 * Shows a shop's name, description, phone, avatar and code image from the dialog_contact_shop
 * layout, with two buttons and a cancel area. Setters post Messages to mHandler, which runs on the
 * creating thread's looper and either writes text into the views or starts a Glide load for image
 * urls. Taps on the three clickable views go to one OnCustomDialogListener. The views exist only
 * after onCreate, so messages must be handled after show() or create() has run it.
 */
package com.ixdavio.vip.customviews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.utils.StringUtils;

/**
 * Description：联系商家
 */
public class CustomContactShopDialog extends Dialog implements View.OnClickListener {

    private static int mTheme = R.style.CustomDialog;

    /**
     * Must be set before any of the three clickable views can be tapped, because onClick calls it
     * directly.
     */
    private OnCustomDialogListener mListener;

    private ImageView headImg;
    private ImageView erweimaImg;
    private TextView shopNameTv;
    private TextView shopDescTv;
    private TextView phoneTv;
    private Button mYesBtn;
    private Button mNoBtn;
    private View cancelRelative;


    /**
     * Handler codes, each naming one target view; they only need to be distinct within this class.
     */
    private static final int MSG_SET_SHOP_NAME = 0x10;
    private static final int MSG_SET_SHOP_DESC = 0x11;
    private static final int MSG_SET_SHOP_PHONE = 0x13;
    private static final int MSG_SET_SHOP_HEAD = 0x14;
    private static final int MSG_SET_SHOP_ERWEIMA = 0x15;

    public CustomContactShopDialog(Context context) {
        this(context, mTheme);
    }

    public CustomContactShopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnCustomDialogListener {
        void setYesOnclick();

        void setNoOnclick();

        void setCancelOnclick();
    }

    public void setCustomOnClickListener(OnCustomDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_shop);

        headImg = (ImageView) findViewById(R.id.dialog_contact_headImg);
        erweimaImg = (ImageView) findViewById(R.id.dialog_contact_erweimaImg);
        shopNameTv = (TextView) findViewById(R.id.dialog_contact_shopNameTv);
        shopDescTv = (TextView) findViewById(R.id.dialog_contact_shopDescTv);
        phoneTv = (TextView) findViewById(R.id.dialog_contact_phoneTv);
        mYesBtn = (Button) findViewById(R.id.dialog_positiveBtnId);
        mNoBtn = (Button) findViewById(R.id.dialog_negativeBtnId);
        cancelRelative = findViewById(R.id.dialog_contact_cancelRelative);

        mYesBtn.setOnClickListener(this);
        mNoBtn.setOnClickListener(this);
        // All three clickable views share this dialog's onClick, which dispatches by view id.
        cancelRelative.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // No branch dismisses the dialog; closing it, even from the cancel area, is left to the
        // listener.
        switch (view.getId()) {
            case R.id.dialog_positiveBtnId:
                mListener.setYesOnclick();
                break;
            case R.id.dialog_negativeBtnId:
                mListener.setNoOnclick();
                break;
            case R.id.dialog_contact_cancelRelative:
                mListener.setCancelOnclick();
                break;
        }
    }

    public void setShopName(String name) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_NAME;
        msg.obj = name;
        mHandler.sendMessage(msg);
    }

    public void setShopDesc(String desc) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_DESC;
        msg.obj = desc;
        mHandler.sendMessage(msg);
    }

    public void setShopPhone(String phone) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_PHONE;
        msg.obj = phone;
        mHandler.sendMessage(msg);
    }

    /**
     * Posts the url for mHandler to load; an empty url leaves the current avatar untouched.
     */
    public void setShopHeadUrl(String url) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_HEAD;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    public void setShopErweima(String url) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_SET_SHOP_ERWEIMA;
        msg.obj = url;
        mHandler.sendMessage(msg);
    }

    /**
     * Returns the live code ImageView, which is null until onCreate has run. Its image may still
     * be loading, or absent, if the url message has not been handled yet.
     */
    public ImageView getErweimaView() {
        return erweimaImg;
    }

    /**
     * Bound to the looper of the thread that builds the dialog; setters called there just before
     * show() are handled after onCreate has found the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_SHOP_NAME:
                    shopNameTv.setText((String) msg.obj);
                    break;

                case MSG_SET_SHOP_DESC:
                    shopDescTv.setText((String) msg.obj);
                    break;

                case MSG_SET_SHOP_PHONE:
                    phoneTv.setText((String) msg.obj);
                    break;

                case MSG_SET_SHOP_HEAD:
                    String headUrl = (String) msg.obj;
                    // Glide loads asynchronously into the view and ties the request to the
                    // dialog's context; urls that StringUtils.isEmpty reports as empty skip the
                    // load.
                    if (!StringUtils.isEmpty(headUrl)) {
                        Glide.with(getContext())
                                .load(headUrl)
                                .into(headImg);
                    }
                    break;

                case MSG_SET_SHOP_ERWEIMA:
                    String url = (String) msg.obj;
                    if (!StringUtils.isEmpty(url)) {
                        Glide.with(getContext())
                                .load(url)
                                .into(erweimaImg);
                    }
                    break;
            }
        }
    };
}
