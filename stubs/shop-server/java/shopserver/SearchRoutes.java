// Part of the local stand-in for the shop's API: the search routes (hot keywords and history, keyword search, categories).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SearchRoutes {
    static final int PAGE_SIZE = 10;
    static final int HOT_BATCH = 5;
    static final int HISTORY_MAX = 10;

    private SearchRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;
        // Where the next batch of hot keywords starts: every call (the page or its refresh) moves on.
        final int[] hotStart = {0};

        // Hot keywords (most searched first, a batch at a time) and, for a member, their history.
        server.on("search_index_vip", c -> {
            List<Object> hot = new ArrayList<>(store.list("hot_keywords"));
            hot.sort((a, b) -> ((JSONObject) b).getIntValue("count") - ((JSONObject) a).getIntValue("count"));
            JSONArray batch = new JSONArray();
            for (int i = 0; i < Math.min(HOT_BATCH, hot.size()); i++) {
                JSONObject w = new JSONObject(true);
                w.put("words", ((JSONObject) hot.get((hotStart[0] + i) % hot.size())).getString("words"));
                batch.add(w);
            }
            if (!hot.isEmpty()) hotStart[0] = (hotStart[0] + HOT_BATCH) % hot.size();
            JSONObject d = new JSONObject(true);
            d.put("hot", batch);
            d.put("old", c.token() == null ? new JSONArray() : history(store, c.user()));
            return d;
        });

        server.on("search_index_vip", "drop_keywords", c -> {
            history(store, c.user()).clear();
            return null;
        });

        // Goods whose name contains the keywords, best sellers first, PAGE_SIZE a page.
        server.on("search_vip", c -> {
            String words = c.param("keywords") == null ? "" : c.param("keywords").trim();
            if (words.isEmpty()) throw new ApiError("400", "请输入搜索信息");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : store.list("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("goods_name").toLowerCase().contains(words.toLowerCase())) found.add(g);
            }
            found.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
            if (c.token() != null) {
                JSONArray old = history(store, c.user());
                old.remove(words);
                old.add(0, words);
                while (old.size() > HISTORY_MAX) old.remove(HISTORY_MAX);
            }
            if (!found.isEmpty()) {
                JSONObject hot = store.find("hot_keywords", "words", words);
                if (hot == null) {
                    hot = new JSONObject(true);
                    hot.put("words", words);
                    store.list("hot_keywords").add(hot);
                }
                hot.put("count", hot.getIntValue("count") + 1);
            }
            int page = c.intParam("page", 1);
            JSONArray data = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JSONObject g = found.get(i);
                JSONObject r = new JSONObject(true);
                r.put("goods_id", g.getString("goods_id"));
                r.put("name", g.getString("goods_name"));
                r.put("img", store.img(g.getString("goods_thumb")));
                r.put("shop_price", g.getString("shop_price"));
                r.put("promote_price", "0".equals(g.getString("promote_price")) ? "" : g.getString("promote_price"));
                r.put("market_price", g.getString("market_price"));
                r.put("tag", HomeRoutes.tags(g));
                data.add(r);
            }
            return data;
        });

        // Top categories, each with its sub-categories.
        server.on("category_vip", c -> {
            JSONArray data = new JSONArray();
            for (Object o : store.list("categories")) {
                JSONObject top = (JSONObject) o;
                if (!"0".equals(top.getString("parent_id"))) continue;
                JSONArray children = new JSONArray();
                for (Object p : store.list("categories")) {
                    JSONObject sub = (JSONObject) p;
                    if (!top.getString("cat_id").equals(sub.getString("parent_id"))) continue;
                    JSONObject child = new JSONObject(true);
                    child.put("id", sub.getString("cat_id"));
                    child.put("name", sub.getString("cat_name"));
                    child.put("cat_ico", store.img(sub.getString("cat_ico")));
                    children.add(child);
                }
                JSONObject d = new JSONObject(true);
                d.put("id", top.getString("cat_id"));
                d.put("name", top.getString("cat_name"));
                d.put("active", store.img(top.getString("cat_ico")));
                d.put("normal", store.img(top.getString("cat_ico")));
                d.put("children", children);
                data.add(d);
            }
            return data;
        });
    }

    /** The member's search keywords, newest first (kept in search_history). */
    private static JSONArray history(Store store, JSONObject user) {
        JSONObject h = store.find("search_history", "user_id", user.getString("user_id"));
        if (h == null) {
            h = new JSONObject(true);
            h.put("user_id", user.getString("user_id"));
            h.put("keywords", new JSONArray());
            store.list("search_history").add(h);
        }
        return h.getJSONArray("keywords");
    }
}
