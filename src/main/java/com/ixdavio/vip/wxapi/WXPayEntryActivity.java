/*
 * Receives WeChat payment results and passes them to the rest of the app as WXPAY EventBus events.
 * onCreate takes the shared WeChat API from the application and hands it the launch intent, and
 * the SDK reports the outcome to onResp. A reported success is first confirmed with the app server
 * by payResponse, which turns the server's status into a success or failure event. Cancel and
 * failure send a failure event at once, a denied authorization only shows a toast, and onResp
 * finishes the activity in every case.
 */
package com.ixdavio.vip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.order.PayOrderActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventBusUtil;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    private final String INFO = "===微信支付===";

    /**
     * Set in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = TBBVipApp.getApp().getWxapi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * sdk不处理该事件，会在这儿回调
     **/
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * app发送消息给微信，处理返回消息的回调
     **/
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(INFO, "onPayFinish, errCode = " + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only enqueues the server check; the finish below runs before the answer, and the
                // callback calls finish again.
                payResponse();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventMessageEntity entityCancel = new EventMessageEntity("取消支付");
                // succeed 0 marks failure for the WXPAY listener; only the text differs from
                // ERR_COMM.
                entityCancel.setSucceed(0);
                EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXPAY, entityCancel));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastCommonUtils.showCommonToast(this, "取消授权");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                EventMessageEntity entityFail = new EventMessageEntity("支付失败");
                entityFail.setSucceed(0);
                EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXPAY, entityFail));
                break;

            default:
                break;
        }
        finish();
    }

    private void payResponse() {
        RequestBody requestBodyPost = new FormBody.Builder()
                .add("pay_code", "weixin")
                .add("order_id", "" + PayOrderActivity.order_id)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://m.mallapi.example/apps/index.php?url=payment/response")
                .addHeader("token", TBBVipApp.getApp().getToken())
                .post(requestBodyPost)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and no WXPAY event is sent.
                Log.i(INFO, "=登录登录=请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr = response.body().string();
                Log.i(INFO, "==" + resultStr);
                BaseCommonEntity baseEntity = JSON.parseObject(resultStr, BaseCommonEntity.class);
                // Server status 1 sends a success event with succeed 1; any other status sends the
                // same failure event as ERR_COMM.
                if (baseEntity.getStatus().getSucceed() == 1) {
                    EventMessageEntity entitySuccess = new EventMessageEntity("支付成功");
                    entitySuccess.setSucceed(1);
                    EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXPAY, entitySuccess));
                } else {
                    EventMessageEntity entityFail = new EventMessageEntity("支付失败");
                    entityFail.setSucceed(0);
                    EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXPAY, entityFail));
                }
                finish();
            }
        });
    }
}
