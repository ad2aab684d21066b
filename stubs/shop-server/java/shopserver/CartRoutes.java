// Part of the local stand-in for the shop's API: the cart (list, count, delete) and the order confirmation
// (check, buy now, submit), computed from the member's cart lines, goods prices, addresses, coupons and tebi.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartRoutes {
    /** Tebi may pay at most this share of the goods amount. */
    static final BigDecimal TEBI_SHARE = new BigDecimal("0.10");

    private CartRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;

        // The member's cart (without buy-now lines), grouped by the goods' brand.
        server.on("cart_vip/list", c -> {
            JSONObject user = c.user();
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Object o : store.list("cart")) {
                JSONObject rec = (JSONObject) o;
                if (!user.getString("user_id").equals(rec.getString("user_id")) || rec.getBooleanValue("one_step")) continue;
                JSONObject goods = store.find("goods", "goods_id", rec.getString("goods_id"));
                String brandId = goods == null ? "0" : goods.getString("brand_id");
                JSONObject group = groups.get(brandId);
                if (group == null) {
                    JSONObject brand = store.find("brands", "brand_id", brandId);
                    group = new JSONObject(true);
                    group.put("cart_type", brandId);
                    group.put("cart_type_name", brand == null ? "其他" : brand.getString("brand_name"));
                    group.put("goods_list", new JSONArray());
                    groups.put(brandId, group);
                }
                group.getJSONArray("goods_list").add(line(store, rec));
            }
            return new ArrayList<>(groups.values());
        });

        // rec_id, new_number: the server keeps the count only when the stock allows it.
        server.on("cart_vip/update", c -> {
            JSONObject rec = userLine(store, c.user(), c.param("rec_id"));
            int number = c.intParam("new_number", 0);
            if (number < 1) throw new ApiError("400", "数量不能小于1");
            if (number > stock(store, rec)) throw new ApiError("400", "库存不足");
            rec.put("goods_number", number);
            return null;
        });

        // rec_id: one id or several joined by ','.
        server.on("cart_vip/delete", c -> {
            JSONObject user = c.user();
            int removed = 0;
            for (String id : ids(c.param("rec_id"))) {
                store.list("cart").remove(userLine(store, user, id));
                removed++;
            }
            if (removed == 0) throw new ApiError("400", "购物车商品有误");
            return null;
        });

        // Order confirmation of cart lines (rec_id) with the chosen address and coupon.
        server.on("flow_vip/checkOrder", c -> check(store, c, c.user(), c.param("rec_id")).shown);

        // Buy now: goods_id, spec (goods_attr_ids), number become one line kept out of the cart list;
        // an earlier buy-now line of the member is replaced.
        server.on("flow_vip/oneStep", c -> {
            JSONObject user = c.user();
            JSONObject goods = store.find("goods", "goods_id", c.param("goods_id"));
            if (goods == null) throw new ApiError("404", "商品不存在");
            clearOneStep(store, user, null);
            JSONObject rec = new JSONObject(true);
            rec.put("rec_id", store.nextId("cart"));
            rec.put("user_id", user.getString("user_id"));
            rec.put("goods_id", goods.getString("goods_id"));
            rec.put("goods_attr_id", attrKey(c.param("spec")));
            rec.put("goods_number", Math.max(1, c.intParam("number", 1)));
            rec.put("one_step", true);
            store.list("cart").add(rec);
            return check(store, c, user, rec.getString("rec_id")).shown;
        });

        // Leaving a buy-now confirmation drops its line.
        server.on("flow/clearOneStep", c -> {
            clearOneStep(store, c.user(), c.param("rec_id"));
            return null;
        });

        // Submit: an order waiting for payment from these lines, which leave the cart.
        server.on("flow_vip/done", c -> {
            JSONObject user = c.user();
            Amounts a = check(store, c, user, c.param("rec_id"));
            JSONObject error = a.shown.getJSONObject("error");
            if (error.getIntValue("error") != 0) throw new ApiError("400", error.getString("msg"));
            JSONObject address = address(store, user, c.param("address_id"), false);
            if (address == null) throw new ApiError("400", "请选择收货地址");
            String bonusId = c.param("bonus_id");
            if (a.bonus == null && bonusId != null && !bonusId.isEmpty()) throw new ApiError("400", "优惠券不可用");
            if (c.param("order_amount") != null && a.pay.compareTo(new BigDecimal(c.param("order_amount"))) != 0) {
                throw new ApiError("400", "订单金额有变化，请重新确认订单");
            }
            String orderId = store.nextId("orders");
            long now = System.currentTimeMillis() / 1000;
            JSONObject order = new JSONObject(true);
            order.put("order_id", orderId);
            order.put("order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Long.parseLong(orderId)));
            order.put("user_id", user.getString("user_id"));
            order.put("order_status", 1);
            order.put("pay_status", 0);
            order.put("shipping_status", 0);
            order.put("add_time", now);
            JSONObject addr = new JSONObject(true);
            for (String k : Arrays.asList("consignee", "mobile", "province", "city", "district", "address")) {
                addr.put(k, address.getString(k));
            }
            order.put("address", addr);
            JSONArray goods = new JSONArray();
            int i = 0;
            for (JSONObject rec : a.lines) {
                JSONObject shown = line(store, rec);
                JSONObject g = new JSONObject(true);
                g.put("rec_id", orderId + (++i));
                g.put("goods_id", rec.getString("goods_id"));
                g.put("goods_name", shown.getString("goods_name"));
                g.put("goods_attr", shown.getString("goods_attr"));
                g.put("goods_attr_id", rec.getString("goods_attr_id"));
                g.put("goods_price", money(price(store, rec)));
                g.put("goods_number", rec.getIntValue("goods_number"));
                g.put("goods_thumb", store.find("goods", "goods_id", rec.getString("goods_id")).getString("goods_thumb"));
                goods.add(g);
            }
            order.put("goods", goods);
            order.put("goods_amount", money(a.goods));
            order.put("shipping_fee", money(BigDecimal.ZERO));
            order.put("bonus_id", a.bonus == null ? "" : a.bonus.getString("bonus_id"));
            order.put("bonus", money(a.bonusMoney));
            order.put("tebi", money(a.tebi));
            order.put("order_amount", money(a.pay));
            order.put("pay_code", "");
            store.list("orders").add(order);
            if (a.bonus != null) {
                a.bonus.put("used_time", now);
                a.bonus.put("order_id", orderId);
            }
            if (a.tebi.signum() > 0) {
                JSONObject tb = new JSONObject(true);
                tb.put("tb_id", store.nextId("tebi"));
                tb.put("user_id", user.getString("user_id"));
                tb.put("type", 2);
                tb.put("tb_money", money(a.tebi.negate()));
                tb.put("tb_desc", "订单抵扣");
                tb.put("add_time", now);
                store.list("tebi").add(tb);
            }
            store.list("cart").removeAll(a.lines);
            JSONObject d = new JSONObject(true);
            d.put("order_id", orderId);
            d.put("order_sn", order.getString("order_sn"));
            return d;
        });
    }

    /** One confirmation: what the app shows (OrderCommitEntity.data) and the amounts flow_vip/done keeps. */
    static final class Amounts {
        JSONObject shown = new JSONObject(true);
        List<JSONObject> lines = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO;
        JSONObject bonus;
        BigDecimal bonusMoney = BigDecimal.ZERO;
        BigDecimal tebi = BigDecimal.ZERO;
        BigDecimal pay;
    }

    private static Amounts check(Store store, Call c, JSONObject user, String recIds) {
        Amounts a = new Amounts();
        String error = "";
        JSONArray cartGoods = new JSONArray();
        for (String id : ids(recIds)) {
            JSONObject rec = userLine(store, user, id);
            a.lines.add(rec);
            JSONObject shown = line(store, rec);
            if (error.isEmpty() && !shown.getString("expired_reason").isEmpty()) {
                error = shown.getString("goods_name") + shown.getString("expired_reason");
            }
            JSONObject g = new JSONObject(true);
            for (String k : Arrays.asList("rec_id", "goods_name", "goods_attr", "goods_price", "goods_number", "goods_thumb")) {
                g.put(k, shown.get(k));
            }
            cartGoods.add(g);
            a.goods = a.goods.add(price(store, rec).multiply(new BigDecimal(rec.getIntValue("goods_number"))));
        }
        if (a.lines.isEmpty()) throw new ApiError("400", "请选择要结算的商品");

        JSONArray bonusList = new JSONArray();
        for (JSONObject b : usableBonus(store, user, a.goods)) {
            JSONObject type = store.find("bonus_types", "type_id", b.getString("type_id"));
            JSONObject shown = new JSONObject(true);
            shown.put("bonus_id", b.getString("bonus_id"));
            shown.put("type_name", type.getString("type_name"));
            shown.put("type_money", type.getString("type_money"));
            shown.put("min_goods_amount", type.getString("min_goods_amount"));
            shown.put("use_end_date", type.getString("use_end_date"));
            bonusList.add(shown);
            if (b.getString("bonus_id").equals(c.param("bonus_id"))) {
                a.bonus = b;
                a.bonusMoney = new BigDecimal(type.getString("type_money")).min(a.goods);
            }
        }
        BigDecimal rest = a.goods.subtract(a.bonusMoney);
        a.tebi = tebiBalance(store, user).min(a.goods.multiply(TEBI_SHARE)).min(rest).max(BigDecimal.ZERO)
                .setScale(2, RoundingMode.DOWN);
        a.pay = rest.subtract(a.tebi);

        JSONObject d = a.shown;
        JSONObject err = new JSONObject(true);
        err.put("error", error.isEmpty() ? 0 : 1);
        err.put("msg", error);
        d.put("error", err);
        JSONObject address = address(store, user, c.param("address_id"), true);
        JSONObject info = new JSONObject(true);
        info.put("rec_id", recIds);
        info.put("address_id", address == null ? "" : address.getString("address_id"));
        info.put("shipping_id", "1");
        info.put("tb_id", a.tebi.signum() > 0 ? "1" : "");
        info.put("order_amount", money(a.pay));
        d.put("request_info", info);
        d.put("cart_goods", cartGoods);
        JSONObject consignee = null;
        if (address != null) {
            consignee = new JSONObject(true);
            consignee.put("id", address.getString("address_id"));
            consignee.put("consignee", address.getString("consignee"));
            consignee.put("mobile", address.getString("mobile"));
            consignee.put("merged_address", merged(address));
        }
        d.put("consignee", consignee);
        JSONObject m = new JSONObject(true);
        m.put("goods_price_formated", yuan(a.goods));
        m.put("discount_formated", yuan(BigDecimal.ZERO));
        m.put("shipping_fee_formated", yuan(BigDecimal.ZERO));
        m.put("used_bonus_money_formated", yuan(a.bonusMoney));
        m.put("tb_formated", yuan(a.tebi));
        m.put("now_amount_formated", yuan(a.pay));
        d.put("money_detail", m);
        JSONObject shipping = new JSONObject(true);
        shipping.put("shipping_id", "1");
        shipping.put("shipping_name", "快递包邮");
        d.put("shipping_list", new JSONArray(Arrays.<Object>asList(shipping)));
        d.put("bonus", bonusList);
        return a;
    }

    /** A cart line as the app shows it (ShopCartEntity goods_list item). */
    static JSONObject line(Store store, JSONObject rec) {
        JSONObject goods = store.find("goods", "goods_id", rec.getString("goods_id"));
        JSONObject l = new JSONObject(true);
        l.put("rec_id", rec.getString("rec_id"));
        l.put("goods_id", rec.getString("goods_id"));
        l.put("goods_sn", goods == null ? "" : goods.getString("goods_sn"));
        l.put("goods_name", goods == null ? "" : goods.getString("goods_name"));
        int number = rec.getIntValue("goods_number");
        BigDecimal price = goods == null ? BigDecimal.ZERO : price(store, rec);
        l.put("goods_price", yuan(price));
        l.put("goods_number", String.valueOf(number));
        StringBuilder attr = new StringBuilder();
        if (goods != null) {
            List<String> ids = Arrays.asList(attrKey(rec.getString("goods_attr_id")).split(","));
            for (Object a : goods.getJSONArray("attrs")) {
                for (Object v : ((JSONObject) a).getJSONArray("values")) {
                    if (ids.contains(((JSONObject) v).getString("goods_attr_id"))) {
                        if (attr.length() > 0) attr.append(' ');
                        attr.append(((JSONObject) a).getString("attr_name")).append(':').append(((JSONObject) v).getString("attr_value"));
                    }
                }
            }
        }
        l.put("goods_attr", attr.toString());
        l.put("subtotal", yuan(price.multiply(new BigDecimal(number))));
        l.put("goods_thumb", goods == null ? "" : store.img(goods.getString("goods_thumb")));
        l.put("expired_reason", goods == null ? "已下架" : number > stock(store, rec) ? "库存不足" : "");
        return l;
    }

    /** Unit price of a line: promote_price (if any) or shop_price, plus the chosen attrs' prices. */
    static BigDecimal price(Store store, JSONObject rec) {
        JSONObject goods = store.find("goods", "goods_id", rec.getString("goods_id"));
        String promote = goods.getString("promote_price");
        BigDecimal p = new BigDecimal(promote == null || new BigDecimal(promote).signum() == 0 ? goods.getString("shop_price") : promote);
        List<String> ids = Arrays.asList(attrKey(rec.getString("goods_attr_id")).split(","));
        for (Object a : goods.getJSONArray("attrs")) {
            for (Object v : ((JSONObject) a).getJSONArray("values")) {
                if (ids.contains(((JSONObject) v).getString("goods_attr_id"))) {
                    p = p.add(new BigDecimal(((JSONObject) v).getString("attr_price")));
                }
            }
        }
        return p;
    }

    static int stock(Store store, JSONObject rec) {
        JSONObject goods = store.find("goods", "goods_id", rec.getString("goods_id"));
        return goods == null ? 0 : goods.getJSONObject("stock").getIntValue(attrKey(rec.getString("goods_attr_id")));
    }

    /** goods_attr_ids sorted and joined by ',' (the stock key). */
    static String attrKey(String spec) {
        List<String> ids = ids(spec);
        ids.sort(null);
        return String.join(",", ids);
    }

    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split(",")) {
                if (!s.trim().isEmpty()) ids.add(s.trim());
            }
        }
        return ids;
    }

    private static JSONObject userLine(Store store, JSONObject user, String recId) {
        JSONObject rec = store.find("cart", "rec_id", recId);
        if (rec == null || !user.getString("user_id").equals(rec.getString("user_id"))) {
            throw new ApiError("400", "购物车商品有误");
        }
        return rec;
    }

    private static void clearOneStep(Store store, JSONObject user, String recId) {
        for (Iterator<Object> it = store.list("cart").iterator(); it.hasNext(); ) {
            JSONObject rec = (JSONObject) it.next();
            if (user.getString("user_id").equals(rec.getString("user_id")) && rec.getBooleanValue("one_step")
                    && (recId == null || rec.getString("rec_id").equals(recId))) {
                it.remove();
            }
        }
    }

    /** The member's address by id, else (if fallback) the default or first one; null if none. */
    private static JSONObject address(Store store, JSONObject user, String addressId, boolean fallback) {
        JSONObject first = null;
        for (Object o : store.list("addresses")) {
            JSONObject a = (JSONObject) o;
            if (!user.getString("user_id").equals(a.getString("user_id"))) continue;
            if (a.getString("address_id").equals(addressId)) return a;
            if (first == null || a.getIntValue("is_default") == 1 && first.getIntValue("is_default") != 1) first = a;
        }
        return fallback ? first : null;
    }

    static String merged(JSONObject a) {
        return a.getString("province") + " " + a.getString("city") + " " + a.getString("district") + " " + a.getString("address");
    }

    /** The member's coupons that are unused, in their dates and reached by the goods amount. */
    private static List<JSONObject> usableBonus(Store store, JSONObject user, BigDecimal goodsAmount) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> usable = new ArrayList<>();
        for (Object o : store.list("user_bonus")) {
            JSONObject b = (JSONObject) o;
            JSONObject type = store.find("bonus_types", "type_id", b.getString("type_id"));
            if (user.getString("user_id").equals(b.getString("user_id")) && b.getLongValue("used_time") == 0 && type != null
                    && type.getLongValue("use_start_date") <= now && now <= type.getLongValue("use_end_date")
                    && goodsAmount.compareTo(new BigDecimal(type.getString("min_goods_amount"))) >= 0) {
                usable.add(b);
            }
        }
        return usable;
    }

    static BigDecimal tebiBalance(Store store, JSONObject user) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : store.list("tebi")) {
            JSONObject t = (JSONObject) o;
            if (user.getString("user_id").equals(t.getString("user_id"))) sum = sum.add(new BigDecimal(t.getString("tb_money")));
        }
        return sum;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String yuan(BigDecimal v) {
        return "¥" + money(v);
    }
}
