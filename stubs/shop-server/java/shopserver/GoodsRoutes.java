// Part of the local stand-in for the shop's API: the goods detail (goods_vip), the price and stock of a spec
// combination (attr act=price), adding to the cart (cart_vip/create) and the goods' share poster (share/qrcode).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;

        // goods_id; the token is optional (a member also gets the number of goods in the cart).
        server.on("goods_vip", c -> {
            JSONObject g = goods(store, c.param("goods_id"));
            JSONObject d = new JSONObject(true);
            d.put("goods_name", g.getString("goods_name"));
            d.put("shop_price", g.getString("shop_price"));
            d.put("promote_price", promoted(g) ? g.getString("promote_price") : "");
            d.put("market_price", g.getString("market_price"));
            int total = 0;
            for (Object n : g.getJSONObject("stock").values()) total += ((Number) n).intValue();
            d.put("goods_number", String.valueOf(total));
            d.put("default_attr_img", store.img(g.getString("goods_thumb")));
            JSONArray img = new JSONArray();
            for (Object p : g.getJSONArray("gallery")) img.add(store.img((String) p));
            d.put("img", img);
            JSONArray spec = new JSONArray();
            for (Object o : g.getJSONArray("attrs")) {
                JSONObject attr = (JSONObject) o;
                JSONArray values = new JSONArray();
                for (Object v : attr.getJSONArray("values")) {
                    values.add(obj("id", ((JSONObject) v).getString("goods_attr_id"), "label", ((JSONObject) v).getString("attr_value")));
                }
                spec.add(obj("name", attr.getString("attr_name"), "value", values));
            }
            d.put("specification", spec);
            JSONArray props = new JSONArray();
            for (Object o : g.getJSONArray("params")) {
                props.add(obj("name", ((JSONObject) o).getString("name"), "value", ((JSONObject) o).getString("value")));
            }
            d.put("properties", props);
            d.put("goods_desc", html(g.getString("goods_desc")));
            d.put("buy_notice", html(store.data.getString("buy_notice")));
            d.put("material", obj("total", String.valueOf(img.size()), "material_desc", g.getString("goods_brief"), "material_img", img));
            // A promoted goods in a time slot is a flash sale: today's window of its slot.
            JSONObject slot = promoted(g) ? slotOf(store, g) : null;
            if (slot != null) {
                LocalDate today = LocalDate.now();
                String end = slot.getString("end_time");
                long startS = epoch(today, slot.getString("start_time"));
                long endS = "24:00".equals(end) ? epoch(today.plusDays(1), "00:00") : epoch(today, end);
                d.put("special_buy_status", obj("start_time", String.valueOf(startS), "allow_buy_time", String.valueOf(startS),
                        "end_time", String.valueOf(endS)));
                JSONArray promotion = new JSONArray();
                promotion.add(obj("act_type", "限时购", "time", "每天" + slot.getString("start_time") + "-" + end + " ¥" + g.getString("promote_price")));
                d.put("promotion", promotion);
            }
            JSONObject user = c.token() == null ? null : store.find("users", "sid", c.token());
            int inCart = 0;
            for (JSONObject rec : cartLines(store, user)) inCart += rec.getIntValue("goods_number");
            d.put("cart_number", inCart);
            return d;
        });

        // goods_id, attr: one goods_attr_id of each of the goods' attributes, joined by ','.
        server.on("attr", "price", c -> {
            JSONObject g = goods(store, c.param("goods_id"));
            String key = specKey(g, c.param("attr"));
            return obj("result_price", price(g, key).toPlainString(), "goods_attr_number", stock(g, key),
                    "goods_attr_thumb", store.img(g.getString("goods_thumb")));
        });

        // goods_id, spec (as for attr), number: a line of the member's cart; the same goods and spec add up.
        server.on("cart_vip/create", c -> {
            JSONObject user = c.user();
            JSONObject g = goods(store, c.param("goods_id"));
            String key = specKey(g, c.param("spec"));
            int number = c.intParam("number", 0);
            if (number < 1) throw new ApiError("400", "购买数量不能小于1");
            JSONObject rec = null;
            for (JSONObject line : cartLines(store, user)) {
                if (line.getString("goods_id").equals(g.getString("goods_id")) && key.equals(line.getString("goods_attr_id"))) rec = line;
            }
            int had = rec == null ? 0 : rec.getIntValue("goods_number");
            if (had + number > stock(g, key)) throw new ApiError("400", "商品库存不足");
            if (rec == null) {
                rec = new JSONObject(true);
                rec.put("rec_id", store.nextId("cart"));
                rec.put("user_id", user.getString("user_id"));
                rec.put("goods_id", g.getString("goods_id"));
                rec.put("goods_attr_id", key);
                store.list("cart").add(rec);
            }
            rec.put("goods_number", had + number);
            c.message("加入购物车成功");
            return obj("rec_id", rec.getString("rec_id"));
        });

        // goods_id: the goods' poster with the QR image of its link in the member's shop.
        server.on("share/qrcode", "qrcode", c -> {
            JSONObject user = c.user();
            JSONObject g = goods(store, c.param("goods_id"));
            JSONObject view = obj("goods_name", g.getString("goods_name"), "goods_img", store.img(g.getString("goods_thumb")),
                    "shop_price", price(g, null).toPlainString(), "market_price", g.getString("market_price"));
            return obj("qrcode", store.img("/qrcode/goods" + g.getString("goods_id") + "_shop" + user.getString("shop_id")
                    + "_u" + user.getString("user_id") + ".png"), "goodsView", view);
        });
    }

    private static JSONObject goods(Store store, String id) {
        JSONObject g = store.find("goods", "goods_id", id);
        if (g == null) throw new ApiError("404", "商品不存在或已下架");
        return g;
    }

    private static boolean promoted(JSONObject g) {
        return new BigDecimal(g.getString("promote_price")).signum() > 0;
    }

    /** The stock key of a spec: one value of every attribute of the goods, ids sorted and joined by ','. */
    private static String specKey(JSONObject g, String spec) {
        List<String> ids = new ArrayList<>();
        for (String id : (spec == null ? "" : spec).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        JSONArray attrs = g.getJSONArray("attrs");
        int matched = 0;
        for (Object o : attrs) {
            int inAttr = 0;
            for (Object v : ((JSONObject) o).getJSONArray("values")) {
                if (ids.contains(((JSONObject) v).getString("goods_attr_id"))) inAttr++;
            }
            if (inAttr != 1) throw new ApiError("400", "请选择商品属性");
            matched++;
        }
        if (matched != ids.size()) throw new ApiError("400", "请选择商品属性");
        Collections.sort(ids);
        return String.join(",", ids);
    }

    /** promote_price (if any) or shop_price, plus the prices of the spec's attribute values. */
    private static BigDecimal price(JSONObject g, String key) {
        BigDecimal p = new BigDecimal(promoted(g) ? g.getString("promote_price") : g.getString("shop_price"));
        if (key != null && !key.isEmpty()) {
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, key.split(","));
            for (Object o : g.getJSONArray("attrs")) {
                for (Object v : ((JSONObject) o).getJSONArray("values")) {
                    if (ids.contains(((JSONObject) v).getString("goods_attr_id"))) p = p.add(((JSONObject) v).getBigDecimal("attr_price"));
                }
            }
        }
        return p.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static int stock(JSONObject g, String key) {
        return g.getJSONObject("stock").getIntValue(key);
    }

    /** The member's cart lines (buy-now lines left out); none for a guest. */
    private static List<JSONObject> cartLines(Store store, JSONObject user) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object o : store.list("cart")) {
            JSONObject rec = (JSONObject) o;
            if (user != null && user.getString("user_id").equals(rec.getString("user_id")) && !rec.getBooleanValue("one_step")) lines.add(rec);
        }
        return lines;
    }

    private static JSONObject slotOf(Store store, JSONObject g) {
        for (Object o : store.list("time_slots")) {
            if (((JSONObject) o).getJSONArray("goods_ids").contains(g.getString("goods_id"))) return (JSONObject) o;
        }
        return null;
    }

    private static long epoch(LocalDate day, String hhmm) {
        return day.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The app loads these texts into a web view by address: a data: page of the html. */
    private static String html(String body) {
        String page = "<html><head><meta charset=\"utf-8\"></head><body>" + (body == null ? "" : body) + "</body></html>";
        return "data:text/html;charset=utf-8;base64," + Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
