// Part of the local stand-in for the shop's API: the order routes (lists by state, cancel, delete, receive,
// detail, logistics), after-sales records ("back_orders") and the member's shop keeper.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Serves a member's orders and after-sales records straight from the Store lists orders and
 * back_orders, and each lookup checks the caller's user_id, so another member's record answers
 * 404. Order state comes from three fields: order_status 2 means cancelled, then pay_status 0
 * means unpaid, then shipping_status 0 means waiting, 1 shipped and any other value received.
 * Cancel accepts only an unpaid order, receive only a shipped one and delete only a cancelled one.
 * Amounts show as yuan rounded half up to two places, times in Shanghai time, and lists come ten
 * to a page.
 */
final class OrderRoutes {
    private static final int PAGE_SIZE = 10;

    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;

        // composite_status: 911 all, 100 unpaid, 101 paid and not shipped, 105 shipped, 102 received.
        server.on("orderVip/list/getOrder", c -> {
            String state = c.param("composite_status");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : userOrders(store, c.user())) {
                if ("911".equals(state) || state != null && state.equals(listState(o))) rows.add(listRow(store, o));
            }
            JSONObject d = new JSONObject(true);
            d.put("orderList", page(rows, c.intParam("page", 1)));
            return d;
        });

        server.on("orderVip/list/cancelOrder", c -> {
            JSONObject o = order(store, c);
            if (o.getIntValue("order_status") == 2 || o.getIntValue("pay_status") != 0) {
                throw new ApiError("400", "该订单不能取消");
            }
            o.put("order_status", 2);
            JSONObject bonus = store.find("user_bonus", "bonus_id", o.getString("bonus_id"));
            if (bonus != null) {
                bonus.put("used_time", 0);
                bonus.put("order_id", "");
            }
            return null;
        });

        server.on("orderVip/list/delOrder", c -> {
            JSONObject o = order(store, c);
            if (o.getIntValue("order_status") != 2) throw new ApiError("400", "只能删除已取消的订单");
            store.list("orders").remove(o);
            return null;
        });

        server.on("orderVip/receive", c -> {
            JSONObject o = order(store, c);
            if (o.getIntValue("order_status") == 2 || o.getIntValue("shipping_status") != 1) {
                throw new ApiError("400", "订单未发货，不能确认收货");
            }
            o.put("shipping_status", 2);
            return null;
        });

        server.on("orderVip/detail", c -> {
            JSONObject o = order(store, c);
            // order/address names only the address: it changes the order the member last opened
            c.user().put("detail_order_id", o.getString("order_id"));
            JSONObject info = new JSONObject(true);
            info.put("order_sn", o.getString("order_sn"));
            statuses(o, info);
            info.put("if_back", store.find("back_orders", "order_id", o.getString("order_id")) == null ? "0" : "1");
            info.put("formated_goods_amount", money(o.getString("goods_amount")));
            info.put("formated_shipping_fee", money(o.getString("shipping_fee")));
            info.put("formated_bonus", money(o.getString("bonus")));
            info.put("formated_tb_money", money(o.getString("tebi")));
            info.put("formated_discount", money("0"));
            info.put("formated_surplus", money("0"));
            info.put("formated_order_amount", money(o.getString("order_amount")));
            info.put("formated_money_paid", money(o.getIntValue("pay_status") == 2 ? o.getString("order_amount") : "0"));
            info.put("formated_add_time", time(o.getLongValue("add_time")));
            info.put("formated_pay_time", o.containsKey("pay_time") ? time(o.getLongValue("pay_time")) : "");
            JSONArray goods = new JSONArray();
            for (Object g : o.getJSONArray("goods")) {
                JSONObject line = (JSONObject) g;
                JSONObject row = goodsRow(store, line, "goods_price", money(line.getString("goods_price")));
                row.put("rec_id", line.getString("rec_id"));
                row.put("is_back", store.find("back_orders", "rec_id", line.getString("rec_id")) == null ? "0" : "1");
                goods.add(row);
            }
            JSONObject a = o.getJSONObject("address");
            JSONObject address = new JSONObject(true);
            address.put("consignee", a.getString("consignee"));
            address.put("mobile", a.getString("mobile"));
            address.put("address", a.getString("province") + a.getString("city") + a.getString("district") + a.getString("address"));
            JSONArray express = new JSONArray();
            JSONArray steps = steps(o);
            if (!steps.isEmpty()) {
                JSONObject e = new JSONObject(true);
                e.put("cur_status", steps.get(0));
                express.add(e);
            }
            JSONObject d = new JSONObject(true);
            d.put("orderList", info);
            d.put("goodsList", goods);
            d.put("shippingAddress", address);
            d.put("expressInfo", express);
            return d;
        });

        // The tracking steps of a shipped order, newest first.
        server.on("express", c -> {
            JSONObject o = order(store, c);
            JSONObject e = o.getJSONObject("express");
            if (e == null) throw new ApiError("404", "该订单暂无物流信息");
            JSONObject row = new JSONObject(true);
            row.put("shipping_name", e.getString("shipping_name"));
            row.put("invoice_no", e.getString("invoice_no"));
            row.put("cur_status", steps(o));
            JSONArray d = new JSONArray();
            d.add(row);
            return d;
        });

        // The member's after-sales records, newest first (composite_status 123 = all).
        server.on("user/list_vip/getOrder", c -> {
            JSONObject user = c.user();
            JSONObject shop = store.find("shops", "shop_id", user.getString("shop_id"));
            List<JSONObject> rows = new ArrayList<>();
            for (Object b : store.list("back_orders")) {
                JSONObject back = (JSONObject) b;
                if (!back.getString("user_id").equals(user.getString("user_id"))) continue;
                JSONObject o = store.find("orders", "order_id", back.getString("order_id"));
                JSONObject row = new JSONObject(true);
                row.put("back_id", back.getString("back_id"));
                row.put("back_sn", back.getString("back_sn"));
                row.put("shipping_status", o == null ? "" : o.getString("shipping_status"));
                row.put("refund_money", money(back.getString("refund_money")));
                row.put("status_back", back.getString("status_back"));
                JSONObject userInfo = new JSONObject(true);
                userInfo.put("user", shop == null ? "" : shop.getString("shop_name"));
                row.put("user_info", userInfo);
                JSONArray goods = new JSONArray();
                goods.add(backGoods(store, back, false));
                row.put("goods_list", goods);
                rows.add(0, row);
            }
            JSONObject d = new JSONObject(true);
            d.put("orderList", page(rows, c.intParam("page", 1)));
            return d;
        });

        server.on("user/view_vip", c -> {
            JSONObject back = back(store, c);
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"back_id", "back_sn", "back_type", "back_reason", "status_back"}) {
                info.put(k, back.getString(k));
            }
            info.put("refund_money", money(back.getString("refund_money")));
            info.put("add_time", time(back.getLongValue("add_time")));
            JSONArray goods = new JSONArray();
            goods.add(backGoods(store, back, true));
            JSONArray rates = new JSONArray();
            for (Object r : back.getJSONArray("rate")) {
                JSONObject step = (JSONObject) r;
                JSONObject row = new JSONObject(true);
                row.put("rate", step.getString("rate"));
                row.put("content", step.getString("content"));
                row.put("log_time", time(step.getLongValue("log_time")));
                rates.add(0, row);
            }
            JSONObject d = new JSONObject(true);
            d.put("back_info", info);
            d.put("goods", goods);
            d.put("back_rate", rates);
            return d;
        });

        // The member ships the goods of an approved request back to the shop.
        server.on("user/list/send_back_goods", c -> {
            JSONObject back = back(store, c);
            if (!"0".equals(back.getString("status_back"))) throw new ApiError("400", "售后申请审核通过后才能寄回商品");
            back.put("status_back", "1");
            rate(back, System.currentTimeMillis() / 1000, "已寄回商品", "商品已寄回，等待商家确认");
            c.message("寄回成功");
            return null;
        });

        server.on("user/info_vip", "get_storekeeper", c -> {
            JSONObject shop = store.find("shops", "shop_id", c.user().getString("shop_id"));
            if (shop == null) throw new ApiError("404", "尚未绑定店主");
            JSONObject d = new JSONObject(true);
            d.put("shop_id", shop.getString("shop_id"));
            d.put("shop_name", shop.getString("shop_name"));
            d.put("shop_desc", shop.getString("shop_desc"));
            d.put("shop_img", store.img(shop.getString("shop_headimg")));
            d.put("shopkeeper_phone", shop.getString("shopkeeper_phone"));
            d.put("qrcodeimg", store.img("/img/qrcode_shop" + shop.getString("shop_id") + ".png"));
            return d;
        });
    }

    /** The member's orders, newest first. */
    private static List<JSONObject> userOrders(Store store, JSONObject user) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : store.list("orders")) {
            if (((JSONObject) o).getString("user_id").equals(user.getString("user_id"))) orders.add((JSONObject) o);
        }
        orders.sort((a, b) -> Long.compare(b.getLongValue("add_time"), a.getLongValue("add_time")));
        return orders;
    }

    /** The list state code of an order (SCHEMA.md), "" when cancelled. */
    private static String listState(JSONObject o) {
        if (o.getIntValue("order_status") == 2) return "";
        if (o.getIntValue("pay_status") == 0) return "100";
        switch (o.getIntValue("shipping_status")) {
            case 0:
                return "101";
            case 1:
                return "105";
            default:
                return "102";
        }
    }

    /** The member's order named by order_id. */
    private static JSONObject order(Store store, Call c) {
        JSONObject user = c.user();
        JSONObject o = store.find("orders", "order_id", c.param("order_id"));
        if (o == null || !o.getString("user_id").equals(user.getString("user_id"))) throw new ApiError("404", "订单不存在");
        return o;
    }

    /** The member's after-sales record named by back_id. */
    private static JSONObject back(Store store, Call c) {
        JSONObject user = c.user();
        JSONObject b = store.find("back_orders", "back_id", c.param("back_id"));
        if (b == null || !b.getString("user_id").equals(user.getString("user_id"))) throw new ApiError("404", "售后记录不存在");
        return b;
    }

    /** The app's status codes: an unpaid order is still unconfirmed (0) for the app. */
    private static void statuses(JSONObject o, JSONObject into) {
        int status = o.getIntValue("order_status");
        into.put("order_status", String.valueOf(status != 2 && o.getIntValue("pay_status") == 0 ? 0 : status));
        into.put("pay_status", o.getString("pay_status"));
        into.put("shipping_status", o.getString("shipping_status"));
    }

    private static JSONObject listRow(Store store, JSONObject o) {
        JSONObject row = new JSONObject(true);
        row.put("order_id", o.getString("order_id"));
        row.put("order_sn", o.getString("order_sn"));
        row.put("order_time", time(o.getLongValue("add_time")));
        statuses(o, row);
        int count = 0;
        JSONArray goods = new JSONArray();
        for (Object g : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) g;
            count += line.getIntValue("goods_number");
            goods.add(goodsRow(store, line, "formated_goods_price", money(line.getString("goods_price"))));
        }
        row.put("total_goods_number", String.valueOf(count));
        row.put("total_fee", money(o.getString("order_amount")));
        row.put("shipping_fee", money(o.getString("shipping_fee")));
        row.put("goods_list", goods);
        return row;
    }

    private static JSONObject goodsRow(Store store, JSONObject line, String priceKey, String price) {
        JSONObject row = new JSONObject(true);
        row.put("goods_thumb", store.img(line.getString("goods_thumb")));
        row.put("goods_name", line.getString("goods_name"));
        row.put("goods_attr", line.getString("goods_attr"));
        row.put(priceKey, price);
        row.put("goods_number", line.getString("goods_number"));
        return row;
    }

    /** The goods line of an after-sales record; the list shows the bare price, the detail the formatted one. */
    private static JSONObject backGoods(Store store, JSONObject back, boolean formatted) {
        JSONObject o = store.find("orders", "order_id", back.getString("order_id"));
        JSONObject row = new JSONObject(true);
        if (o == null) return row;
        for (Object g : o.getJSONArray("goods")) {
            JSONObject line = (JSONObject) g;
            if (!line.getString("rec_id").equals(back.getString("rec_id"))) continue;
            row.put("thumb", store.img(line.getString("goods_thumb")));
            row.put("goods_name", line.getString("goods_name"));
            row.put("goods_attr", line.getString("goods_attr"));
            String price = new BigDecimal(line.getString("goods_price")).setScale(2).toPlainString();
            row.put("back_goods_price", formatted ? money(price) : price);
            row.put("back_goods_number", line.getString("goods_number"));
        }
        return row;
    }

    private static void rate(JSONObject back, long time, String rate, String content) {
        JSONObject step = new JSONObject(true);
        step.put("log_time", time);
        step.put("rate", rate);
        step.put("content", content);
        back.getJSONArray("rate").add(step);
    }

    /** The order's tracking steps, newest first, times formatted. */
    private static JSONArray steps(JSONObject o) {
        JSONArray out = new JSONArray();
        JSONObject e = o.getJSONObject("express");
        if (e == null) return out;
        for (Object s : e.getJSONArray("steps")) {
            JSONObject step = (JSONObject) s;
            JSONObject row = new JSONObject(true);
            row.put("time", time(step.getLongValue("time")));
            row.put("context", step.getString("context"));
            out.add(0, row);
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()));
    }

    private static String money(String amount) {
        BigDecimal v = new BigDecimal(amount == null || amount.isEmpty() ? "0" : amount).setScale(2, BigDecimal.ROUND_HALF_UP);
        return "¥" + v.toPlainString();
    }

    private static String time(long unixSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(unixSeconds * 1000));
    }
}
