// Part of the local stand-in for the shop's API: the HTTP core (routing by url/act, parameters, the JSON envelope).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {
    /** Answers one route; the returned value becomes the envelope's "data". */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public ShopServer() {
        LoginRoutes.register(this);
        GoodsRoutes.register(this);
        CartRoutes.register(this);
        PayRoutes.register(this);
        SearchRoutes.register(this);
        HomeRoutes.register(this);
        OrderRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/apps/index.php", s::serve);
        s.http.createContext("/about.html", ShopServer::about);
        s.http.start();
        s.store.base = "http://127.0.0.1:" + s.port();
        return s;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Shop server at http://127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code made for that phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Routes every act of a url to h. */
    public void on(String url, Handler h) {
        on(url, null, h);
    }

    /** Routes one act of a url to h, so modules can share a url; it wins over a whole-url route. */
    public void on(String url, String act, Handler h) {
        String key = act == null ? url : url + "?act=" + act;
        if (routes.putIfAbsent(key, h) != null) throw new IllegalStateException("route registered twice: " + key);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, params);

        ApiError result;
        Object data = null;
        try {
            String url = params.get("url");
            Handler h = routes.get(url + "?act=" + params.get("act"));
            if (h == null) h = routes.get(url);
            if (h == null) throw new ApiError("404", "未知的接口: url=" + url + " act=" + params.get("act"));
            Call c = new Call(store, params, ex.getRequestHeaders().getFirst("token"));
            synchronized (store) {
                data = h.handle(c);
            }
            result = new ApiError(1, "", c.message);
        } catch (ApiError e) {
            result = e;
        } catch (Exception e) {
            e.printStackTrace();
            result = new ApiError("500", "服务器错误: " + e);
        }
        JSONObject status = new JSONObject(true);
        status.put("succeed", result.succeed);
        status.put("error_code", result.code);
        status.put("error_desc", result.desc);
        JSONObject envelope = new JSONObject(true);
        envelope.put("status", status);
        envelope.put("data", data);
        byte[] out = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        send(ex, "application/json", out);
    }

    /** The about page that the seeded banner links to (about.html beside seed.json). */
    private static void about(HttpExchange ex) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/about.html")) {
            send(ex, "text/html", readAll(in));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
