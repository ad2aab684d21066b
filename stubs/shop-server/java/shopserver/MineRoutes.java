// Part of the local stand-in for the shop's API: the member's page and shop change, the shop preview, the
// discovery feed, coupons, tebi records and messages.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers the member routes on the server, each reading or changing the in-memory Store lists
 * for the caller found by c.user(). Coupon and tebi states are worked out on every call from the
 * stored unix-second times, so a coupon leaves the unused list as soon as its use_end_date passes.
 * Changing shop takes edit_binding_shop and then edit_shop with the same phone; the allowed phones
 * live only in a set inside register, and a successful edit_shop removes its phone. Listing
 * messages marks each of them read, and lists come ten to a page.
 */
final class MineRoutes {
    private static final int PAGE = 10;

    private MineRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;
        // Phones of members that edit_binding_shop allowed to change shop; edit_shop needs it.
        final Set<String> mayChange = new HashSet<>();

        // The member's page: profile, order counts per state, usable tebi and coupons, unread messages.
        server.on("user/info_vip", "vip_mine", c -> {
            JSONObject u = c.user();
            String uid = u.getString("user_id");
            int pay = 0, ship = 0, shipped = 0, unread = 0;
            for (JSONObject o : mine(store, "orders", uid)) {
                if (o.getIntValue("order_status") == 2) continue;
                if (o.getIntValue("pay_status") == 0) pay++;
                else if (o.getIntValue("shipping_status") == 0) ship++;
                else if (o.getIntValue("shipping_status") == 1) shipped++;
            }
            for (JSONObject m : mine(store, "messages", uid)) {
                if (m.getIntValue("is_read") == 0) unread++;
            }
            JSONObject d = new JSONObject(true);
            d.put("user_name", u.getString("user_name"));
            d.put("mobile_phone", u.getString("mobile_phone"));
            d.put("headimg", store.img(u.getString("headimg")));
            d.put("wx_nick_name", u.getString("wx_nick_name"));
            d.put("await_pay_num", String.valueOf(pay));
            d.put("await_ship_num", String.valueOf(ship));
            d.put("shipped_num", String.valueOf(shipped));
            d.put("tb_nub", String.valueOf(tebi(store, uid, 1).size()));
            d.put("bonus_nub", bonus(store, uid, 1).size());
            d.put("unread_news", unread);
            d.put("invite_shop_name", store.find("shops", "shop_id", u.getString("shop_id")).getString("shop_name"));
            return d;
        });

        // Each member may change shop once.
        server.on("user/info_vip", "edit_binding_shop", c -> {
            JSONObject u = c.user();
            if (u.getIntValue("shop_changed") > 0) throw new ApiError("400", "每位会员只能更换一次店主");
            mayChange.add(u.getString("mobile_phone"));
            return null;
        });

        // Invite code -> the new shop and its keeper, for the confirm screen.
        server.on("user/info_vip", "edit_shop_by_code", c -> {
            JSONObject shop = store.find("shops", "shop_code", c.param("shop_code").trim());
            if (shop == null) throw new ApiError("404", "邀请码不存在，请重新输入");
            JSONObject d = new JSONObject(true);
            d.put("shop_id", shop.getString("shop_id"));
            d.put("shop_name", shop.getString("shop_name"));
            d.put("user_id", shop.getString("user_id"));
            d.put("mobile_phone", shop.getString("shopkeeper_phone"));
            return d;
        });

        // Re-binds the allowed member (by phone) to the new shop; answers the member's session.
        server.on("user/info_vip", "edit_shop", c -> {
            String phone = c.param("phone");
            if (!mayChange.contains(phone)) throw new ApiError("400", "请先申请更换店主");
            JSONObject shop = store.find("shops", "shop_id", c.param("shop_id"));
            if (shop == null || !shop.getString("user_id").equals(c.param("store_uid"))) {
                throw new ApiError("404", "店铺不存在");
            }
            JSONObject u = store.find("users", "mobile_phone", phone);
            if (shop.getString("shop_id").equals(u.getString("shop_id"))) throw new ApiError("400", "您已绑定该店主");
            u.put("shop_id", shop.getString("shop_id"));
            u.put("p_user_id", c.param("p_user_id"));
            u.put("shop_changed", 1);
            mayChange.remove(phone);
            JSONObject session = new JSONObject(true);
            session.put("uid", u.getString("user_id"));
            session.put("sid", u.getString("sid"));
            session.put("phone", phone);
            JSONObject d = new JSONObject(true);
            d.put("session", session);
            return d;
        });

