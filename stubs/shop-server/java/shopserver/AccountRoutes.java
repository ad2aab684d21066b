// Part of the local stand-in for the shop's API: the account routes (logout, account security and the payment
// password, WeChat binding by phone code, the member's addresses, changing an order's address).
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;
        // Members whose phone passed the code check of a password change: only these may set it.
        final Set<String> pwdVerified = new HashSet<>();

        // Ends the session: the token no longer names the member.
        server.on("user/signin_vip", "logout", c -> {
            c.user().remove("sid");
            c.message("退出成功");
            return null;
        });

        // No act: the account-security summary (WeChat nickname, phone, password 1 if one is set).
        server.on("user/safe_vip", c -> {
            if (c.param("act") != null) throw new ApiError("404", "未知的接口: act=" + c.param("act"));
            JSONObject u = c.user();
            JSONObject d = new JSONObject(true);
            d.put("nickname", u.getString("wx_nick_name"));
            d.put("mobile_phone", u.getString("mobile_phone"));
            d.put("password", empty(u.getString("password")) ? 0 : 1);
            return d;
        });

        server.on("user/safe_vip", "edit_password_check_phone", c -> {
            JSONObject u = c.user();
            if (!u.getString("mobile_phone").equals(c.param("phone"))) throw new ApiError("400", "手机号码不一致");
            checkCode(store, c);
            pwdVerified.add(u.getString("user_id"));
            return null;
        });

        server.on("user/safe_vip", "edit_password", c -> {
            JSONObject u = c.user();
            if (!pwdVerified.contains(u.getString("user_id"))) throw new ApiError("400", "请先验证手机号码");
            if (empty(c.param("password"))) throw new ApiError("400", "请输入密码");
            u.put("password", c.param("password"));
            pwdVerified.remove(u.getString("user_id"));
            c.message("密码设置成功");
            return null;
        });

        // The code check before rebinding WeChat (the rebind itself needs the WeChat app).
        server.on("user/safe_vip", "check_code_wx", c -> {
            c.user();
            checkCode(store, c);
            return null;
        });

        // Binds a WeChat openid to a phone by its code: succeed 1 with a session, 2 when the phone has no shop yet.
        server.on("user/weixin_signin", "wx_binding", c -> {
            checkCode(store, c);
            if (empty(c.param("openid"))) throw new ApiError("400", "微信授权失败");
            JSONObject u = store.find("users", "mobile_phone", c.param("phone"));
            if (u == null || u.getString("shop_id") == null) throw new ApiError(2, "", "请先绑定店主");
            u.put("openid", c.param("openid"));
            u.put("sid", UUID.randomUUID().toString().replace("-", ""));
            JSONObject session = new JSONObject(true);
            session.put("uid", u.getString("user_id"));
            session.put("sid", u.getString("sid"));
            session.put("phone", u.getString("mobile_phone"));
            JSONObject d = new JSONObject(true);
            d.put("session", session);
            return d;
        });

        server.on("user/info_vip", "address_list", c -> {
            String uid = c.user().getString("user_id");
            JSONArray rows = new JSONArray();
            String defaultId = "";
            for (Object o : store.list("addresses")) {
                JSONObject a = (JSONObject) o;
                if (!uid.equals(a.getString("user_id"))) continue;
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"address_id", "consignee", "mobile", "id_card", "province", "city", "district", "address"}) {
                    row.put(k, a.getString(k));
                }
                row.put("merged", merged(a));
                rows.add(row);
                if (a.getIntValue("is_default") == 1) defaultId = a.getString("address_id");
            }
            JSONObject d = new JSONObject(true);
            d.put("addressList", rows);
            d.put("default_address_id", defaultId);
            return d;
        });

        server.on("user/info_vip", "set_default_address", c -> {
            makeDefault(store, address(store, c));
            return null;
        });

        server.on("user/info_vip", "delete_address", c -> {
            store.list("addresses").remove(address(store, c));
            return null;
        });

        // Adds an address, or edits the member's address_id when given. The first address becomes the default.
        server.on("user/info_vip", "save_address", c -> {
            String uid = c.user().getString("user_id");
            for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
                if (empty(c.param(k))) throw new ApiError("400", "请填写完整的收货地址");
            }
            JSONObject a;
            if (empty(c.param("address_id"))) {
                a = new JSONObject(true);
                a.put("address_id", store.nextId("addresses"));
                a.put("user_id", uid);
                a.put("is_default", store.find("addresses", "user_id", uid) == null ? 1 : 0);
                store.list("addresses").add(a);
            } else {
                a = address(store, c);
            }
            for (String k : new String[]{"consignee", "mobile", "id_card", "province", "city", "district", "address"}) {
                a.put(k, c.param(k) == null ? "" : c.param(k).trim());
            }
            // Like the list's tick, saving cannot clear the default: it only makes this one the default.
            if (c.intParam("is_default", 0) == 1) makeDefault(store, a);
            JSONObject d = new JSONObject(true);
            d.put("address_id", a.getString("address_id"));
            return d;
        });

        // Changes the address of the order the member last opened (orderVip/detail records it as
        // detail_order_id), while it is not shipped or cancelled.
        server.on("order/address", c -> {
            JSONObject u = c.user();
            JSONObject a = address(store, c);
            JSONObject o = store.find("orders", "order_id", u.getString("detail_order_id"));
            if (o == null || !u.getString("user_id").equals(o.getString("user_id"))) throw new ApiError("404", "订单不存在");
            if (o.getIntValue("order_status") == 2 || o.getIntValue("shipping_status") != 0) {
                throw new ApiError("400", "订单已发货或已取消，不能修改地址");
            }
            JSONObject to = new JSONObject(true);
            for (String k : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
                to.put(k, a.getString(k));
            }
            o.put("address", to);
            c.message("收货地址修改成功");
            return null;
        });
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void checkCode(Store store, Call c) {
        String code = c.param("code");
        if (code == null || !code.trim().equals(store.smsCodes.get(c.param("phone")))) throw new ApiError("400", "验证码错误");
    }

    /** The member's address named by the address_id parameter. */
    private static JSONObject address(Store store, Call c) {
        JSONObject a = store.find("addresses", "address_id", c.param("address_id"));
        if (a == null || !a.getString("user_id").equals(c.user().getString("user_id"))) throw new ApiError("404", "收货地址不存在");
        return a;
    }

    private static void makeDefault(Store store, JSONObject a) {
        for (Object o : store.list("addresses")) {
            JSONObject other = (JSONObject) o;
            if (other.getString("user_id").equals(a.getString("user_id"))) other.put("is_default", other == a ? 1 : 0);
        }
    }

    private static String merged(JSONObject a) {
        return a.getString("province") + a.getString("city") + a.getString("district") + a.getString("address");
    }
}
