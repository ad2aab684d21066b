// Part of the local stand-in for the shop's API: the selection tab (home index with categories, banners
// and time slots; flash-sale slot goods; brand list and brand page; category goods lists with sorting).
// The storekeeper route (user/info_vip act=get_storekeeper) that the tab also asks is in OrderRoutes.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;

        // Top-level categories as tabs, banners, and the time line: yesterday's last slot, today's slots and
        // tomorrow's first, each keyed "<time_id>_<day offset>". A token, when sent, must be a live session.
        server.on("homeVip/index", c -> {
            if (c.token() != null) c.user();
            JSONArray category = new JSONArray();
            for (Object o : store.list("categories")) {
                JSONObject cat = (JSONObject) o;
                if ("0".equals(cat.getString("parent_id"))) {
                    category.add(obj("id", cat.getString("cat_id"), "name", cat.getString("cat_name")));
                }
            }
            JSONArray banner = new JSONArray();
            for (Object o : store.list("banners")) {
                JSONObject b = (JSONObject) o;
                banner.add(obj("ad_name", b.getString("ad_name"), "ad_code", store.img(b.getString("ad_code")),
                        "ad_link", "3".equals(b.getString("type")) ? store.img(b.getString("ad_link")) : b.getString("ad_link"),
                        "is_belong", b.getString("type")));
            }
            JSONArray slots = store.list("time_slots");
            JSONArray time = new JSONArray();
            time.add(timeBean(slots.getJSONObject(slots.size() - 1), -1));
            for (int i = 0; i < slots.size(); i++) time.add(timeBean(slots.getJSONObject(i), 0));
            time.add(timeBean(slots.getJSONObject(0), 1));
            return obj("category", category, "banner", banner, "time", time);
        });

        // One slot (cat_id = slot key): its featured brand, its goods on promotion as the flash strip, and a
        // page of all its goods.
        server.on("homeVip/buy_goods", c -> {
            JSONObject slot = slot(store, c.param("cat_id"));
            long[] span = span(slot, c.param("cat_id"));
            List<JSONObject> goods = slotGoods(store, slot);
            JSONObject brand = store.find("brands", "brand_id", goods.isEmpty() ? null : goods.get(0).getString("brand_id"));
            JSONArray strip = new JSONArray();
            for (JSONObject g : goods) {
                if (!"0".equals(g.getString("promote_price"))) {
                    strip.add(obj("id", g.getString("goods_id"), "goods_name", g.getString("goods_name"),
                            "goods_thumb", store.img(g.getString("goods_thumb")), "promote_price", g.getString("promote_price"),
                            "start_time", String.valueOf(span[0]), "end_time", String.valueOf(span[1])));
                }
            }
            JSONObject brandImg = brand == null ? null : obj("brand_id", brand.getString("brand_id"),
                    "img", store.img(brand.getString("brand_img")), "link", "");
            return obj("brandImg", brandImg, "info", obj("brand", strip, "goods", page(store, goods, c)));
        });

        // A slot's goods of one brand, as a brand page.
        server.on("homeVip/buy_goods", "brand_goods", c -> {
            JSONObject slot = slot(store, c.param("cat_id"));
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject g : slotGoods(store, slot)) {
                if (g.getString("brand_id").equals(c.param("brand_id"))) goods.add(g);
            }
            return brandPage(store, brand(store, c.param("brand_id")), goods, c);
        });

        // The brand list, a page at a time.
        server.on("homeVip/brand", c -> {
            List<JSONObject> brands = new ArrayList<>();
            for (Object o : store.list("brands")) brands.add((JSONObject) o);
            JSONArray data = new JSONArray();
            for (JSONObject b : slice(brands, c)) {
                data.add(obj("id", b.getString("brand_id"), "name", b.getString("brand_name"),
                        "img", store.img(b.getString("brand_img")), "logo", store.img(b.getString("brand_logo")),
                        "sell_number", String.valueOf(sales(brandGoods(store, b)))));
            }
            return data;
        });

        // One brand's header and a page of its goods.
        server.on("homeVip/brand", "brand_view", c -> {
            JSONObject brand = brand(store, c.param("brand_id"));
            return brandPage(store, brand, brandGoods(store, brand), c);
        });

        // Goods of a category and its sub-categories, a page at a time, in the order the act asks for.
        server.on("goods_list_vip", "get_all_goods", c -> page(store, categoryGoods(store, c.param("cat_id")), c));
        server.on("goods_list_vip", "sort_split_money", c -> {
            List<JSONObject> goods = categoryGoods(store, c.param("cat_id"));
            goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("split_money")).reversed());
            return page(store, goods, c);
        });
        server.on("goods_list_vip", "goods_sort", c -> {
            List<JSONObject> goods = categoryGoods(store, c.param("cat_id"));
            if ("shop_price".equals(c.param("sort"))) {
                Comparator<JSONObject> byPrice = Comparator.comparing(g -> g.getBigDecimal("shop_price"));
                goods.sort("DESC".equalsIgnoreCase(c.param("order")) ? byPrice.reversed() : byPrice);
            } else {
                goods.sort(Comparator.comparing((JSONObject g) -> g.getLong("add_time")).reversed());
            }
            return page(store, goods, c);
        });
    }

    private static JSONObject timeBean(JSONObject slot, int day) {
        long start = epoch(LocalDate.now().plusDays(day), slot.getString("start_time"));
        return obj("time", String.valueOf(start), "cat_name", slot.getString("start_time"),
                "cat_id", slot.getString("time_id") + "_" + day, "url", "homeVip/buy_goods");
    }

    private static JSONObject slot(Store store, String key) {
        JSONObject slot = key == null ? null : store.find("time_slots", "time_id", key.split("_")[0]);
        if (slot == null || !key.matches("\\d+_-?\\d+")) throw new ApiError("404", "抢购场次不存在");
        return slot;
    }

    /** Start and end (unix s) of the slot on the key's day; "24:00" ends at the next midnight. */
    private static long[] span(JSONObject slot, String key) {
        LocalDate day = LocalDate.now().plusDays(Long.parseLong(key.split("_")[1]));
        String end = slot.getString("end_time");
        return new long[]{epoch(day, slot.getString("start_time")),
                "24:00".equals(end) ? epoch(day.plusDays(1), "00:00") : epoch(day, end)};
    }

    private static long epoch(LocalDate day, String hhmm) {
        return day.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static List<JSONObject> slotGoods(Store store, JSONObject slot) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object id : slot.getJSONArray("goods_ids")) {
            JSONObject g = store.find("goods", "goods_id", id);
            if (g != null) goods.add(g);
        }
        return goods;
    }

    private static JSONObject brand(Store store, String brandId) {
        JSONObject brand = store.find("brands", "brand_id", brandId);
        if (brand == null) throw new ApiError("404", "品牌不存在");
        return brand;
    }

    private static List<JSONObject> brandGoods(Store store, JSONObject brand) {
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : store.list("goods")) {
            if (brand.getString("brand_id").equals(((JSONObject) o).getString("brand_id"))) goods.add((JSONObject) o);
        }
        return goods;
    }

    private static long sales(List<JSONObject> goods) {
        long n = 0;
        for (JSONObject g : goods) n += g.getLongValue("sales");
        return n;
    }

    private static JSONObject brandPage(Store store, JSONObject brand, List<JSONObject> goods, Call c) {
        return obj("brand_id", brand.getString("brand_id"), "brand_name", brand.getString("brand_name"),
                "brand_img", store.img(brand.getString("brand_img")), "brand_log", store.img(brand.getString("brand_logo")),
                "sell_number", String.valueOf(sales(brandGoods(store, brand))), "goods", page(store, goods, c));
    }

    /** Goods whose category is catId or one of its descendants, in id order. */
    private static List<JSONObject> categoryGoods(Store store, String catId) {
        List<String> cats = new ArrayList<>();
        if (catId != null) cats.add(catId);
        for (int i = 0; i < cats.size(); i++) {
            for (Object o : store.list("categories")) {
                JSONObject cat = (JSONObject) o;
                if (cats.get(i).equals(cat.getString("parent_id"))) cats.add(cat.getString("cat_id"));
            }
        }
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : store.list("goods")) {
            if (cats.contains(((JSONObject) o).getString("cat_id"))) goods.add((JSONObject) o);
        }
        return goods;
    }

    /** The page the call asks for (param page, from 1), as goods list items. */
    private static JSONArray page(Store store, List<JSONObject> goods, Call c) {
        JSONArray items = new JSONArray();
        for (JSONObject g : slice(goods, c)) {
            boolean promote = !"0".equals(g.getString("promote_price"));
            JSONArray tag = tags(g);
            items.add(obj("id", g.getString("goods_id"), "goods_name", g.getString("goods_name"),
                    "goods_thumb", store.img(g.getString("goods_thumb")), "shop_price", g.getString("shop_price"),
                    "promote_price", promote ? g.getString("promote_price") : "", "market_price", g.getString("market_price"),
                    "tag", tag));
        }
        return items;
    }

    /** A goods' labels: 特惠 when it is on promotion, then its own tags (seed field "tag"), if any. */
    static JSONArray tags(JSONObject g) {
        JSONArray tag = new JSONArray();
        if (!"0".equals(g.getString("promote_price"))) tag.add("特惠");
        if (g.getJSONArray("tag") != null) tag.addAll(g.getJSONArray("tag"));
        return tag;
    }

    private static List<JSONObject> slice(List<JSONObject> all, Call c) {
        int from = (Math.max(1, c.intParam("page", 1)) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<JSONObject>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
