// Stand-in for the Alipay client SDK (PayTask), a billing stand-in: there is no payment service here, so
// payV2 always answers unpaid (resultStatus 4000). Only test code may set `paid` to make it answer paid,
// with a result naming the order's out_trade_no and total_amount from the order info it was given.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests (through reflection); the app never sets it. */
    static boolean paid;

    public PayTask(Activity activity) {
    }

    /** orderInfo: the signed "key=value&..." string whose biz_content holds out_trade_no and total_amount. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
            return result;
        }
        JSONObject biz = JSON.parseObject(Uri.parse("?" + orderInfo).getQueryParameter("biz_content"));
        JSONObject response = new JSONObject(true);
        response.put("code", "10000");
        response.put("msg", "Success");
        response.put("out_trade_no", biz.getString("out_trade_no"));
        response.put("total_amount", biz.getString("total_amount"));
        response.put("trade_no", "T" + System.currentTimeMillis());
        JSONObject answer = new JSONObject(true);
        answer.put("alipay_trade_app_pay_response", response);
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", answer.toJSONString());
        return result;
    }
}
