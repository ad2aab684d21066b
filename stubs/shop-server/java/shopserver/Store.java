// Part of the local stand-in for the shop's API: the in-memory state, seeded from /shopserver/seed.json.
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Top-level arrays of items. Each item's first field is its id (e.g. "user_id"), so build new items with
 * new JSONObject(true) and put the id first. Handlers already run synchronized on the store.
 */
public class Store {
    public final JSONObject data;
    /** phone -> last SMS code made for it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    String base = "";

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json")) {
            data = JSON.parseObject(new String(ShopServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The named top-level array, created empty if missing. */
    public JSONArray list(String array) {
        JSONArray a = data.getJSONArray(array);
        if (a == null) data.put(array, a = new JSONArray());
        return a;
    }

    /** The first item of the array whose key equals value (compared as text), or null. */
    public JSONObject find(String array, String key, Object value) {
        if (value == null) return null;
        for (Object o : list(array)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(key))) return item;
        }
        return null;
    }

    /** One more than the largest id (first field) in the array. */
    public String nextId(String array) {
        long max = 0;
        for (Object o : list(array)) {
            max = Math.max(max, Long.parseLong(String.valueOf(((JSONObject) o).values().iterator().next())));
        }
        return String.valueOf(max + 1);
    }

    /** An image path of the data ("/img/x.png") as an absolute URL on this server. */
    public String img(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }
}
