/*
 * Receives the WeChat SDK's callbacks for login authorization and sharing, and offers static
 * helpers that start those requests. loginWeixin sends an auth request, and the answer comes back
 * to onResp. onResp trades the returned code for an access token at WeChat's OAuth endpoint and
 * stores the token on the application object. It then either signs in to the app server or binds
 * WeChat to the current account, as the application's isChange flag chooses. The OkHttp calls
 * answer on background threads, and results reach the rest of the app through activity starts,
 * application fields and EventBus events.
 */
package com.ixdavio.vip.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.MainActivity;
import com.ixdavio.vip.activity.login.LoginActivity;
import com.ixdavio.vip.activity.mine.setting.PasswordActivity;
import com.ixdavio.vip.customviews.dialog.CustomProgressDialog;
import com.ixdavio.vip.entity.LoginEntity;
import com.ixdavio.vip.entity.WXAccessTokenInfo;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventBusUtil;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.AppManager;
import com.ixdavio.vip.utils.ImageUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Has no layout of its own: onCreate shows a progress dialog and hands the launching intent to the
 * shared WeChat API, which calls back onReq or onResp on this object.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, View.OnClickListener {
    /**
     * Holds the last response code; it starts at 1 and only onResp writes it.
     */
    private int errCode = 1;
    private final String INFO = "===微信登录===";
    /**
     * 微信登录授权时，返回的类型
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 微信分享消息时，返回的类型
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;



    /**
     * Created in onCreate and stopped in onDestroy; in this class, only requestData adds to it.
     */
    public RequestQueue requestQueue;
    private CustomProgressDialog progressDialog;
    /**
     * Cancel tag that requestData puts on each request, so onDestroy can cancel them all with one
     * cancelBySign call.
     */
    private Object sign = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because onDestroy calls cancelBySign and stop on it with no null check.
        requestQueue = NoHttp.newRequestQueue();
        showProgress();
        // Gives the SDK the intent WeChat launched this activity with; the SDK dispatches it to
        // onReq or onResp.
        TBBVipApp.getApp().getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent when this instance is reused.
        setIntent(intent);
        TBBVipApp.getApp().getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信发送的请求将回调到onResp方法
     */
    @Override
    public void onResp(BaseResp resp) {
        errCode = resp.errCode;
        Log.i(INFO, "=code=" + errCode);
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //发送成功
                switch (resp.getType()) {
                    // On login, the SendAuth response carries a one-time code. getAccessToken only
                    // enqueues the exchange, so finish runs before the token arrives, and the
                    // later steps keep running in OkHttp callbacks.
                    case RETURN_MSG_TYPE_LOGIN:
                        //登录回调
                        String code = ((SendAuth.Resp) resp).code;
                        Log.i(INFO, "=code=" + code);
                        getAccessToken(code);
                        //关闭当前页面
                        finish();
                        // Returning here skips the finish after the outer switch, so each path
                        // finishes once.
                        return;
                    case RETURN_MSG_TYPE_SHARE:
                        //分享回调
                        ToastCommonUtils.showCommonToast(this, "分享成功");
                        //分享成功后,关闭当前页面
                        finish();
                        return;
                    default:
                        finish();
                        return;
                }
            // Cancel, denial and failure each show a toast and then break to the shared finish;
            // any other code just finishes.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                ToastCommonUtils.showCommonToast(this,  "已取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                ToastCommonUtils.showCommonToast(this, "取消授权");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //发送失败
                ToastCommonUtils.showCommonToast(this,  "失败");
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 获取access_token
     */
    private void getAccessToken(final String code) {
        // Exchanges the code at WeChat's OAuth access_token endpoint with the authorization_code
        // grant, and hands the raw reply text to processGetAccessTokenResult.
        String getAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret="
                + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(getAccessTokenUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; nothing else in the app is told.
                Log.i(INFO, "获取access_token==请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be read only once per response.
                String accessinfo = response.body().string();
                Log.i(INFO, "=获取access_token=" + response.isSuccessful());

                processGetAccessTokenResult(accessinfo);
            }
        });
    }

    /**
     * 获取access_token结果处理
     */
    private void processGetAccessTokenResult(String response) {
        // Parsed before validation, so the error branch can show the reply's errmsg.
        final WXAccessTokenInfo weixin = JSON.parseObject(response, WXAccessTokenInfo.class);
        if (validateSuccess(response)) {
            saveAccessInfotoLocation(weixin);
            // The token is stored on the application before the server call that uses it.
            loginOrChangeBind(weixin.getAccess_token(), weixin.getOpenid());
        } else {
            // The answer comes on OkHttp's thread; a toast needs the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastCommonUtils.showCommonToast(getApplicationContext(), weixin.getErrmsg());
                }
            });
        }
    }

    /**
     * 判断access_token过期的话,刷新access_token
     */
    private void refreshAccessToken(String access_token) {
        // An empty token ends here without a request.
        if (StringUtils.isEmpty(access_token))
            return;
        // Calls WeChat's refresh_token endpoint with the given string as the refresh_token value;
        // the reply gets the same processing as a fresh token.
        String refreshAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID" +
                "&grant_type=refresh_token&refresh_token=" + access_token;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(refreshAccessTokenUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(INFO, "=刷新=请求失败");
                // On a network failure, a new WeChat authorization starts through loginWeixin.
                loginWeixin(getApplicationContext());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String accessinfo = response.body().string();
                Log.i(INFO, "=刷新=" + response.isSuccessful());

                processGetAccessTokenResult(accessinfo);
            }
        });
    }

    /**
     * Shows the not-installed string when WeChat is absent; otherwise sends an auth request with
     * the snsapi_userinfo scope. WeChat returns the state value with its reply, which reaches this
     * activity's onResp.
     */
    public static void loginWeixin(Context context) {
        // send oauth request
        if (!TBBVipApp.getApp().getWxapi().isWXAppInstalled()) {
            ToastCommonUtils.showCommonToast(context.getApplicationContext(), "" + context.getResources().getString(R.string.weixinUnInstall));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat";
            TBBVipApp.getApp().getWxapi().sendReq(req);
        }
    }


    /**
     * 分享网页到微信。
     *
     * @param webURL      链接URL。
     * @param title       链接标题。
     * @param description 简短描述。
     * @param bitmap      缩略图。
     * @param scene       为微信好友时，传入SendMessageToWX.Req.WXSceneSession，为朋友圈时传入SendMessageToWX.Req.WXSceneTimeline。
     */
    public static void shareToWeChatWithWebpage(Context context, String webURL, String title, String description,
                                                Bitmap bitmap, int scene) {
        if (!TBBVipApp.getApp().getWxapi().isWXAppInstalled()) {
            ToastCommonUtils.showCommonToast(context.getApplicationContext(), "" + context.getResources().getString(R.string.weixinUnInstall));
        } else {
            // 初始化WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webURL;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.mediaObject = webpage;
            msg.title = title;
            // An empty description is replaced with a fixed default text.
            msg.description = StringUtils.isEmpty(description) ? "听说只有长得好看的人才能看到这条分享哦~" : description;
            // ImageUtils turns the bitmap into the thumbnail bytes.
            msg.thumbData = ImageUtils.bmpToByteArray(context, bitmap, true);

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds becomes the transaction id, so two shares in the
            // same millisecond would share an id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            // 调用api接口，发送数据到微信
            TBBVipApp.getApp().getWxapi().sendReq(req);
        }
    }

    /**
     * 保存AccessInfo到本地
     */
    private void saveAccessInfotoLocation(WXAccessTokenInfo weixin) {
        TBBVipApp.getApp().setAccessTokenInfo(weixin);
    }

    /**
     * 根据换绑状态换绑微信或用微信登录
     */
    private void loginOrChangeBind(String access_token, String openid) {
        Log.i("--------------------", "33=="+TBBVipApp.getApp().getIsChange());
        // isChange picks the branch: 1 binds WeChat to the signed-in account and 0 signs in. Any
        // other value, such as the 2 or -1 that changeBindWeixin sets, does nothing more.
        if (TBBVipApp.getApp().getIsChange() == 1)
            changeBindWeixin(access_token, openid);
        else if (TBBVipApp.getApp().getIsChange() == 0) {
            login(access_token, openid);
        }
    }
    private void login(String access_token, String openid) {
        // Posts the WeChat token and openid to the app server's weixin_signin action.
        RequestBody requestBodyPost = new FormBody.Builder()
                .add("act", "wx_login")
                .add("access_token", access_token)
                .add("openid", openid)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://m.mallapi.example/apps/index.php?url=user/weixin_signin")
                .post(requestBodyPost)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(INFO, "=登录登录=请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr = response.body().string();
                Log.i(INFO, "=登录登录=" + response.isSuccessful());
                LoginEntity entity = JSON.parseObject(resultStr, LoginEntity.class);
                // Status 1 closes the main and login screens, stores the session's uid, sid and
                // phone, and starts a fresh MainActivity with login=true. Status 2 opens
                // PasswordActivity with flag 4 and the openid. Any other status only finishes.
                if (entity.getStatus().getSucceed() == 1) {
                    // Closing these first leaves the MainActivity started below as the only one.
                    AppManager.getInstance().killActivity(MainActivity.class);
                    AppManager.getInstance().killActivity(LoginActivity.class);
                    LoginEntity.DataBean.SessionBean session = entity.getData().getSession();
                    TBBVipApp.getApp().setUid(session.getUid());
                    TBBVipApp.getApp().setSid(session.getSid());
                    TBBVipApp.getApp().setPhone(session.getPhone());
                    TBBVipApp.getApp().setLogined(true);
                    //登录成功回到首页
                    Intent mainIntent = new Intent(WXEntryActivity.this, MainActivity.class);
                    mainIntent.putExtra("login", true);
                    startActivity(mainIntent);
                } else if (entity.getStatus().getSucceed() == 2) {
                    Intent intent = new Intent(WXEntryActivity.this, PasswordActivity.class);
                    intent.putExtra("flag", 4);
                    intent.putExtra("openid",openid);
                    startActivity(intent);
                }
                // Runs for every status, including those other than 1 and 2.
                finish();
            }
        });
    }


    private void changeBindWeixin(String access_token, String openid) {
        // Binds the WeChat account to the signed-in user, with the app token in a header and the
        // openid under the key open_id.
        RequestBody requestBodyPost = new FormBody.Builder()
                .add("act", "relevance_wx")
                .add("open_id", openid)
                .add("access_token", access_token)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://m.mallapi.example/apps/index.php?url=user/safe_vip")
                .addHeader("token", TBBVipApp.getApp().getToken())
                .post(requestBodyPost)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(INFO, "=登录登录=请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr = response.body().string();
                Log.i(INFO, "=登录登录换绑=" + resultStr);
                LoginEntity entity = JSON.parseObject(resultStr, LoginEntity.class);
                // Either outcome goes out as a WXBIND event. Success sets isChange to 2 and sends
                // the nickname, or an empty one when data is absent; failure sets it to -1 and
                // sends the server's error_desc.
                if (entity.getStatus().getSucceed() == 1) {
                    TBBVipApp.getApp().setIsChange(2);
                    String nickname = "";
                    if (entity.getData() != null)
                        nickname = entity.getData().getNickname();
                    EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXBIND, new EventMessageEntity(nickname)));

                } else {
                    TBBVipApp.getApp().setIsChange(-1);
                    EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXBIND, new EventMessageEntity(entity.getStatus().getError_desc())));
                }
                finish();
            }




        });
    }

    private boolean validateSuccess(String response) {
        String errflag = "errmsg";
        // && binds tighter than ||, so this is true when the text has both errmsg and a quoted ok,
        // or has neither errcode nor errmsg. A plain token reply passes by the second part;
        // {"errcode":0,"errmsg":"ok"} passes by the first; {"errcode":1,"errmsg":"bad"} fails
        // both.
        return response.contains(errflag) && response.contains("\"ok\"") || !response.contains("errcode") &&
                !response.contains(errflag);
    }


    /**
     * 点击事件处理集合
     */
    @Override
    public void onClick(View v) {
        // Only the title bar's left view is handled, and it closes the activity.
        switch (v.getId()) {
            //关闭当前页面
            case R.id.titleBar_leftId:
                finish();
                break;

        }
    }


    /**
     * 进度条的显示
     */
    public void showProgress() {
        // Cancels any dialog still held before creating a new one, so the field holds at most one.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = new CustomProgressDialog(this, "");
        progressDialog.show();

    }

    /**
     * 关闭进度条
     */
    public void dismissProgressDia() {
        // The handler uses the calling thread's looper and dismisses 10 ms later. Clearing the
        // field afterwards makes a second call do nothing.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog, cancels the requests tagged with sign, then stops the queue, all
        // before the super call.
        dismissProgressDia();
        requestQueue.cancelBySign(sign);
        requestQueue.stop();
        super.onDestroy();
    }

    public <T> void requestData(com.yanzhenjie.nohttp.rest.Request<T> request, OnResponseListener<T> httpListener) {
        // The sign tag lets onDestroy cancel this request; 0 is the what value passed back to the
        // listener.
        request.setCancelSign(sign);
        requestQueue.add(0, request, httpListener);
    }

    private void isExpireAccessToken(final String access_token, final String openid) {
        // Asks WeChat's sns/auth endpoint whether the token is still valid for this openid.
        String isExpireAccessTokenUrl = "https://api.weixin.qq.com/sns/auth?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(isExpireAccessTokenUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(INFO, "=判断access_token是否过期=请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String accessinfo = response.body().string();
                Log.i(INFO, "=判断access_token是否过期=" + response.isSuccessful() + "==" + accessinfo);
                // A reply that validateSuccess accepts goes straight to loginOrChangeBind; any
                // other goes to refreshAccessToken with the same token.
                if (validateSuccess(accessinfo)) {
                    loginOrChangeBind(access_token, openid);
                } else {
                    refreshAccessToken(access_token);
                }
            }
        });
    }

}
