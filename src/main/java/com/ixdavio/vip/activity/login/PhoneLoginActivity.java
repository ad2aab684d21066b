/*
 * Signs a user in with a phone number and an SMS code. The two form buttons go through onClick,
 * which checks the number, and then getSms or login posts a form. One shared listener tells the
 * two replies apart by the request code SMS_INFO or LOGIN_INFO. A sent code starts a 60-second
 * countdown on the code button. A successful login stores the session on the application object,
 * closes the older main and login screens and opens a new main screen. Two text watchers keep the
 * login button enabled only while both fields hold text and the code is six characters long.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.LoginEntity;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.CountDownTimerUtils;
import com.ixdavio.vip.utils.NetWorkUsefulUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class PhoneLoginActivity extends BaseActivity {
    /**
     * Tag for the log lines that print each raw server reply.
     */
    private final String INFO="===登陆===";
    @BindView(R.id.phoneLogin_identifyEt)
    EditText identifyEt;
    @BindView(R.id.phoneLogin_phoneEt)
    EditText phoneEt;
    @BindView(R.id.phoneLogin_identifyBtn)
    Button identifyBtn;
    @BindView(R.id.phoneLogin_loginBtn)
    Button loginBtn;
    /**
     * Request codes passed to requestData and handed back as what, so the shared listener knows
     * which request a reply belongs to; the two values must stay distinct.
     */
    private final static int SMS_INFO=1;
    private final static int LOGIN_INFO=2;
    /**
     * Serves both requests: onStart opens the login dialog, onSucceed parses the JSON body by
     * request code, and onFinish closes whichever dialog is open.
     */
    private SimpleHttpListener<String> httpListener=new SimpleHttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what){
                case SMS_INFO:
                    // The SMS progress dialog opened in getSms is closed first; onFinish closes it
                    // as well when the HTTP call fails.
                    dismissProgressDia();
                    if (response.isSucceed()){
                        Log.i(INFO, "=0=" + response.get());
                        BaseCommonEntity baseCommonEntity= JSON.parseObject(response.get(),BaseCommonEntity.class);
                        // The server's description is shown whether or not the send succeeded, so
                        // a refusal reaches the user the same way as a success.
                        ToastCommonUtils.showCommonToast(PhoneLoginActivity.this, baseCommonEntity.getStatus().getError_desc());
                        if (baseCommonEntity.getStatus().getSucceed()==1) {
                            // Counts down 60000 ms in 1000 ms ticks, that is 60 ticks, driving the
                            // code button and code field; it starts only when status succeed is 1.
                            CountDownTimerUtils countUtils = new CountDownTimerUtils(60000, 1000, identifyBtn, identifyEt);
                            countUtils.start();
                        }
                    }
                    break;
                case LOGIN_INFO:
                    // When the HTTP call itself did not succeed nothing is parsed or shown here;
                    // onFinish still closes the dialog.
                    if (response.isSucceed()){
                        Log.i(INFO, "=1=" + response.get());
                        LoginEntity loginEntity=JSON.parseObject(response.get(),LoginEntity.class);
                        // Status 1 means signed in, 2 means the phone still needs binding to a
                        // shop owner, and 0 means refused with a message; any other value does
                        // nothing beyond the dialog closing in onFinish.
                        if (loginEntity.getStatus().getSucceed()==1){
                            // The earlier main and login screens are closed first, so that of them
                            // only the MainActivity started below remains.
                            AppManager.getInstance().killActivity(MainActivity.class);
                            AppManager.getInstance().killActivity(LoginActivity.class);
                            dismissProgressDia();
                            LoginEntity.DataBean.SessionBean sessionBean=loginEntity.getData().getSession();
                            // The session's uid, sid and phone are kept on the application object,
                            // and the logged-in flag is set after them.
                            TBBVipApp.getApp().setUid(sessionBean.getUid());
                            TBBVipApp.getApp().setSid(sessionBean.getSid());
                            TBBVipApp.getApp().setPhone(sessionBean.getPhone());
                            TBBVipApp.getApp().setLogined(true);
                            startActivity(new Intent(PhoneLoginActivity.this,MainActivity.class));
                            finish();
                        }else if (loginEntity.getStatus().getSucceed()==2){
                            // This screen stays open beneath the bind screen, and the phone passed
                            // is the untrimmed field text.
                            Intent bindIntent=new Intent(PhoneLoginActivity.this,BindShopOwnerActivity.class);
                            bindIntent.putExtra("phone","" + phoneEt.getText().toString());
                            startActivity(bindIntent);

                        }else if (loginEntity.getStatus().getSucceed()==0){
                            dismissProgressDia();
                            ToastCommonUtils.showCommonToast(PhoneLoginActivity.this,""+loginEntity.getStatus().getError_desc());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onStart(int what) {
            // The SMS request opens its own non-cancellable dialog in getSms, so only the login
            // request opens one here.
            if (what==LOGIN_INFO){
            showUnTouchOutsideProgress("正在登录");}
        }

        @Override
        public void onFinish(int what) {
            // Whatever the answer, or none, the dialog of either request closes.
            dismissProgressDia();
        }
    };
    @OnClick({R.id.phoneLogin_identifyBtn, R.id.phoneLogin_loginBtn, R.id.titleBar_leftId})
    void onClick(View view){
        switch (view.getId()){
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.phoneLogin_loginBtn:
                String phone=phoneEt.getText().toString().trim();
                String identify=identifyEt.getText().toString().trim();
                // isExactlyTel decides whether the number is acceptable; if it is not, no request
                // is sent.
                if (StringUtils.isExactlyTel(phone,this)){
                    // An empty code stops the login with a prompt; the code's length is not
                    // checked here, only by the watchers that enable the button.
                    if (StringUtils.isEmpty(identify)){
                        ToastCommonUtils.showCommonToast(this,"请输入验证码");
                        return;
                    }
                login(phone,identify);
                }
                break;
            case R.id.phoneLogin_identifyBtn:
                String phoneNum = phoneEt.getText().toString().trim();
                if (StringUtils.isExactlyTel(phoneNum,this)){
                    getSms(phoneNum);
                }
                break;
        }
    }

    private void login(String phone, String code) {
        // Without an active network only a toast appears, and no request or dialog is started.
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {
            ToastCommonUtils.showCommonToast(this, "" + getResources().getString(R.string.netNotUseful));
        } else {
            String url="https://m.shop.example/apps/index.php?url=user/signin_vip";
            StringRequest request=new StringRequest(url,RequestMethod.POST);
            request.add("phone",phone);
            request.add("code",code);
            // The form sends phone, code and act=login as POST fields.
            request.add("act","login");
            requestData(LOGIN_INFO,request,httpListener);
        }
    }




    private void  getSms(String phone){
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {
            ToastCommonUtils.showCommonToast(this, "" + getResources().getString(R.string.netNotUseful));
        }else {
            // Opened before the request is queued; onSucceed and onFinish both close it.
            showUnCancelProgress("发送中...");
            String url="https://m.shop.example/apps/index.php?url=sms";

            StringRequest request=new StringRequest(url,RequestMethod.POST);
            request.add("phone",phone);
            // type=login asks the server for a code meant for signing in.
            request.add("type", "login");

            requestData(SMS_INFO,request,httpListener);

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        setTitle("手机登录");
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
        // Both watchers apply the same rule. For example, with a phone entered, a code of 12345
        // leaves the button disabled and 123456 enables it.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone text is trimmed here, so a field holding only spaces counts as empty.
                String phone = phoneEt.getText().toString().trim();
                String identify = identifyEt.getText().toString().trim();

                if (!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(identify)){
                    if (identify.length()==6) {
                        loginBtn.setEnabled(true);
                    }else {
                        loginBtn.setEnabled(false);
                    }
                }else {
                    loginBtn.setEnabled(false);
                }
            }
        });
        identifyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guarded against unbound views; this watcher compares the untrimmed texts, so
                // spaces count toward the six characters.
                if(null != phoneEt && null != identifyEt) {
                    String phone = phoneEt.getText().toString();
                    String identify = identifyEt.getText().toString();

                    if (!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(identify)){
                        if (identify.length()==6) {
                            loginBtn.setEnabled(true);
                        }else {
                            loginBtn.setEnabled(false);
                        }
                    }else {
                        loginBtn.setEnabled(false);
                    }
                }
            }
        });

    }
}
