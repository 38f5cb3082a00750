// Stand-in for the app's backend server and the lib_trackz SDK's server (neither can be had).
// A small HTTP server over the seed data in seed.json, kept in memory. Replies use the
// {code, message, content} envelope; code 100 is a success. Run: java backend.BackendServer [port]
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {
    public static final int DEFAULT_PORT = 8765;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> tracks = new ArrayList<>();
    private final List<JsonObject> media = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The Content-Type of the last request on each path ("null" when it had none), for tests. */
    public final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private String baseUrl;
    private int nextId = 1;

    static class User {
        String userId;
        String deviceId;
        String phoneNo;
        String userName;
        String nikeName;
        String memberStatus = "0";
        boolean visitor = true;
        final Set<String> likes = new LinkedHashSet<>();
        final Map<String, RingList> ringLists = new LinkedHashMap<>();
        final List<JsonObject> uploads = new ArrayList<>();
    }

    static class RingList {
        String id;
        String ringtoneName;
        String photoUrl;
        String description = "";
        final List<String> trackIds = new ArrayList<>();
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        backend.start();
        System.out.println("backend stand-in on " + backend.baseUrl);
    }

    public void start() {
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        for (JsonElement e : seed.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("audioUrl", baseUrl + "files/audio/" + t.get("id").getAsString() + ".wav");
            t.addProperty("muImg", baseUrl + "files/img/" + t.get("id").getAsString() + ".png");
            tracks.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String id = m.get("id").getAsString();
            // a video's file is its video; its cover is an image
            if (m.get("resourcesType").getAsInt() == 0) {
                m.addProperty("movUrl", baseUrl + "files/video/" + id + ".mp4");
            }
            m.addProperty("imgUrl", m.has("movUrl") ? m.get("movUrl").getAsString() : baseUrl + "files/img/" + id + ".png");
            m.addProperty("visitUrl", baseUrl + "files/img/" + id + ".png");
            m.addProperty("layoutType", 0);
            media.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User user = newUser();
            user.userName = a.get("userName").getAsString();
            user.nikeName = a.get("nikeName").getAsString();
            user.visitor = false;
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            if (raw.length > 0 && (contentType == null || !contentType.startsWith("multipart/"))) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject reply;
            synchronized (this) {
                contentTypes.put(path, String.valueOf(contentType));
                User caller = users.get(tokens.get(ex.getRequestHeaders().getFirst("Authorization")));
                reply = route(path.substring(1), query, body, raw, contentType, caller);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Map<String, String> q, JsonObject b, byte[] raw, String contentType, User caller) {
        User user = userOf(b, caller);
        switch (path) {
            case "app/game":
            case "app/life":
            case "app/payType":
            case "resource/watch":
                System.out.println("report " + path + " " + q + " " + b);
                return ok("");
            case "app/config":
                return ok(seed.get("config"));
            case "config/ad":
                return ok(seed.get("adConfig"));
            case "config/initMode": {
                JsonObject mode = new JsonObject();
                mode.add("initMode", seed.get("initMode"));
                return ok(mode);
            }
            case "vip/packages":
                return ok(seed.get("packages"));
            case "vip/barrages":
                return ok(seed.get("barrages"));
            case "vip/buy": {
                // Payment providers are not reachable here: the order is made and stays unpaid.
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "order" + (nextId++));
                order.addProperty("payStatus", 0);
                return ok(order);
            }
            case "login/device":
            case "login/qq":
            case "login/phone":
                return login(b);
            case "user/unregister":
                if (caller == null) return fail(401, "未登录");
                users.remove(caller.userId);
                return ok("");
            case "music/list": {
                int type = b.get("type").getAsInt();
                return page(withLikes(filter(tracks, t -> t.get("type").getAsInt() == type), user), b, "list");
            }
            case "music/recommend": {
                List<JsonObject> sorted = new ArrayList<>(tracks);
                sorted.sort((x, y) -> Long.compare(y.get("listenCount").getAsLong(), x.get("listenCount").getAsLong()));
                return ok(toArray(withLikes(sorted.subList(0, Math.min(10, sorted.size())), user)));
            }
            case "resource/search": {
                String word = b.get("content").getAsString();
                if (b.get("resourcesType").getAsInt() == 2) {
                    return ok(toArray(withLikes(filter(tracks, t -> t.get("muTitle").getAsString().contains(word)
                            || t.get("signer").getAsString().contains(word)), user)));
                }
                return ok(toArray(withLikes(filter(media, m -> m.get("title").getAsString().contains(word)), user)));
            }
            case "resource/first":
            case "resource/list": {
                int type = Integer.parseInt(q.getOrDefault("type", "0"));
                JsonObject firstPage = new JsonObject();
                firstPage.addProperty("page", 1);
                firstPage.addProperty("pageSize", 12);
                return page(withLikes(filter(media, m -> m.get("resourcesType").getAsInt() == (type == 0 ? 0 : 1)), user),
                        firstPage, type == 0 ? "list" : "photoList");
            }
            case "resource/category": {
                int category = b.get("type").getAsInt();
                int kind = b.get("resourcesType").getAsInt();
                if (kind == 2) {
                    return page(withLikes(filter(tracks, t -> t.get("type").getAsInt() == category), user), b, "list");
                }
                return page(withLikes(filter(media, m -> m.get("resourcesType").getAsInt() == kind
                        && m.get("category").getAsInt() == category), user), b, kind == 0 ? "list" : "photoList");
            }
            case "resource/uploads":
                if (user == null) return fail(401, "未登录");
                return page(user.uploads, b, b.get("resourcesType").getAsInt() == 0 ? "list" : "photoList");
            case "resource/upload":
                return upload(raw, contentType, caller);
            case "operation/list": {
                if (user == null) return fail(401, "未登录");
                boolean music = b.get("resourcesType").getAsInt() == 2;
                if (!b.has("operationType")) {
                    return page(music ? new ArrayList<>() : user.uploads, b, "list");
                }
                List<JsonObject> liked = withLikes(filter(music ? tracks : media, t -> user.likes.contains(t.get("id").getAsString())), user);
                JsonObject reply = page(liked, b, "list");
                // A wallpaper collection is read both as a video page (list) and an image page (photoList).
                reply.getAsJsonObject("content").add("photoList", reply.getAsJsonObject("content").get("list"));
                return reply;
            }
            case "operation/add": {
                if (user == null) return fail(401, "未登录");
                if (!b.has("resId")) {
                    System.out.println("report operation " + b);
                    return ok("");
                }
                String id = b.get("resId").getAsString();
                JsonObject item = find(b.get("resourcesType").getAsInt() == 2 ? tracks : media, id);
                if (item == null) return fail(404, "资源不存在");
                boolean collect = b.get("operationType").getAsInt() == 0;
                if (collect ? user.likes.add(id) : user.likes.remove(id)) {
                    item.addProperty("likeCount", String.valueOf(item.get("likeCount").getAsLong() + (collect ? 1 : -1)));
                }
                return ok(collect ? "收藏成功" : "取消收藏成功");
            }
            case "ringList/list": {
                if (caller == null) return fail(401, "未登录");
                JsonArray lists = new JsonArray();
                for (RingList r : caller.ringLists.values()) lists.add(ringListJson(r));
                return ok(lists);
            }
            case "ringList/create": {
                if (user == null) return fail(401, "未登录");
                RingList r = new RingList();
                r.id = String.valueOf(nextId++);
                r.ringtoneName = b.get("ringtoneName").getAsString();
                user.ringLists.put(r.id, r);
                return ok(r.id);
            }
            case "ringList/details": {
                RingList r = findRingList(b.get("ringtoneId").getAsString());
                if (r == null) return fail(404, "铃单不存在");
                List<JsonObject> items = new ArrayList<>();
                for (String id : r.trackIds) items.add(find(tracks, id));
                return page(withLikes(items, caller), b, "list");
            }
            case "ringList/add": {
                RingList r = findRingList(b.get("ringtoneId").getAsString());
                String id = b.get("resId").getAsString();
                if (r == null || find(tracks, id) == null) return fail(404, "铃单或铃声不存在");
                if (r.trackIds.contains(id)) return fail(101, "已在铃单中");
                r.trackIds.add(id);
                r.photoUrl = find(tracks, id).get("muImg").getAsString();
                return ok("添加成功");
            }
            case "ringList/update": {
                RingList r = user == null ? null : user.ringLists.get(b.get("id").getAsString());
                if (r == null) return fail(404, "铃单不存在");
                if (b.has("ringtoneName")) r.ringtoneName = b.get("ringtoneName").getAsString();
                if (b.has("photoUrl")) r.photoUrl = b.get("photoUrl").getAsString();
                if (b.has("desc")) r.description = b.get("desc").getAsString();
                JsonObject firstPage = new JsonObject();
                firstPage.addProperty("page", 1);
                firstPage.addProperty("pageSize", 10);
                List<JsonObject> items = new ArrayList<>();
                for (String id : r.trackIds) items.add(find(tracks, id));
                return page(withLikes(items, user), firstPage, "list");
            }
            case "ringList/delete": {
                if (user == null || user.ringLists.remove(b.get("id").getAsString()) == null) return fail(404, "铃单不存在");
                return ok("删除成功");
            }
            default: {
                // The SDK's replies carry no content on failure (its client reads content as a bean).
                JsonObject reply = routeSdk(path, q, b);
                if (reply.get("code").getAsInt() != 100) reply.remove("content");
                return reply;
            }
        }
    }

    /** The lib_trackz SDK's endpoints, and the test-only admin one. */
    private JsonObject routeSdk(String path, Map<String, String> q, JsonObject b) {
        if (path.startsWith("trackz/user/") && !path.equals("trackz/user/sign")) {
            String[] parts = path.split("/");
            User user = parts.length > 2 ? users.get(parts[2]) : null;
            if (user == null) return fail(404, "用户不存在");
            if (parts.length > 3 && parts[3].equals("delete")) {
                users.remove(user.userId);
                return ok(null);
            }
            return ok(userJson(user, null));
        }
        switch (path) {
            case "trackz/member/detail":
                return ok(seed.get("members"));
            case "trackz/user/sign":
                return fail(400, "暂不支持签约");
            case "trackz/session": {
                User user = users.get(tokens.get(q.get("session")));
                return user == null ? fail(401, "未登录") : ok(userJson(user, null));
            }
            case "trackz/login": {
                String name = b.get("userName").getAsString();
                for (User user : users.values()) {
                    if (name.equals(user.userName) && passwordOf(name).equals(b.get("password").getAsString())) {
                        return ok(userJson(user, newToken(user)));
                    }
                }
                return fail(400, "账号或密码错误");
            }
            case "trackz/login/wx":
                return fail(400, "微信登录不可用");
            case "trackz/sms/send": {
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(q.get("phone"), code);
                System.out.println("SMS code for " + q.get("phone") + ": " + code);
                return ok(null);
            }
            case "trackz/sms/verify": {
                String phone = b.get("phoneNo").getAsString();
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(b.get("verificationCode").getAsString())) return fail(400, "验证码错误");
                smsCodes.remove(phone);
                User user = null;
                for (User u : users.values()) if (phone.equals(u.phoneNo)) user = u;
                if (user == null) {
                    user = newUser();
                    user.phoneNo = phone;
                    user.visitor = false;
                }
                return ok(userJson(user, newToken(user)));
            }
            case "trackz/logout": {
                // Cancels the account: the token's user is deleted.
                String userId = tokens.remove(q.get("token"));
                if (userId != null) users.remove(userId);
                return ok(null);
            }
            case "trackz/pay": {
                // Billing stand-in: an order is made and it stays unpaid.
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "order" + (nextId++));
                order.addProperty("orderString", "orderNo=order" + (nextId - 1) + "&status=unpaid");
                return ok(order);
            }
            case "admin/vip": {
                // Only tests call this: it is the one way to make a user a VIP.
                User user = users.get(q.get("userId"));
                if (user == null) return fail(404, "用户不存在");
                user.memberStatus = q.getOrDefault("memberStatus", "1");
                return ok(null);
            }
            default:
                return fail(404, "no such endpoint: " + path);
        }
    }

    private String passwordOf(String userName) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userName").getAsString().equals(userName)) {
                return e.getAsJsonObject().get("password").getAsString();
            }
        }
        return "";
    }

    /** Device login (also phone and QQ): the device's user, made on first sight, with a new token. */
    private JsonObject login(JsonObject b) {
        String deviceId = b.has("deviceId") ? b.get("deviceId").getAsString() : "";
        if (deviceId.isEmpty()) return fail(400, "缺少设备号");
        User user = null;
        for (User u : users.values()) if (deviceId.equals(u.deviceId)) user = u;
        if (user == null) {
            user = newUser();
            user.deviceId = deviceId;
        }
        if (b.has("phoneCode")) {
            user.phoneNo = b.get("phoneCode").getAsString();
            user.visitor = false;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("authorization", newToken(user));
        reply.addProperty("userId", user.userId);
        return ok(reply);
    }

    private User newUser() {
        User user = new User();
        user.userId = "u" + (nextId++);
        users.put(user.userId, user);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.userId);
        return token;
    }

    private User userOf(JsonObject b, User caller) {
        if (b.has("userId") && users.containsKey(b.get("userId").getAsString())) {
            return users.get(b.get("userId").getAsString());
        }
        return caller;
    }

    private JsonObject userJson(User user, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", user.userId);
        if (token != null) u.addProperty("token", token);
        u.addProperty("memberStatus", user.memberStatus);
        u.addProperty("visitor", user.visitor);
        u.addProperty("wxLogin", false);
        u.addProperty("renewalVip", false);
        u.addProperty("firstInterest", "0");
        u.addProperty("phoneNo", user.phoneNo);
        u.addProperty("nikeName", user.nikeName);
        return u;
    }

    private JsonObject ringListJson(RingList r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("ringtoneName", r.ringtoneName);
        o.addProperty("photoUrl", r.photoUrl);
        o.addProperty("description", r.description);
        o.addProperty("ringtoneCount", r.trackIds.size());
        return o;
    }

    private RingList findRingList(String id) {
        for (User u : users.values()) if (u.ringLists.containsKey(id)) return u.ringLists.get(id);
        return null;
    }

    private JsonObject upload(byte[] raw, String contentType, User caller) {
        if (caller == null) return fail(401, "未登录");
        if (contentType == null || !contentType.contains("boundary=")) return fail(400, "需要 multipart 表单");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String kind = "1";
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (head.contains("name=\"resourcesType\"")) kind = content.trim();
            if (head.contains("name=\"file\"")) file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
        if (file == null) return fail(400, "缺少文件");
        String id = "up" + (nextId++);
        uploads.put(id, file);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("resourcesType", Integer.parseInt(kind));
        item.addProperty("title", id);
        item.addProperty("imgUrl", baseUrl + "files/upload/" + id);
        item.addProperty("movUrl", baseUrl + "files/upload/" + id);
        item.addProperty("layoutType", 0);
        item.addProperty("likeCount", "0");
        caller.uploads.add(item);
        JsonObject result = new JsonObject();
        result.addProperty("url", baseUrl + "files/upload/" + id);
        return ok(result);
    }

    private List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (test.test(o)) out.add(o);
        return out;
    }

    private JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** Copies of the items with "like" set for user. */
    private List<JsonObject> withLikes(List<JsonObject> items, User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            c.addProperty("like", user != null && user.likes.contains(o.get("id").getAsString()));
            out.add(c);
        }
        return out;
    }

    private JsonArray toArray(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) array.add(o);
        return array;
    }

    /** The page "page" (from 1) of pageSize items, under key, with lastPage. */
    private JsonObject page(List<JsonObject> items, JsonObject b, String key) {
        int page = b.has("page") ? b.get("page").getAsInt() : 1;
        int size = b.has("pageSize") ? b.get("pageSize").getAsInt() : 10;
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(items.size(), from + size);
        JsonObject content = new JsonObject();
        content.add(key, toArray(items.subList(from, to)));
        content.addProperty("lastPage", to >= items.size());
        return ok(content);
    }

    private JsonObject ok(Object content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 100);
        reply.addProperty("message", "成功");
        reply.add("content", content instanceof JsonElement ? (JsonElement) content : gson.toJsonTree(content));
        return reply;
    }

    private JsonObject fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.addProperty("content", "");
        return reply;
    }

    private Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Audio (a tone as long as the track), cover images (one solid colour each) and uploads. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (path.startsWith("/files/audio/") && find(tracks, id) != null) {
            send(ex, 200, "audio/wav", wav(find(tracks, id).get("duration").getAsInt(), 330 + 20 * (id.hashCode() & 15)));
        } else if (path.startsWith("/files/video/") && find(media, id) != null) {
            send(ex, 200, "video/mp4", mp4(15));
        } else if (path.startsWith("/files/img/")) {
            send(ex, 200, "image/png", png(0x336699 + (id.hashCode() & 0xFF) * 0x10101 & 0xFFFFFF));
        } else if (path.startsWith("/files/upload/") && uploads.containsKey(id)) {
            send(ex, 200, "application/octet-stream", uploads.get(id));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A video without tracks: the file type box and a movie header of the given length. */
    private static byte[] mp4(int seconds) {
        java.nio.ByteBuffer file = java.nio.ByteBuffer.allocate(24 + 8 + 108);
        file.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        file.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // mvhd: version and flags, creation and modification times, time scale, duration, rate, volume, reserved
        file.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int v : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) file.putInt(v);
        file.put(new byte[24]).putInt(1);
        return file.array();
    }

    private static byte[] wav(int millis, int hertz) {
        int rate = 8000;
        int samples = rate * millis / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeLe(out, 36 + samples, 4);
        writeAscii(out, "WAVEfmt ");
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, rate, 4);
        writeLe(out, rate, 4);
        writeLe(out, 1, 2);
        writeLe(out, 8, 2);
        writeAscii(out, "data");
        writeLe(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * hertz * i / rate)));
        }
        return out.toByteArray();
    }

    /** A 64 x 64 PNG of one colour (0xRRGGBB). */
    private static byte[] png(int rgb) {
        int size = 64;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8 & 0xFF);
                pixels.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[65536];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        writeAscii(out, "PNG\r\n\u001a\n");
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeBe(header, size);
        writeBe(header, size);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray(), header.size());
        chunk(out, "IDAT", buffer, length);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int length) {
        writeBe(out, length);
        CRC32 crc = new CRC32();
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(typeBytes);
        crc.update(data, 0, length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, length);
        writeBe(out, (int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xFF);
    }

    private static void writeBe(ByteArrayOutputStream out, int value) {
        for (int i = 3; i >= 0; i--) out.write(value >> (8 * i) & 0xFF);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