        // Coupons of one state (type 1 unused, 2 used or expired), newest first, paged.
        server.on("user/info_vip", "bonus_list", c -> {
            JSONObject d = new JSONObject(true);
            d.put("bonus", page(bonus(store, c.user().getString("user_id"), c.intParam("type", 1)), c.intParam("page", 1)));
            return d;
        });

        server.on("user/info_vip", "bonus_list_count", c -> {
            String uid = c.user().getString("user_id");
            JSONObject counts = new JSONObject(true);
            counts.put("unused", bonus(store, uid, 1).size());
            counts.put("expired", bonus(store, uid, 2).size());
            JSONObject d = new JSONObject(true);
            d.put("bonus", counts);
            return d;
        });

        // A coupon code gives the member one coupon of its type, once.
        server.on("user/info_vip", "receive_bonus", c -> {
            String uid = c.user().getString("user_id");
            JSONObject type = store.find("bonus_types", "code", c.param("number"));
            if (type == null) throw new ApiError("404", "红包编号不存在");
            if (type.getLongValue("use_end_date") < now()) throw new ApiError("400", "该红包已过期");
            for (JSONObject b : mine(store, "user_bonus", uid)) {
                if (b.getString("type_id").equals(type.getString("type_id"))) throw new ApiError("400", "您已领取过该红包");
            }
            JSONObject b = new JSONObject(true);
            b.put("bonus_id", store.nextId("user_bonus"));
            b.put("type_id", type.getString("type_id"));
            b.put("user_id", uid);
            b.put("used_time", 0);
            b.put("order_id", "");
            store.list("user_bonus").add(b);
            c.message("领取成功");
            return null;
        });

        // Tebi records of one state (type 1 usable, 2 not yet effective, 3 spent or expired), paged.
        server.on("user/info_vip", "tebi_list", c -> {
            JSONObject d = new JSONObject(true);
            d.put("tb", page(tebi(store, c.user().getString("user_id"), c.intParam("type", 1)), c.intParam("page", 1)));
            return d;
        });

