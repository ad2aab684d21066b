/*
 * Shows the settings menu. onCreate reads the "wx_nick_name" extra, and initView shows a fixed
 * version label, the current cache size and that nickname when it is non-empty. The clicks open
 * the profile, SafeActivity, the rebind screen or the about screen, clear the cache, ask Bugly's
 * Beta module for an upgrade check, or confirm a logout. A WXBIND event with isChange 2 replaces
 * the stored and shown nickname with the event's desc, so a later rebind tap sends the new name.
 * Unlike SafeActivity, a successful logout here also clears the alias flag and finishes only this
 * activity.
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
import com.ixdavio.vip.activity.mine.MineMessageActivity;
import com.ixdavio.vip.customviews.dialog.CustomBaseDialog;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.eventBus.BindEventBus;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.DataCleanUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.tencent.bugly.beta.Beta;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.setting_versionTv)
    TextView versionTv;


    @BindView(R.id.setting_cleanTv)
    TextView cleanTv;

    @BindView(R.id.setting_wxNameTv)
    TextView wxNameTv;

    /**
     * Holds null when the extra is absent, and is overwritten only by a successful WXBIND event
     * that carries a non-empty desc.
     */
    private String wx_nick_name;
    private final String INFO = "===设置===";

    @OnClick({R.id.titleBar_leftId, R.id.setting_personMsgId, R.id.setting_safeId, R.id.setting_bindId, R.id.setting_clearCacheId, R.id.setting_aboutId, R.id.setting_versionId, R.id.setting_quitTvId})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_leftId:
                finish();
                break;
            case R.id.setting_personMsgId:
                startActivity(new Intent(this, MineMessageActivity.class));
                break;
            case R.id.setting_safeId:
                startActivity(new Intent(this, SafeActivity.class));
                break;
            // Sends the current nickname: the one from the intent, or the one a rebind event set.
            case R.id.setting_bindId:
                Intent rebindIntent = new Intent(this, PasswordActivity.class);
                rebindIntent.putExtra("flag", 1);
                rebindIntent.putExtra("nickname", wx_nick_name);
                startActivity(rebindIntent);
                break;
            case R.id.setting_clearCacheId:
                // The label is set to "0MB" directly after clearing instead of measuring the cache
                // again with getTotalCacheSize.
                DataCleanUtils.clearAllCache(this);
                ToastCommonUtils.showCommonToast(this, "清除成功");
                cleanTv.setText("0MB");
                break;
            case R.id.setting_aboutId:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_versionId:
                // Bugly's Beta.checkUpgrade starts its own upgrade check and UI, and nothing here
                // waits for or reads a result.
                Beta.checkUpgrade();
                break;
            case R.id.setting_quitTvId:
                final CustomBaseDialog dialog = new CustomBaseDialog(this);
                dialog.setContent("确定退出登录吗?");
                dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
                    @Override
                    public void setYesOnclick() {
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
        setContentView(R.layout.activity_settings);
        this.setTitle("设置");
        // getStringExtra returns null when the extra is missing. initView reads this field, so it
        // has to be set before initView runs.
        wx_nick_name=getIntent().getStringExtra("wx_nick_name");
    }

    @Override
    protected Activity getMyContext() {
        return SettingsActivity.this;
    }

    @Override
    protected void initView() {
        // The version shown is a fixed string and is not read from the installed package.
        versionTv.setText("v1.0.4");
        cleanTv.setText(DataCleanUtils.getTotalCacheSize(this));
        // The isEmpty check leaves the layout's default text in place when no nickname was passed.
        if(!StringUtils.isEmpty(wx_nick_name)){
            wxNameTv.setText(wx_nick_name);
        }

    }

    @Override
    protected void initData() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(CustomEvent<EventMessageEntity> event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            case EventCode.WXBIND:
                EventMessageEntity entity = event.getData();
                if (TBBVipApp.getApp().getIsChange() == 2) {
                    // For a successful rebind, desc carries the new nickname. For isChange -1, the
                    // same desc is shown as an error message instead.
                    String nickname=entity.getDesc();
                    if (!StringUtils.isEmpty(nickname)) {
                        wx_nick_name = nickname;
                        wxNameTv.setText(nickname);
                    }
                    ToastCommonUtils.showCommonToast(this, "换绑成功");
                }else if(TBBVipApp.getApp().getIsChange()==-1){
                    ToastCommonUtils.showCommonToast(this,entity.getDesc());
                }
                // Resetting to 0 after every WXBIND event means a later event is judged on a
                // freshly set value and not on this outcome.
                TBBVipApp.getApp().setIsChange(0);
                break;
        }
    }

    private void quit() {
        // This logout sends only act=logout, with no app_type, unlike the request in SafeActivity.
        StringRequest stringRequest = new StringRequest("https://m.shop-service.example/apps/index.php?url=user/signin_vip", RequestMethod.POST);
        stringRequest.addHeader("token", TBBVipApp.getApp().getToken());
        stringRequest.add("act", "logout");
        requestData(stringRequest, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i("===账户与安全====", "===" + response.get());

                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                if (entity.getStatus().getSucceed() == 1) {
                    TBBVipApp.getApp().setLogined(false);
                    // The alias flag is cleared together with the login flag. Then only this
                    // screen closes, and no login screen is opened from here.
                    TBBVipApp.getApp().setAliasSucceed(false);
                    finish();

                } else {
                    // On failure the server's error_desc is shown and both flags keep their
                    // values.
                    ToastCommonUtils.showCommonToast(SettingsActivity.this, entity.getStatus().getError_desc());
                }
            }
        });
    }
}
