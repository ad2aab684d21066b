// Part of the local stand-in for the shop's API: paying an order (its amounts, the prepay per pay_code, and the
// payment outcome, which marks the order paid only when the outcome shows this order's amount paid).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Lets a member pay their own unpaid order: prepay_vip builds the client request for alipay or
 * weixin, and response marks the order paid only when the Alipay result shows code 10000, this
 * order_sn and an equal amount.
 */
final class PayRoutes {
    private PayRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;

        // order_id -> the amounts PayOrderActivity shows (PayShowEntity.data.orderList).
        server.on("order/payment", c -> {
            JSONObject order = unpaidOrder(store, c.user(), c.param("order_id"));
            JSONObject o = new JSONObject(true);
            o.put("order_sn", order.getString("order_sn"));
            o.put("formated_goods_amount", yuan(order, "goods_amount"));
            o.put("formated_discount", "¥0.00");
            o.put("formated_shipping_fee", yuan(order, "shipping_fee"));
            o.put("formated_bonus", yuan(order, "bonus"));
            o.put("formated_tb_money", yuan(order, "tebi"));
            o.put("formated_order_amount", yuan(order, "order_amount"));
            JSONObject d = new JSONObject(true);
            d.put("orderList", o);
            return d;
        });

        // order_id, pay_code: alipay -> the order info string for the Alipay client; weixin -> the SDK's PayReq fields.
        server.on("payment/prepay_vip", c -> {
            JSONObject order = unpaidOrder(store, c.user(), c.param("order_id"));
            String payCode = c.param("pay_code");
            JSONObject d = new JSONObject(true);
            if ("alipay".equals(payCode)) {
                JSONObject biz = new JSONObject(true);
                biz.put("out_trade_no", order.getString("order_sn"));
                biz.put("total_amount", order.getString("order_amount"));
                biz.put("subject", "订单" + order.getString("order_sn"));
                d.put("prepay", "app_id=shop.local&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + URLEncoder.encode(biz.toJSONString(), "UTF-8"));
            } else if ("weixin".equals(payCode)) {
                JSONObject p = new JSONObject(true);
                p.put("appid", "YOUR_WECHAT_APP_ID");
                p.put("partnerid", "shop.local");
                p.put("prepayid", "wx" + order.getString("order_sn"));
                p.put("package", "Sign=WXPay");
                p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is the hex Java hash of order_sn plus noncestr, not the signature
                // WeChat Pay computes over the sorted fields with the merchant key.
                p.put("sign", Integer.toHexString((order.getString("order_sn") + p.getString("noncestr")).hashCode()));
                d.put("prepay", p);
            } else {
                throw new ApiError("400", "不支持的支付方式");
            }
            order.put("pay_code", payCode);
            return d;
        });

        // pay_code, order_id, result (the Alipay client's answer): paid only if it names this order and its amount.
        server.on("payment/response", c -> {
            JSONObject order = unpaidOrder(store, c.user(), c.param("order_id"));
            String result = c.param("result");
            JSONObject r = result == null || result.isEmpty() ? null
                    : JSON.parseObject(result).getJSONObject("alipay_trade_app_pay_response");
            if (r == null || !"10000".equals(r.getString("code"))
                    || !order.getString("order_sn").equals(r.getString("out_trade_no"))
                    || new BigDecimal(order.getString("order_amount")).compareTo(new BigDecimal(r.getString("total_amount"))) != 0) {
                throw new ApiError("400", "支付未完成");
            }
            order.put("pay_status", 2);
            order.put("pay_code", c.param("pay_code"));
            order.put("pay_time", System.currentTimeMillis() / 1000);
            return null;
        });
    }

    /** The member's order that can still be paid. */
    private static JSONObject unpaidOrder(Store store, JSONObject user, String orderId) {
        JSONObject order = store.find("orders", "order_id", orderId);
        if (order == null || !user.getString("user_id").equals(order.getString("user_id"))) {
            throw new ApiError("404", "订单不存在");
        }
        if (order.getIntValue("order_status") == 2) throw new ApiError("400", "订单已取消");
        if (order.getIntValue("pay_status") != 0) throw new ApiError("400", "订单已支付");
        return order;
    }

    private static String yuan(JSONObject order, String key) {
        return CartRoutes.yuan(new BigDecimal(order.getString(key)));
    }
}
