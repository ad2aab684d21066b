/*
 * Shows the shop an invitation code resolved to and, on confirmation, posts the binding and turns
 * the returned session into the app's logged-in state. onCreate copies the intent extras into
 * fields, initView fills the three labels from them, and bindShop sends phone, shop id and user id
 * to the sign-in endpoint, or to the profile endpoint when isChange is set. On a succeeded status
 * of 1 it asks AppManager to close the earlier login screens, stores uid, sid and phone on the app
 * object and finishes; any other status shows the server's error text.
 */
package com.ixdavio.vip.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.LoginEntity;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 确认绑定店铺
 */
public class BindConfirmActivity extends BaseActivity {

    @BindView(R.id.bindConfirm_codeTv)
    TextView codeTv;
    @BindView(R.id.bindConfirm_phoneTv)
    TextView phoneTv;
    @BindView(R.id.bindConfirm_nameTv)
    TextView nameTv;

    @OnClick({R.id.bindConfirm_btn, R.id.titleBar_leftId})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_leftId://点击返回
                finish();
                break;

            case R.id.bindConfirm_btn://确认绑定
                bindShop();
                break;
        }
    }

    /**
     * All of these are filled once from intent extras in onCreate; shopName, shopPhone and code
     * are only displayed, while phone, user_id, shop_id and isChange go into the request.
     */
    private String shopName;
    private String shopPhone;
    private String user_id;
    private String code;
    private String phone;
    private String shop_id;
    private boolean isChange;


    private void bindShop() {
        showUnCancelProgress("绑定中...");
        String url = "https://m.mall.example/apps/index.php?url=user/signin_vip";
        String act = "binding_shop";
        // When isChange is true both the endpoint and the act switch to the edit variant;
        // otherwise the first-time binding pair is used.
        if (isChange) {
            url = "https://m.mall.example/apps/index.php?url=user/info_vip";
            act = "edit_shop";
        }

        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("act", act);
        request.add("phone", phone);//手机号码
        request.add("store_uid", user_id);
        request.add("shop_id", shop_id);
        // user_id is sent twice, as store_uid and as p_user_id.
        request.add("p_user_id",  user_id);

        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===绑定店铺===", "确认");
                dismissProgressDia();
                LoginEntity entity = JSON.parseObject(response.get(), LoginEntity.class);
                // Only a succeeded value of exactly 1 counts as success; the progress dialog has
                // already been dismissed for both branches.
                if (entity.getStatus().getSucceed() == 1) {
                    AppManager.getInstance().killActivity(LoginActivity.class);
                    AppManager.getInstance().killActivity(PhoneLoginActivity.class);
                    AppManager.getInstance().killActivity(BindShopOwnerActivity.class);
                    // The uid, sid and phone are saved and logined is set to true before finish,
                    // so the app object holds a complete session by the time this screen closes.
                    LoginEntity.DataBean.SessionBean session = entity.getData().getSession();
                    TBBVipApp.getApp().setUid(session.getUid());
                    TBBVipApp.getApp().setSid(session.getSid());
                    TBBVipApp.getApp().setPhone(session.getPhone());
                    TBBVipApp.getApp().setLogined(true);
                    finish();
                } else {
                    ToastCommonUtils.showCommonToast(BindConfirmActivity.this, entity.getStatus().getError_desc());
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_confirm);
        setTitle("邀请店主信息");

        //获取参数
        phone = getIntent().getStringExtra("phone");
        shopPhone = getIntent().getStringExtra("shopPhone");
        user_id = getIntent().getStringExtra("user_id");
        code = getIntent().getStringExtra("code");
        shopName = getIntent().getStringExtra("shopName");
        shop_id = getIntent().getStringExtra("shop_id");
        isChange  = getIntent().getBooleanExtra("isChange", false);

    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initView() {
        // Each label is set only when its extra is non-empty, so a missing value leaves the
        // layout's own text; the phone is passed through StringUtils.phoneFormat before display.
        if (!StringUtils.isEmpty(code)) {
            codeTv.setText(code);
        }
        if (!StringUtils.isEmpty(shopPhone)) {
            phoneTv.setText("手机号码：" + StringUtils.phoneFormat(shopPhone));
        }
        if (!StringUtils.isEmpty(shopName)) {
            nameTv.setText("店铺名称："+ shopName);
        }

    }

    @Override
    protected void initData() {

    }
}
