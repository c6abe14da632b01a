/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on loopback that
 * answers the addresses ApiUrls names from its own state. Replies are {"code", "msg", "data"}.
 * Users register and log in through it (passwords kept as the md5 the app sends; the login checks the
 * signature md5(md5Password + timestamp) against the timestamp it handed out for that account).
 * Scripts, games and pictures come from data.json and pic/ beside this file.
 * Membership is paid outside the app: no request grants it; only a test's own call (setMembership) does.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final Path HOME = Paths.get("stubs/server");

    /** An account: its password's md5 and its membership expiry instants (ms). */
    public static class User {
        public final String name;
        public String md5Password;
        public long svipTime;
        public long vipTime;
        public double gold;
        /** the devices it logged in from, by device id */
        public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
        public final List<JSONObject> tvip = new CopyOnWriteArrayList<>();

        public User(String name, String md5Password) {
            this.name = name;
            this.md5Password = md5Password;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** the timestamp handed out to each account by the account check, used once by its login */
    private final Map<String, String> stamps = new ConcurrentHashMap<>();
    /** token -> account */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> visitorTokens = ConcurrentHashMap.newKeySet();
    public final List<JSONObject> feedback = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final JSONObject data;

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        try {
            data = new JSONObject(new String(Files.readAllBytes(HOME.resolve("data.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: what the app never sets. */
    public void setMembership(String name, long svipTime, long vipTime) {
        User user = users.get(name);
        user.svipTime = svipTime;
        user.vipTime = vipTime;
    }

    /** The app version on offer and the oldest one that may still run. */
    public void setAppVersion(int versionCode, int latestVersionCode) throws JSONException {
        data.getJSONObject("app").put("versionCode", versionCode).put("latestVersionCode", latestVersionCode);
    }

    /** The notice shown at start, or none for a null title. */
    public void setNotice(String title, String content) throws JSONException {
        data.put("notice", title == null ? null : new JSONObject().put("title", title).put("content", content));
    }

    /** For tests only: a TVIP entry, which no request of the app gives. */
    public void addTvip(String name, String tvipName, long expireTime) throws JSONException {
        users.get(name).tvip.add(new JSONObject().put("tvipName", tvipName).put("expireTime", expireTime));
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/apk/")) {
            // a placeholder apk: 256 KiB of bytes
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            send(exchange, 200, new byte[256 * 1024]);
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/pic/")) {
            Path picture = HOME.resolve("pic").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, Files.exists(picture) ? 200 : 404, Files.exists(picture) ? Files.readAllBytes(picture) : new byte[0]);
            return;
        }
        JSONObject reply;
        try {
            Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject json = type != null && type.startsWith("application/json") ? new JSONObject(body) : new JSONObject();
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decodeForm(body) : new HashMap<>();
            reply = route(exchange.getRequestURI().getPath(), query, form, json,
                    String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        } catch (JSONException e) {
            reply = result(400, "bad request", null);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String path, Map<String, String> query, Map<String, String> form, JSONObject json,
                             String token) throws JSONException {
        String account = tokens.get(token);
        User me = account == null ? null : users.get(account);
        long now = System.currentTimeMillis();
        switch (path) {
            case "/api/account/check": {
                // an empty name gets a timestamp too: the app checks its fields itself before it logs in
                String name = String.valueOf(query.get("username"));
                if (!name.isEmpty() && !users.containsKey(name)) {
                    return result(500, "账号不存在", null);
                }
                String stamp = String.valueOf(System.currentTimeMillis());
                stamps.put(name, stamp);
                return result(200, "ok", stamp);
            }
            case "/api/login": {
                String name = form.get("username");
                User user = name == null ? null : users.get(name);
                if (user == null) {
                    return result(500, "账号不存在", null);
                }
                String stamp = stamps.remove(name);
                if (stamp == null || !md5(user.md5Password + stamp).equals(form.get("password"))) {
                    return result(2, "账号或密码错误", null);
                }
                String issued = UUID.randomUUID().toString();
                tokens.put(issued, name);
                String device = form.getOrDefault("phoneMac", "");
                JSONObject known = user.devices.get(device);
                user.devices.put(device, (known != null ? known : new JSONObject().put("deviceName", "Android设备")
                        .put("deviceImei", device).put("deviceType", "android").put("remark", ""))
                        .put("timestamp", now));
                return result(200, "登录成功", userData(user).put("token", issued).put("nickname", name));
            }
            case "/api/register": {
                String name = json.optString("username");
                if (name.length() < 6 || json.optString("password").isEmpty()) {
                    return result(2, "用户名或密码不合规", null);
                }
                if (users.putIfAbsent(name, new User(name, json.optString("password"))) != null) {
                    return result(2, "用户名已存在", null);
                }
                return result(200, "注册成功", null);
            }
            case "/api/feedback": {
                if (json.optString("activeValue").isEmpty()) {
                    return result(2, "反馈内容为空", null);
                }
                feedback.add(json);
                return result(200, "反馈成功", null);
            }
            case "/api/scripts": {
                // a page of the scripts whose name or pinyin holds scriptName (all of them without one)
                String name = query.getOrDefault("scriptName", "").toLowerCase();
                JSONArray matches = select(script -> script.optString("scriptName").toLowerCase().contains(name)
                        || script.optString("pinyin").contains(name));
                int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
                int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * limit;
                if (matches.length() == 0) {
                    return result(510, "查询成功，结果为空", null);
                }
                if (from >= matches.length()) {
                    return result(400, "没有更多数据了", null);
                }
                JSONArray list = new JSONArray();
                for (int i = from; i < Math.min(from + limit, matches.length()); i++) {
                    list.put(matches.get(i));
                }
                return result(200, "ok", new JSONObject().put("list", list).put("total", matches.length()));
            }
            case "/api/scripts/games": {
                String games = "," + json.optJSONArray("gameIds").join(",") + ",";
                JSONArray matches = select(script -> games.contains("," + script.optInt("game") + ","));
                return matches.length() == 0 ? result(510, "查询成功，结果为空", null) : result(200, "ok", matches);
            }
            case "/api/dict": {
                JSONArray entries = data.getJSONObject("dictionary").optJSONArray(query.getOrDefault("dictType", ""));
                return entries == null ? result(510, "无数据", null) : result(200, "ok", entries);
            }
            case "/api/app/info": {
                JSONObject app = new JSONObject(data.getJSONObject("app").toString());
                return result(200, "ok", app.put("downloadUrl", url() + "apk/" + app.getString("channel") + ".apk"));
            }
            case "/api/cooperate/blacklist":
                return result(200, "ok", data.getJSONArray("blackList"));
            case "/api/notice":
                return data.has("notice") ? result(200, "ok", data.getJSONObject("notice")) : result(510, "无公告", null);
            case "/api/cooperate": {
                String key = query.containsKey("code") ? "code:" + query.get("code") : "ip:" + query.get("ip");
                JSONObject entry = data.getJSONObject("cooperation").optJSONObject(key);
                return entry == null ? result(510, "无合作信息", null) : result(200, "ok", entry);
            }
            case "/api/visitor/login": {
                // a guest keeps the token it was given once
                String visitor = visitorTokens.contains(token) ? token : "visitor-" + UUID.randomUUID();
                visitorTokens.add(visitor);
                return result(200, "ok", new JSONObject().put("token", visitor));
            }
            case "/api/ads":
                return result(200, "ok", data.getJSONArray("ads"));
            case "/api/grades":
                return result(200, "ok", data.getJSONArray("grades"));
            case "/api/cloudphone": {
                JSONObject phone = data.getJSONObject("cloudPhones").optJSONObject(query.getOrDefault("name", ""));
                return phone == null ? result(510, "无数据", null) : result(200, "ok", phone);
            }
            default:
                return me == null ? result(401, "请先登录", null) : userRoute(path, json, me, now);
        }
    }

    /** The addresses for a logged-in user (the token header names the account). */
    private JSONObject userRoute(String path, JSONObject json, User me, long now) throws JSONException {
        switch (path) {
            case "/api/user/password": {
                if (!me.name.equals(json.optString("username"))) {
                    return result(401, "请先登录", null);
                }
                if (!me.md5Password.equals(json.optString("oldPassword"))) {
                    return result(2, "旧密码错误", null);
                }
                me.md5Password = json.optString("newPassword");
                tokens.values().removeIf(me.name::equals);
                return result(200, "修改成功", null);
            }
            case "/api/user/detail":
                return result(200, "ok", userData(me));
            case "/api/svip/upgrade/info": {
                // the VIP time left turns into half as much SVIP time
                if (me.vipTime <= now) {
                    return result(2, "vip剩余时间为0不可转svip", null);
                }
                return result(200, "ok", new JSONObject().put("vipTime", days(me.vipTime - now))
                        .put("svipTime", days((me.vipTime - now) / 2)).put("scale", "vip:svip=2:1"));
            }
            case "/api/svip/upgrade": {
                if (me.vipTime <= now) {
                    return result(2, "vip剩余时间为0不可转svip", null);
                }
                me.svipTime = Math.max(me.svipTime, now) + (me.vipTime - now) / 2;
                me.vipTime = 0;
                return result(200, "升级成功", null);
            }
            case "/api/devices":
                return result(200, "ok", new JSONArray(me.devices.values()));
            case "/api/devices/delete":
                return me.devices.remove(json.optString("deviceImei")) == null
                        ? result(2, "没有这个设备", null) : result(200, "删除成功", null);
            case "/api/devices/update": {
                JSONObject device = me.devices.get(json.optString("deviceImei"));
                if (device == null) {
                    return result(2, "没有这个设备", null);
                }
                device.put("deviceName", json.optString("deviceName")).put("remark", json.optString("remark"));
                return result(200, "修改成功", null);
            }
            case "/api/tvip":
                return result(200, "ok", new JSONArray(me.tvip));
            default:
                return result(404, "no such address: " + path, null);
        }
    }

    private static String days(long ms) {
        return ms / 86400000L + "天";
    }

    private JSONArray select(Predicate<JSONObject> keep) throws JSONException {
        JSONArray all = data.getJSONArray("scripts");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (keep.test(all.getJSONObject(i))) {
                chosen.put(all.getJSONObject(i));
            }
        }
        return chosen;
    }

    private static JSONObject userData(User user) throws JSONException {
        long now = System.currentTimeMillis();
        return new JSONObject()
                .put("svip", user.svipTime > now ? "1" : "0")
                .put("vip", user.vipTime > now ? "1" : "0")
                .put("svipTime", user.svipTime)
                .put("vipTime", user.vipTime)
                .put("vipTest", false)
                .put("gold", user.gold);
    }

    private static JSONObject result(int code, String msg, Object data) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
