// Part of the local stand-in for the shop's API: the login routes (SMS code, phone login, invite-code shop binding).
package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(ShopServer server) {
        final Store store = server.store;
        final Random random = new SecureRandom();
        // Phones that passed the code check but have no shop yet: only these may bind.
        final Set<String> verified = new HashSet<>();

        // url=sms: phone, type (login, edit_psw, relevance_wx, binding_wx). The app toasts error_desc.
        server.on("sms", c -> {
            String phone = c.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("400", "请输入正确的手机号码");
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("SMS " + phone + " " + code);
            c.message("验证码已发送");
            return null;
        });

        // Phone + code login: succeed 1 with a session, 2 when the phone has no shop yet.
        server.on("user/signin_vip", "login", c -> {
            String phone = c.param("phone");
            if (phone == null || c.param("code") == null || !c.param("code").equals(store.smsCodes.get(phone))) {
                throw new ApiError("400", "验证码错误");
            }
            JSONObject user = store.find("users", "mobile_phone", phone);
            if (user == null || user.getString("shop_id") == null) {
                verified.add(phone);
                throw new ApiError(2, "", "请先绑定店主");
            }
            return session(user);
        });

        // Invite code -> the shop and its keeper, shown on BindConfirmActivity.
        server.on("user/signin_vip", "select_shop_by_code", c -> {
            String code = c.param("shop_code");
            JSONObject shop = code == null ? null : store.find("shops", "shop_code", code.trim());
            if (shop == null) throw new ApiError("404", "邀请码不存在，请重新输入");
            JSONObject d = new JSONObject(true);
            d.put("shop_id", shop.getString("shop_id"));
            d.put("shop_name", shop.getString("shop_name"));
            d.put("user_id", shop.getString("user_id"));
            d.put("mobile_phone", shop.getString("shopkeeper_phone"));
            return d;
        });

        // Binds the verified phone (a new member if unknown) to the shop, then logs it in.
        server.on("user/signin_vip", "binding_shop", c -> {
            String phone = c.param("phone");
            if (!verified.contains(phone)) throw new ApiError("400", "请先验证手机号码");
            JSONObject shop = store.find("shops", "shop_id", c.param("shop_id"));
            if (shop == null || !shop.getString("user_id").equals(c.param("store_uid"))) {
                throw new ApiError("404", "店铺不存在");
            }
            JSONObject user = store.find("users", "mobile_phone", phone);
            if (user == null) {
                user = new JSONObject(true);
                user.put("user_id", store.nextId("users"));
                user.put("user_name", phone);
                user.put("mobile_phone", phone);
                user.put("headimg", "");
                user.put("wx_nick_name", "");
                store.list("users").add(user);
            }
            user.put("shop_id", shop.getString("shop_id"));
            user.put("p_user_id", c.param("p_user_id"));
            verified.remove(phone);
            return session(user);
        });
    }

    /** A new session token on the member, answered as data.session (uid, sid, phone). */
    private static JSONObject session(JSONObject user) {
        user.put("sid", UUID.randomUUID().toString().replace("-", ""));
        JSONObject session = new JSONObject(true);
        session.put("uid", user.getString("user_id"));
        session.put("sid", user.getString("sid"));
        session.put("phone", user.getString("mobile_phone"));
        JSONObject d = new JSONObject(true);
        d.put("session", session);
        return d;
    }
}
