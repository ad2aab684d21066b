/*
 * Sets up app-wide services when the process starts and serves as the shared store for the
 * signed-in user's session data. onCreate publishes the instance for getApp, creates the WeChat
 * API object, configures NoHttp (20 s connect, 30 s read, a database cache and an OkHttp
 * executor), opens the "userMsg" preferences, then configures MagicWindow and the Bugly upgrade
 * settings. Accessors come in two kinds: plain fields that live only in memory and are lost when
 * the process ends, and preference-backed values that each setter writes and commits at once.
 * Unset preference strings read as "-1". The preference accessors rely on onCreate having already
 * run initSharedpre, because before that the preferences and editor are null.
 */
package com.ixdavio.vip;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.alibaba.fastjson.JSONObject;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.entity.WXAccessTokenInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class TBBVipApp extends Application {
    /**
     * Set at the start of onCreate, so getApp returns null for any caller that runs before
     * Application.onCreate.
     */
    private static TBBVipApp app;
    private String addressJson;//本地存储的地址信息的json串
    /**
     * One editor is shared by every preference setter; each setter puts its value and commits
     * straight away, so one call writes one key.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String uid;
    private String token;
    private String sid;
    /**
     * The getters for the login, alias and first-login flags read the preferences, so these fields
     * do not feed them.
     */
    private boolean isLogined, isAliasSucceed, isFirstLogin;
    private String phone;
    private IWXAPI wxapi;//微信api对象
    private WXAccessTokenInfo accessTokenInfo;//获取用户信息id
    private String bindCode;//绑定邀请码
    private int isChange;//点击绑定的时候个人信息里面的内容是否改变
    private String invite_shop_name;//全网销VIP推荐人姓名

    public String getInvite_shop_name() {
        return invite_shop_name;
    }

    public void setInvite_shop_name(String invite_shop_name) {
        this.invite_shop_name = invite_shop_name;
    }

    public boolean isAliasSucceed() {
        // Reads false until setAliasSucceed has stored a value.
        return sharedPreferences.getBoolean("alias", false);
    }

    public void setAliasSucceed(boolean aliasSucceed) {
        editor.putBoolean("alias", aliasSucceed);
        editor.commit();
    }

    public String getUserIMID() {
        // "-1" comes back when no ID has been stored, so callers should test for "-1" rather than
        // for null.
        return sharedPreferences.getString("userIMID", "-1");
    }

    public void setUserIMID(String userIMID) {
        editor.putString("userIMID", userIMID);
        editor.commit();
    }

    public String getUserIMPwd() {
        return sharedPreferences.getString("userIMPwd", "-1");
    }

    public void setUserIMPwd(String userIMPwd) {
        editor.putString("userIMPwd", userIMPwd);
        editor.commit();
    }

    public boolean isFirstLogin() {
        // Defaults to true, so a fresh install reports a first login until setFirstLogin(false) is
        // committed.
        return sharedPreferences.getBoolean("isFirstLogin", true);
    }

    public void setFirstLogin(boolean firstLogin) {
        editor.putBoolean("isFirstLogin", firstLogin);
        editor.commit();
    }

    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public WXAccessTokenInfo getAccessTokenInfo() {
        return accessTokenInfo;
    }

    public void setAccessTokenInfo(WXAccessTokenInfo accessTokenInfo) {
        this.accessTokenInfo = accessTokenInfo;
    }

    public IWXAPI getWxapi() {
        // onCreate already creates the object, so this branch runs only after setWxapi(null); it
        // then rebuilds the object and registers the app ID again before returning it.
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxapi;
    }

    public void setWxapi(IWXAPI wxapi) {
        this.wxapi = wxapi;
    }

    public String getAddressJson() {
        return addressJson;
    }

    public void setAddressJson(String addressJson) {
        this.addressJson = addressJson;
    }

    /**
     * 返回sid作为token，uid和sid组成的json对象目前未使用
     *
     * @return sid
     */
    public String getToken() {
        // Only sid is returned; uid is read and both go into a JSON object, but that object is not
        // used. With nothing stored, the result is "-1".
        String uid = getUid();
        String sid = getSid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("sid", sid);
        return sid;
    }


    public boolean isLogined() {
        // Reads false until setLogined has stored a value.
        return sharedPreferences.getBoolean("isLogined", false);
    }

    public void setLogined(boolean logined) {
        editor.putBoolean("isLogined", logined);
        editor.commit();
    }

    public SharedPreferences getSharedPreferences() {
        // Hands out the same preferences and editor the setters use; anything written through
        // getEditor stays pending until the caller commits or applies it.
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static TBBVipApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the init steps below and any getApp caller can already see the
        // instance.
        app = this;

        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        // NoHttp has to be initialised here before any activity calls NoHttp.newRequestQueue; 20 *
        // 1000 and 30 * 1000 are milliseconds, that is 20 s and 30 s.
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(20 * 1000)    // 设置连接超时时间
                .setReadTimeout(30 * 1000)    // 设置服务器响应超时时间
                .setCacheStore(new DBCacheStore(this))
                .setNetworkExecutor(new OkHttpNetworkExecutor()));

        // Has to run before any preference-backed getter or setter; nothing earlier in onCreate
        // touches the preferences.
        initSharedpre();
        // 默认没有登录
        isLogined = false;

        initJpush();
        initMoChuang();
        initBuglyUpdate();


    }

    /**
     * 初始化MWConfiguration，生成SDK一些初始配置信息，包括是否开启debug、ChannelName等信息。
     */
    private void initMoChuang() {
        // Logging and debug mode are both turned on for the MagicWindow configuration before it is
        // passed to initSDK.
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true).setChannel("应用宝").setDebugModel(true).setSharePlatform(1);
        MagicWindowSDK.initSDK(config);
    }

    private void initSharedpre() {
        // The file is private to this app; every session key below lives in this one file.
        sharedPreferences = getSharedPreferences("userMsg", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private void initJpush() {
    }

    private void initBuglyUpdate() {
        // Every Beta field is assigned before the Bugly.init call at the end of this method.
        Beta.upgradeDialogLayoutId = R.layout.upgrade_layout;
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否自动检查升级
        Beta.autoCheckUpgrade = true;
        //设置升级延迟
        Beta.initDelay = 1 * 1000;//延迟时间
        // 设置通知栏大图标
        Beta.largeIconId = R.mipmap.logo2;
        // 设置状态栏小图标
        Beta.smallIconId = R.mipmap.logo2;
        // 设置更新弹窗默认展示的banner
        Beta.defaultBannerId = R.mipmap.logo2;
        //设置sd卡的Download为更新资源保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = false;
        //只允许在MainActivity上弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // 下载时是否显示通知栏进度条
        Beta.enableNotification = true;
        Beta.enableHotfix = false;//关闭热修复
        // The dialog button and label texts come from string resources, which the Application can
        // read once onCreate is running.
        Beta.strUpgradeDialogCancelBtn = getResources().getString(R.string.strUpgradeDialogCancelBtn);
        Beta.strUpgradeDialogContinueBtn = getResources().getString(R.string.strUpgradeDialogContinueBtn);
        Beta.strUpgradeDialogVersionLabel = getResources().getString(R.string.strUpgradeDialogVersionLabel);
        Beta.strUpgradeDialogFileSizeLabel = getResources().getString(R.string.strUpgradeDialogFileSizeLabel);
        // 初始化;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * sid
     */
    public String getSid() {
        // "-1" comes back when no sid has been stored; getToken passes this value on unchanged.
        return sharedPreferences.getString("sid", "-1");
    }

    /**
     * uid
     */
    public String getUid() {
        return sharedPreferences.getString("uid", "-1");
    }

    /**
     * phone
     */
    public String getPhone() {
        return sharedPreferences.getString("phone", "-1");
    }

    public void setUid(String uid) {
        // Committed at once, so a getUid call right after this returns the new value.
        editor.putString("uid", uid);
        editor.commit();
    }

    public void setSid(String sid) {
        editor.putString("sid", sid);
        editor.commit();
    }


    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.commit();
    }
}
