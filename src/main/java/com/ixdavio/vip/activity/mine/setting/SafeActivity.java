/*
 * Shows the account-and-security screen for the signed-in user. initData sends a GET with the app
 * token and fills the phone label and the password label, and keeps the returned nickname for the
 * rebind screen. The click handler goes back, opens PasswordActivity with flag 1 plus the nickname
 * or with flag 2, or asks for confirmation before calling quit. quit posts a logout and, on
 * success, clears the logged-in state, closes activities through AppManager and opens
 * LoginActivity. WXBIND events are answered by reading the app-wide isChange value, showing a
 * toast and resetting it.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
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
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.customviews.dialog.CustomBaseDialog;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.eventBus.BindEventBus;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SafeActivity extends BaseActivity {

    @BindView(R.id.safe_phoneTv)
    TextView phoneTv;

    @BindView(R.id.safe_pwdTv)
    TextView pwdTv;

    /**
     * Stays null until the safe_vip response carries a non-empty nickname, so a rebind tap made
     * before that response arrives sends a null "nickname" extra.
     */
    private String nickname;

    @OnClick({R.id.titleBar_leftId, R.id.safe_weixinLinearId, R.id.safe_passwordLinearId, R.id.safe_quitTvId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.safe_weixinLinearId:
                // Both this entry and the password entry open PasswordActivity, so the "flag"
                // extra (1 here, 2 below) is the only thing that tells the two apart.
                Intent rebindIntent = new Intent(this, PasswordActivity.class);
                rebindIntent.putExtra("flag", 1);
                rebindIntent.putExtra("nickname", nickname);
                startActivity(rebindIntent);
                break;
            case R.id.safe_passwordLinearId:
                Intent passwordIntent = new Intent(this, PasswordActivity.class);
                passwordIntent.putExtra("flag", 2);
                startActivity(passwordIntent);
                break;
            case R.id.safe_quitTvId:
                final CustomBaseDialog dialog = new CustomBaseDialog(this);
                dialog.setContent("确定退出登录吗?");
                dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
                        // quit only queues the request, so the dialog is dismissed right away
                        // whatever the logout result turns out to be.
                        quit();
                        dialog.dismiss();
                    }

                    @Override
                    public void setNoOnclick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        this.setTitle("账户与安全");
    }

    @Override
    protected Activity getMyContext() {
        return SafeActivity.this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String url = "https://m.shop-service.example/apps/index.php?url=user/safe_vip";
        StringRequest request = new StringRequest(url, RequestMethod.GET);
        // The server works out which account this is from the token header, so the request carries
        // no user id.
        request.addHeader("token", TBBVipApp.getApp().getToken());
        requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===账户与安全===", response.get());
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // The labels are filled only when succeed is 1 and data is present; in any other
                // case they keep whatever the layout set.
                if (entity.getStatus().getSucceed() == 1 && entity.getData() != null) {
                    if (!StringUtils.isEmpty(entity.getData().getNickname())) {
                        nickname = entity.getData().getNickname();
                    }

                    if (!StringUtils.isEmpty(entity.getData().getMobile_phone())) {
                        phoneTv.setText("" + entity.getData().getMobile_phone());
                    }
                    // A password value of 0 shows "set payment password", and any other value (for
                    // example 1) shows "change password".
                    if (entity.getData().getPassword() == 0) {
                        pwdTv.setText("设置支付密码");
                    } else {
                        pwdTv.setText("修改密码");
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(CustomEvent<EventMessageEntity> event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case EventCode.WXBIND:
                EventMessageEntity entity = event.getData();
                // An isChange of 2 gives the success toast and -1 shows the event's desc as the
                // message. Any other value shows nothing, and in every case the value is reset to
                // 0 after a WXBIND event.
                if (TBBVipApp.getApp().getIsChange() == 2) {
                    ToastCommonUtils.showCommonToast(this, "换绑成功");
                } else if (TBBVipApp.getApp().getIsChange() == -1) {
                    ToastCommonUtils.showCommonToast(this, entity.getDesc());
                }
                TBBVipApp.getApp().setIsChange(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void quit() {
        // The logout request sends act=logout and app_type=1 and reuses the same token header as
        // the data request.
        StringRequest stringRequest = new StringRequest("https://m.shop-service.example/apps/index.php?url=user/signin_vip", RequestMethod.POST);
        stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
        stringRequest.add("act", "logout");
        stringRequest.add("app_type", "1");
        requestData(stringRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===账户与安全====", "===" + response.get());
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                if (entity.getStatus().getSucceed() == 1) {
                    // The logged-in flag is cleared before the activities are closed.
                    // LoginActivity is started after killAllActivity, so it is the screen left
                    // open once the rest are gone.
                    TBBVipApp.getApp().setLogined(false);
                    AppManager.getInstance().killAllActivity();
                    startActivity(new Intent(SafeActivity.this, LoginActivity.class));

                } else {
                    // When the server refuses, its error_desc is shown and the app stays logged
                    // in, with no change to the flags.
                    ToastCommonUtils.showCommonToast(SafeActivity.this, entity.getStatus().getError_desc());
                }
            }
        });
    }
}