        // The member's messages, newest first (time in unix seconds); listing them marks them read.
        server.on("news_box_vip", "news_info", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : mine(store, "messages", c.user().getString("user_id"))) {
                m.put("is_read", 1);
                JSONObject r = new JSONObject(true);
                r.put("push_title", m.getString("title"));
                r.put("push_content", m.getString("content"));
                r.put("time", m.getString("add_time"));
                rows.add(0, r);
            }
            return rows;
        });

        // The member's shop: its card, the brands and a page of the goods, newest first.
        server.on("vshop_display_vip", c -> {
            JSONObject shop = store.find("shops", "shop_id", c.user().getString("shop_id"));
            JSONObject info = new JSONObject(true);
            info.put("shop_name", shop.getString("shop_name"));
            info.put("shop_desc", shop.getString("shop_desc"));
            info.put("shop_img", store.img(shop.getString("shop_img")));
            info.put("shop_headimg", store.img(shop.getString("shop_headimg")));
            JSONArray brands = new JSONArray();
            for (Object o : store.list("brands")) {
                JSONObject b = new JSONObject(true);
                b.put("brand_id", ((JSONObject) o).getString("brand_id"));
                b.put("brand_img", store.img(((JSONObject) o).getString("brand_img")));
                brands.add(b);
            }
            JSONArray goods = new JSONArray();
            for (JSONObject g : page(newestGoods(store), c.intParam("page", 1))) {
                JSONObject r = new JSONObject(true);
                r.put("id", g.getString("goods_id"));
                r.put("goods_name", g.getString("goods_name"));
                r.put("goods_thumb", store.img(g.getString("goods_thumb")));
                r.put("shop_price", nowPrice(g));
                goods.add(r);
            }
            JSONObject d = new JSONObject(true);
            d.put("storeInfo", info);
            d.put("brand_group", brands);
            d.put("singleGoods", goods);
            return d;
        });

        // The discovery feed: one post per goods, newest first, by its brand, with the goods' pictures.
        server.on("discovery_vip", "group_index", c -> {
            JSONArray posts = new JSONArray();
            for (JSONObject g : page(newestGoods(store), c.intParam("page", 1))) {
                JSONObject brand = store.find("brands", "brand_id", g.getString("brand_id"));
                JSONArray img = new JSONArray();
                for (Object path : g.getJSONArray("gallery")) img.add(store.img((String) path));
                JSONObject goods = new JSONObject(true);
                goods.put("goods_id", g.getString("goods_id"));
                goods.put("goods_name", g.getString("goods_name"));
                goods.put("now_price", nowPrice(g));
                goods.put("goods_thumb", store.img(g.getString("goods_thumb")));
                JSONObject p = new JSONObject(true);
                p.put("writer_name", brand.getString("brand_name"));
                p.put("writer_head_img", store.img(brand.getString("brand_logo")));
                p.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(g.getLongValue("add_time") * 1000)));
                p.put("title", g.getString("goods_name"));
                p.put("content", g.getString("goods_brief"));
                p.put("img", img);
                p.put("goods", goods);
                posts.add(p);
            }
            JSONObject d = new JSONObject(true);
            d.put("info", posts);
            return d;
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long unix) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unix * 1000));
    }

    private static List<JSONObject> mine(Store store, String array, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.list(array)) {
            if (uid.equals(((JSONObject) o).getString("user_id"))) out.add((JSONObject) o);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE, all.size());
        return all.subList(from, Math.min(from + PAGE, all.size()));
    }

    private static List<JSONObject> newestGoods(Store store) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.list("goods")) all.add((JSONObject) o);
        all.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("add_time")).reversed());
        return all;
    }

    /** The promotion price when there is one ("0" = none), else the shop price. */
    private static String nowPrice(JSONObject g) {
        return Double.parseDouble(g.getString("promote_price")) > 0 ? g.getString("promote_price") : g.getString("shop_price");
    }

    /** The member's coupons in state 1 (unused) or 2 (used, or expired), newest first. */
    private static List<JSONObject> bonus(Store store, String uid, int state) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : mine(store, "user_bonus", uid)) {
            JSONObject t = store.find("bonus_types", "type_id", b.getString("type_id"));
            boolean used = b.getLongValue("used_time") > 0;
            if ((used || t.getLongValue("use_end_date") < now() ? 2 : 1) != state) continue;
            JSONObject r = new JSONObject(true);
            r.put("bonus_id", b.getString("bonus_id"));
            r.put("type_name", t.getString("type_name"));
            r.put("type_money", t.getString("type_money"));
            r.put("min_goods_amount", t.getString("min_goods_amount"));
            r.put("use_start_date", day(t.getLongValue("use_start_date")));
            r.put("use_end_date", day(t.getLongValue("use_end_date")));
            r.put("order_id", used ? b.getString("order_id") : "");
            rows.add(0, r);
        }
        return rows;
    }

    /**
     * The member's tebi records in state 1 (usable), 2 (not yet effective) or 3 (spent, type 2, or expired),
     * newest first.
     */
    private static List<JSONObject> tebi(Store store, String uid, int state) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : mine(store, "tebi", uid)) {
            long start = t.getLongValue("use_start_date"), end = t.getLongValue("use_end_date");
            if ((t.getIntValue("type") == 2 || end < now() ? 3 : start > now() ? 2 : 1) != state) continue;
            JSONObject r = new JSONObject(true);
            r.put("tb_id", t.getString("tb_id"));
            r.put("type_name", t.getString("tb_desc"));
            r.put("tb_money", t.getString("tb_money"));
            r.put("start_time", day(start));
            r.put("end_time", day(end));
            r.put("order_id", t.getString("order_id"));
            rows.add(0, r);
        }
        return rows;
    }
}
