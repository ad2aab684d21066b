/*
 * Runs an Alipay payment off the main thread, returns to the main thread with the SDK's result,
 * confirms a successful result with the server, and publishes success or failure as an EventBus
 * event. The order and activity given to the constructor are used for both the SDK call and the
 * server request.
 */
package com.ixdavio.vip.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.BaseActivity;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.eventBus.CustomEvent;
import com.ixdavio.vip.eventBus.EventBusUtil;
import com.ixdavio.vip.eventBus.EventCode;
import com.ixdavio.vip.eventBus.EventMessageEntity;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.Map;

/**
 * 支付宝支付：用服务器给的订单信息调起支付宝，支付成功后通知服务器，结果以EventBus事件(EventCode.WXPAY)发出
 */
public class ZFBPayUtil {
    /**
     * Log tag for the raw SDK result and the server reply.
     */
    private final String INFO = "===支付宝支付===";
    private String order_sn;
    private String order_id;
    private Activity activity;

    /**
     * @param type 支付类型，1为订单支付
     */
    public ZFBPayUtil(int type, String order_sn, String order_id, Activity activity) {
        this.order_sn = order_sn;
        this.order_id = order_id;
        this.activity = activity;
    }

    /**
     * @param orderInfo 服务器签好名的订单信息
     */
    public void pay(final String orderInfo) {
        // Bound to the main looper so the result handling runs on the UI thread, where the
        // activity request and event listeners expect it.
        final Handler handler = new Handler(Looper.getMainLooper());
        //支付宝要求在子线程中调用
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this worker thread until it returns a status map.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(INFO, "==" + result);
                        // Only status "9000" goes on to server confirmation; every other status is
                        // reported as failure without contacting the server.
                        if ("9000".equals(result.get("resultStatus"))) {
                            payResponse(result.get("result"));
                        } else {
                            sendResult(0, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 把支付宝的支付结果交给服务器，服务器确认后才算支付成功
     */
    private void payResponse(String result) {
        // POSTs the SDK's result string together with this order's id and number, authorized by
        // the app's token header.
        StringRequest request = new StringRequest("https://m.shop.example/apps/index.php?url=payment/response", RequestMethod.POST);
        request.addHeader("token", TBBVipApp.getApp().getToken());
        request.add("pay_code", "alipay");
        request.add("order_id", order_id);
        request.add("order_sn", order_sn);
        request.add("result", result);
        ((BaseActivity) activity).requestData(request, new SimpleHttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.i(INFO, "==" + response.get());
                BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
                // Success is announced only when the server's status succeed equals 1.
                if (entity.getStatus().getSucceed() == 1) {
                    sendResult(1, "支付成功");
                } else {
                    sendResult(0, "支付失败");
                }
            }
        });
    }

    /**
     * succeed is 1 or 0; both outcomes go out under the same event code.
     */
    private void sendResult(int succeed, String desc) {
        EventMessageEntity entity = new EventMessageEntity(desc);
        entity.setSucceed(succeed);
        EventBusUtil.sendEvent(new CustomEvent<EventMessageEntity>(EventCode.WXPAY, entity));
    }
}
