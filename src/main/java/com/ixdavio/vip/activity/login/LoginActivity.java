/*
 * Entry screen offering WeChat or phone-number login. WeChat login shows a progress dialog and
 * first checks that WeChat is installed, dismissing the dialog if it is not. The dialog is also
 * dismissed when the activity is destroyed. Phone login opens PhoneLoginActivity.
 */
package com.ixdavio.vip.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.ixdavio.vip.wxapi.WXEntryActivity;

/**
 * 登录页,微信登录/手机号登录
 */
public class LoginActivity extends BaseActivity {


    @OnClick({R.id.login_weChatLinear, R.id.login_phoneLinear, R.id.login_cancelView})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_cancelView://点击返回
                finish();
                break;

            case R.id.login_weChatLinear://微信登录
                weChatLogin();
                break;

            case R.id.login_phoneLinear://手机号登录
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
        }

    }

    @BindView(R.id.login_versionTv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showTitleBar(false);
        // Resets the app's alias-succeeded flag each time the login screen is created.
        TBBVipApp.getApp().setAliasSucceed(false);
    }

    @Override
    protected void onDestroy() {
        // weChatLogin leaves its dialog showing after calling WXEntryActivity.loginWeixin, so it
        // is dismissed here to keep it from outliving the activity.
        dismissProgressDia();
        super.onDestroy();
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // The dialog is shown before the install check, so the early return below has to dismiss
        // it.
        showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
        //判断是否安装微信
        if (!TBBVipApp.getApp().getWxapi().isWXAppInstalled()) {
            dismissProgressDia();
            ToastCommonUtils.showCommonToast(this, "您手机尚未安装微信，请安装后再登录");
            return;
        }
        WXEntryActivity.loginWeixin(this);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        versionTv.setText("V1.0.4");
    }
}
