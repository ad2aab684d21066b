/*
 * Lets the user type a shop invitation code, looks it up on the server and, if it is found, hands
 * the shop's details to BindConfirmActivity. initView enables the confirm button only while the
 * trimmed code is 6 to 8 characters long. confirmBind posts the code and maps the response's user
 * id, mobile phone, shop name and shop id into intent extras. The isChange flag from the incoming
 * intent picks the edit endpoint instead of the sign-in one. A rules panel under the form is
 * opened and closed by showRuleDetail.
 */
package com.ixdavio.vip.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 绑定店主
 */
public class BindShopOwnerActivity extends BaseActivity {


    @BindView(R.id.bindShop_codeEt)
    EditText codeEt;
    @BindView(R.id.bindShop_btn)
    Button btn;
    @BindView(R.id.bindShop_ruleImg)
    ImageView ruleImg;
    @BindView(R.id.bindShop_ruleDetailLinear)
    View ruleDetailLinear;

    @OnClick({R.id.bindShop_btn, R.id.titleBar_leftId, R.id.bindShop_ruleLinear})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_leftId://点击返回
                finish();
                break;

            case R.id.bindShop_btn://确定
                confirmBind();
                break;

            case R.id.bindShop_ruleLinear://绑定规则
                showRuleDetail();
                break;
        }
    }

    /**
     * Both come from the launching intent and are passed on unchanged to BindConfirmActivity;
     * phone is not sent in the lookup request itself.
     */
    private String phone;
    private boolean isChange;

    private void confirmBind() {
        showUnCancelProgress("发送中...");
        String url = "https://m.mall.example/apps/index.php?url=user/signin_vip";
        String act = "select_shop_by_code";
        // isChange swaps both the endpoint and the act, matching the same switch
        // BindConfirmActivity makes when it sends the binding.
        if (isChange) {
            url = "https://m.mall.example/apps/index.php?url=user/info_vip";
            act = "edit_shop_by_code";
        }

        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("act", act);
        // Sends the code trimmed, as the enable check in initView reads it.
        request.add("shop_code", codeEt.getText().toString().trim());//邀请码
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                dismissProgressDia();
                Log.i("===绑定店铺===", "邀请码："+ response.get());
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // Only a succeeded value of 1 opens the confirm screen; this screen stays open
                // underneath it.
                if (entity.getStatus().getSucceed() == 1) {
                    String user_id = entity.getData().getUser_id();
                    String shopPhone = entity.getData().getMobile_phone();
                    String shopName = entity.getData().getShop_name();
                    String shop_id = entity.getData().getShop_id();
                    Intent intent = new Intent(BindShopOwnerActivity.this, BindConfirmActivity.class);
                    // The code is trimmed again here so the confirm screen shows the same text
                    // that was sent.
                    intent.putExtra("code", codeEt.getText().toString().trim());
                    intent.putExtra("phone",phone);
                    intent.putExtra("shopPhone",shopPhone);
                    intent.putExtra("user_id",user_id);
                    // Concatenating with an empty string turns a null field into the text "null",
                    // so these two extras are never null.
                    intent.putExtra("shopName", ""+shopName);
                    intent.putExtra("shop_id", ""+ shop_id);
                    intent.putExtra("isChange",isChange);
                    startActivity(intent);
                } else {
                    ToastCommonUtils.showCommonToast(BindShopOwnerActivity.this, entity.getStatus().getError_desc());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // The progress dialog opened at the start of confirmBind is dismissed here as
                // well, since onSucceed does not run on failure and the dialog would otherwise
                // stay on screen.
                super.onFailed(what, response);
                dismissProgressDia();
            }
        });
    }


    /**
     * False at start, so the first tap on the rules row opens the panel and each later tap flips
     * it back.
     */
    private boolean isShowDetailRule;

    private void showRuleDetail() {
        // Each call flips the flag and then shows or hides the panel with a matching up or down
        // arrow, e.g. tap one shows it with the up arrow, tap two hides it with the down arrow.
        isShowDetailRule = !isShowDetailRule;
        if (isShowDetailRule) {
            ruleDetailLinear.setVisibility(View.VISIBLE);
            ruleImg.setImageResource(R.mipmap.jiantou_up);
        } else {
            ruleDetailLinear.setVisibility(View.GONE);
            ruleImg.setImageResource(R.mipmap.jiantou_down);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shop_owner);
        setTitle("输入邀请码");

        //获取参数
        phone = getIntent().getStringExtra("phone");
        isChange  = getIntent().getBooleanExtra("isChange", false);
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initView() {
        // Until the text first changes, the button keeps whatever enabled state the layout gives
        // it.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked after trim, so six digits with spaces around them enable the
                // button, while a 5- or 9-character code disables it.
                String str = codeEt.getText().toString().trim();
                if (str.length() == 6 || str.length() == 7 || str.length() == 8)
                    btn.setEnabled(true);
                else
                    btn.setEnabled(false);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
