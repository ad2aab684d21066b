// Part of the local stand-in for the shop's API: one request as its handler sees it.
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Call {
    private final Store store;
    private final Map<String, String> params;
    private final String token;
    String message = "";

    Call(Store store, Map<String, String> params, String token) {
        this.store = store;
        this.params = params;
        this.token = token;
    }

    /** A query or form parameter, null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int dflt) {
        String v = params.get(name);
        try {
            return v == null || v.trim().isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("400", "参数错误: " + name);
        }
    }

    /** The header "token" (the session sid). */
    public String token() {
        return token;
    }

    /** The member whose session sid is the token; otherwise the app's expiry answer. */
    public JSONObject user() {
        JSONObject u = token == null ? null : store.find("users", "sid", token);
        if (u == null) throw new ApiError("100", "登录已过期，请重新登录");
        return u;
    }

    /** Sets error_desc of a successful answer (some screens toast it). */
    public void message(String desc) {
        message = desc;
    }
}
