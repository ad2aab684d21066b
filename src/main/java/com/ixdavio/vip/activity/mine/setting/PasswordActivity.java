/*
 * Runs one SMS-verified screen in several modes, chosen by the int extra "flag" (default 1):
 * re-binding WeChat (1), setting a payment password (2, which becomes 3 after the code check
 * passes), and binding a WeChat openid to a phone number (4). onCreate reads the mode and shapes
 * the layout. initView adds TextWatchers that enable the confirm button only when the current
 * mode's inputs are complete, and onClick sends each button press to a request method picked by
 * flag. Every request goes through requestData with one of the request-code constants. The shared
 * httpListener branches on that code to parse the JSON reply, show the server message, and then
 * navigate or switch mode.
 */
package com.ixdavio.vip.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.BindShopOwnerActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.LoginEntity;
import com.ixdavio.vip.utils.CountDownTimerUtils;
import com.ixdavio.vip.utils.NetWorkUsefulUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.ixdavio.vip.wxapi.WXEntryActivity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class PasswordActivity extends BaseActivity {

    /**
     * Request codes passed to requestData and handed back as 'what' to httpListener, so each reply
     * is matched to the call that made it; the five values must stay distinct.
     */
    private final int SMS_PWD = 1;

    private final int SAVE_PWD = 2;

    private final int CHECK_CODE = 3;

    private final int BIND_USER = 4;

    private final int IDENTIFY_CODE = 5;

    //flag==1换绑微信；flag==2设置密码；flag==3 保存密码；flag==4 绑定微信用户
    private int flag;

    private String code;

    /**
     * Used only for the mode 1 greeting, with a generic fallback when the extra is empty.
     */
    private String nickname;

    /**
     * WeChat openid read from the intent in mode 4 and sent by weixinBindUser; it stays null in
     * the other modes.
     */
    private String openid;

    @BindView(R.id.password_confirmTv)
    Button confirmTv;

    @BindView(R.id.password_titleTv)
    TextView titleTv;

    @BindView(R.id.password_contentTv)
    TextView contentTv;

    @BindView(R.id.password_firstLinear)
    LinearLayout firstLinear;

    @BindView(R.id.password_secondLinear)
    LinearLayout secondLinear;

    @BindView(R.id.password_identifyEt)
    EditText identifyEt;

    @BindView(R.id.password_pwd01Et)
    EditText pwd01Et;

    @BindView(R.id.password_pwd02Et)
    EditText pwd02Et;

    @BindView(R.id.password_getIdentifyTv)
    Button getIdentifyTv;

    @BindView(R.id.password_phoneLinear)
    View phoneLinear;

    @BindView(R.id.password_phoneEt)
    EditText phoneEt;

    /**
     * One handler for the SMS button, the confirm button and the title-bar back view. In mode 3
     * the SMS button does nothing, because the code was already verified before flag became 3.
     */
    @OnClick({R.id.password_getIdentifyTv,R.id.password_confirmTv,R.id.titleBar_leftId})
    void onClick(View v){
        switch (v.getId()){
            case R.id.password_getIdentifyTv:
                switch (flag){
                    case 1:
                        getSms();
                        break;
                    case 2:
                        getSms();
                        break;
                    case 4:
                        getSms();
                        break;
                }

                break;

            case R.id.password_confirmTv:
                switch (flag){
                    case 1:
                        weChatLogin();
                        break;

                    case 2:
                        checkIdentify();
                        break;

                    // Mode 3 is reached only through a successful CHECK_CODE reply. The entries
                    // are compared exactly, without trimming, so "abc1" and "abc1 " are rejected
                    // with a toast and nothing is sent.
                    case 3:
                        String pwd01 = pwd01Et.getText().toString();
                        String pwd02 = pwd02Et.getText().toString();
                        if(!pwd01.equals(pwd02)){
                            ToastCommonUtils.showCommonToast(this, "密码不一致");
                            return;
                        }
                        commitPassword(pwd01);
                        break;
                    case 4:
                        weixinBindUser();
                        break;
                }

                break;

            case R.id.titleBar_leftId:
                finish();
                break;
        }
    }

    /**
     * Unlike the other confirm requests, this carries no token header. The phone comes from
     * phoneEt rather than the stored account phone, and the reply is parsed as a LoginEntity in
     * the BIND_USER branch.
     */
    private void weixinBindUser(){
        StringRequest request =new StringRequest("https://m.shop.example/apps/index.php?url=user/weixin_signin", RequestMethod.POST);
        request.add("act","wx_binding");
        request.add("openid",openid);
        request.add("phone",phoneEt.getText().toString());
        request.add("code",identifyEt.getText().toString());
        request.add("type","login");

        Log.e("WXBind",">>>openid:"+openid);

        requestData(BIND_USER, request, httpListener);
    }

    /**
     * First step of mode 2: verifies the trimmed SMS code for the stored account phone under the
     * session token. The password itself is not sent here; a success reply switches the screen to
     * mode 3.
     */
    private void checkIdentify(){
        StringRequest request =new StringRequest("https://m.shop.example/apps/index.php?url=user/safe_vip", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act","edit_password_check_phone");
        request.add("phone", TBBVipApp.getApp().getPhone());
        request.add("code",identifyEt.getText().toString().trim());

        requestData(CHECK_CODE, request, httpListener);
    }

    /**
     * Second step: sends only the token and the new password, with no phone or code. SAVE_PWD
     * closes the screen on success and otherwise shows the server message.
     */
    private void commitPassword(String password){
        StringRequest request =new StringRequest("https://m.shop.example/apps/index.php?url=user/safe_vip", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act","edit_password");
        request.add("password", password);

        requestData(SAVE_PWD, request, httpListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // When the extra is absent, mode 1 is used; onCreate has no case for 3, so that mode keeps
        // the default layout.
        flag=getIntent().getIntExtra("flag",1);
        switch (flag){
            case 1:
                nickname =getIntent().getStringExtra("nickname");
                // Fallback name so the greeting never shows "null".
                if(StringUtils.isEmpty(nickname))nickname ="用户";
                titleTv.setText("亲爱的"+ nickname +"：");
                setTitle("换绑微信");
                contentTv.setText("请输入您绑定的手机 "+ StringUtils.phoneFormat(TBBVipApp.getApp().getPhone())+" 收到的验证码");
                break;

            case 2:
                setTitle("设置支付密码");
                titleTv.setVisibility(View.GONE);
                contentTv.setText("手机号码："+ StringUtils.phoneFormat(TBBVipApp.getApp().getPhone()));
                break;

            // Mode 4 shows the phone row and the code row together, hides the password row, and
            // relabels the confirm button.
            case 4:
                openid=getIntent().getStringExtra("openid");
                setTitle("绑定用户");
                firstLinear.setVisibility(View.VISIBLE);
                secondLinear.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
                phoneLinear.setVisibility(View.VISIBLE);
                contentTv.setText("请输入您要绑定的手机号：");
                confirmTv.setText("绑定用户");
                break;
        }
    }

    @Override
    protected Activity getMyContext() {
        return this;
    }

    @Override
    protected void initData() {

    }

    /**
     * Mode 1 confirm: checks the typed SMS code against the stored account phone. On success the
     * IDENTIFY_CODE branch saves the code and starts WeChat authorisation.
     */
    private void weChatLogin(){
        Log.i("===登录===","=phone="+ TBBVipApp.getApp().getPhone());
        StringRequest request =new StringRequest("https://m.shop.example/apps/index.php?url=user/safe_vip", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("act","check_code_wx");
        request.add("phone", TBBVipApp.getApp().getPhone());
        request.add("code",identifyEt.getText().toString());

        requestData(IDENTIFY_CODE, request, httpListener);
    }

    /**
     * The SMS type depends on the mode. Modes 1 and 2 send to the stored account phone and mode 4
     * to whatever is typed in phoneEt. With no active network it only shows a toast and sends
     * nothing. onClick calls this only for modes 1, 2 and 4, so the empty default type is not sent
     * from there.
     */
    private void getSms(){
        if (!NetWorkUsefulUtils.getActiveNetwork(this)) {
            ToastCommonUtils.showCommonToast(this, "" + getResources().getString(R.string.netNotUseful));
        }else {
            String type="";
            String phone= TBBVipApp.getApp().getPhone();
            switch (flag){
                case 1:
                    type="relevance_wx";
                    break;

                case 2:
                    type="edit_psw";
                    break;
                case 4:
                    type="binding_wx";
                    phone=phoneEt.getText().toString();
                    break;
                default:
                    break;
            }

            StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=sms", RequestMethod.POST);
            request.add("phone", phone);
            request.add("type", type);

            requestData(SMS_PWD, request, httpListener);
        }
    }

    @Override
    protected void initView() {
        // Only the confirm label changes here; mode 2 starts as "next step", and the CHECK_CODE
        // reply relabels the button again when it moves to mode 3.
        switch (flag){
            case 2:
                confirmTv.setText("下一步");
                break;

            case 3:
                confirmTv.setText("保存密码");
                break;
        }

        // Mode 4 needs both the phone and a 6-character code, so this watcher and the identifyEt
        // watcher each re-check both fields. For example, with the phone filled and the code
        // "12345", confirm stays disabled until the sixth character is typed.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flag==4){
                    String code=identifyEt.getText().toString().trim();
                    String phone=phoneEt.getText().toString().trim();
                    if (!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(code)&&code.length()==6) {
                        confirmTv.setEnabled(true);
                    }else {
                        confirmTv.setEnabled(false);
                    }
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
                // The view binding's unbind sets this field to null, so a late text event returns
                // early instead of dereferencing it.
                if(identifyEt==null)return;
                // Modes 1 and 2 need only the code. Length is counted after trimming, so "123456 "
                // passes while "12345" does not; the characters are not checked to be digits.
                if(flag==1||flag==2){
                    String code=identifyEt.getText().toString().trim();
                    if(!StringUtils.isEmpty(code)&&code.length()==6){
                        confirmTv.setEnabled(true);
                    }else {
                        confirmTv.setEnabled(false);
                    }
                }else if (flag==4){
                    String code=identifyEt.getText().toString().trim();
                    String phone=phoneEt.getText().toString().trim();
                    if (!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(code)&&code.length()==6) {
                        confirmTv.setEnabled(true);
                    }else {
                        confirmTv.setEnabled(false);
                    }
                }
            }
        });

        // In mode 3 this watcher and the pwd02Et watcher enable confirm once both fields are
        // non-empty. Whether the two entries match is checked only on click.
        pwd01Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(flag==3){
                    String pwd01=pwd01Et.getText().toString();
                    String pwd02=pwd02Et.getText().toString();
                    if(!StringUtils.isEmpty(pwd01)&&!StringUtils.isEmpty(pwd02)){
                        confirmTv.setEnabled(true);
                    }else {
                        confirmTv.setEnabled(false);
                    }
                }
            }
        });

        pwd02Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(flag==3){
                    String pwd01=pwd01Et.getText().toString();
                    String pwd02=pwd02Et.getText().toString();
                    if(!StringUtils.isEmpty(pwd01)&&!StringUtils.isEmpty(pwd02)){
                        confirmTv.setEnabled(true);
                    }else {
                        confirmTv.setEnabled(false);
                    }
                }
            }
        });
    }


    /**
     * Single listener for every request on this screen; 'what' carries the request code given to
     * requestData.
     */
    private SimpleHttpListener<String> httpListener=new SimpleHttpListener<String>() {

        @Override
        public void onStart(int what) {
            // Only the SMS and code-check requests show the blocking progress dialog; onSucceed
            // dismisses it when the response succeeds.
            if(what==SMS_PWD){
                showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
            }
            if(what==CHECK_CODE){
                showUnTouchOutsideProgress(getResources().getString(R.string.loading_msg));
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i("===密码===","=短信="+response.get());

            // Only a succeeded HTTP response is handled; the progress dialog is dismissed before
            // branching on the request code.
            if(response.isSucceed()){
                dismissProgressDia();
                BaseCommonEntity entity=null;
                // BIND_USER replies are read as LoginEntity, so the common BaseCommonEntity parse
                // is skipped for them. IDENTIFY_CODE parses into its own local variable.
                if (what!=BIND_USER){
                    entity= JSON.parseObject(response.get(), BaseCommonEntity.class);
                }
                switch (what){
                    case SMS_PWD:
                        // The server message is shown whether or not the SMS was sent.
                        ToastCommonUtils.showCommonToast(PasswordActivity.this, entity.getStatus().getError_desc());
                        // On success, a countdown of 60*1000L = 60000 ms ticking every 1000 ms is
                        // started with the SMS button and the code field.
                        if(entity.getStatus().getSucceed()==1){
                            CountDownTimerUtils countUtils =new CountDownTimerUtils(60*1000L,1000L,getIdentifyTv,identifyEt);
                            countUtils.start();
                        }
                        break;

                    case SAVE_PWD:
                        if(entity.getStatus().getSucceed()==1){
                            PasswordActivity.this.finish();
                        }else {
                            ToastCommonUtils.showCommonToast(PasswordActivity.this, entity.getStatus().getError_desc());
                        }
                        break;

                    case CHECK_CODE:
                        // Switches to mode 3 in place: hides the code row, shows the password
                        // rows, and relabels the button. Confirm is disabled until the password
                        // watchers see both fields filled.
                        if(entity.getStatus().getSucceed()==1){
                            flag=3;
                            confirmTv.setEnabled(false);
                            firstLinear.setVisibility(View.GONE);
                            secondLinear.setVisibility(View.VISIBLE);
                            confirmTv.setText("保存密码");
                        }else {
                            ToastCommonUtils.showCommonToast(PasswordActivity.this, entity.getStatus().getError_desc());
                        }
                        break;

                    case BIND_USER:
                        LoginEntity loginEntity =JSON.parseObject(response.get(), LoginEntity.class);
                        Log.e("WXBind",">>>BIND_USER:"+loginEntity.getStatus().getSucceed()+" desc:"+loginEntity.getStatus().getError_desc());
                        // A result of 1 stores the session uid, sid and phone, marks the app
                        // logged in, opens MainActivity and closes this screen. A result of 2
                        // passes the typed phone to BindShopOwnerActivity. Any other value only
                        // shows the server message.
                        if(loginEntity.getStatus().getSucceed()== 1){//微信用户绑定成功并登录
                            LoginEntity.DataBean.SessionBean sessionBean =loginEntity.getData().getSession();
                            TBBVipApp.getApp().setUid(sessionBean.getUid());
                            TBBVipApp.getApp().setSid(sessionBean.getSid());
                            TBBVipApp.getApp().setPhone(sessionBean.getPhone());
                            TBBVipApp.getApp().setLogined(true);
                            startActivity(new Intent(PasswordActivity.this,MainActivity.class));
                            finish();
                        }else if(loginEntity.getStatus().getSucceed()==2){//去绑定店主
                            Intent intent =new Intent(PasswordActivity.this,BindShopOwnerActivity.class);
                            intent.putExtra("phone",""+phoneEt.getText().toString());
                            startActivity(intent);
                            finish();
                        }else {
                            ToastCommonUtils.showCommonToast(PasswordActivity.this, ""+loginEntity.getStatus().getError_desc());
                        }

                        break;

                    case IDENTIFY_CODE:
                        BaseCommonEntity codeEntity =JSON.parseObject(response.get(), BaseCommonEntity.class);
                        if(codeEntity.getStatus().getSucceed()==1){
                            // WeChat must be installed before authorisation. Otherwise the screen
                            // stays open with the verified code still entered.
                            if (!TBBVipApp.getApp().getWxapi().isWXAppInstalled()) {
                                ToastCommonUtils.showCommonToast(PasswordActivity.this, "您手机尚未安装微信，请安装后再登录");
                                return;
                            }
                            // The change marker and the verified code are stored on the app object
                            // before loginWeixin runs, because this activity finishes right after
                            // and its fields go with it.
                            TBBVipApp.getApp().setIsChange(1);
                            TBBVipApp.getApp().setBindCode(identifyEt.getText().toString());
                            WXEntryActivity.loginWeixin(PasswordActivity.this);
                            PasswordActivity.this.finish();
                        }else {
                            ToastCommonUtils.showCommonToast(PasswordActivity.this, ""+codeEntity.getStatus().getError_desc());
                        }
                        break;
                }
            }
        }
    };
}
