// Replacement back end (stand-in for the app's servers, which can't be had here): an in-process HTTP server on
// 127.0.0.1 (free port) serving the app server (com.kd.dfyh and the video module) and the mall server by path,
// from in-memory state seeded by /backend/seed.json. This file: HTTP, routing, request parsing, JSON helpers, test hooks.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final HttpServer http;
    final String base;
    final State st;
    final MallApi mall;
    final Map<String, Route> routes = new HashMap<>();
    /** Uploaded files by name, served back under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Pending third-party payments by trade number: what the payment gateway's notify will settle. */
    final Map<String, Runnable> payments = new LinkedHashMap<>();
    long clockShift;
    int seq = 1000;

    interface Route { Object run(Req r); }

    /** A failure reply: code and Chinese message in the API's envelope, or an HTTP status (401). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(500, msg); }
    }

    /** Members put at the top level of a mall reply, beside data (MessageNumber, BalanceList...). */
    static final class Top {
        final Object data; final JsonObject extra;
        Top(Object data, Object... kv) { this.data = data; this.extra = o(kv); }
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        ByteArrayOutputStream seed = new ByteArrayOutputStream();
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            copy(in, seed);
        }
        JsonObject s = JsonParser.parseString(seed.toString("UTF-8").replace("http://backend/", base)).getAsJsonObject();
        st = new State(this, s);
        new DfyhApi(this);
        new VideoApi(this);
        mall = new MallApi(this, s.getAsJsonObject("mall"));
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return base; }

    public void stop() { http.stop(0); }

    // ---- test hooks (what a test reads from or does to the outside world) ----

    /** The last SMS code sent to phone for purpose ("login", "register", "update", "updateMobile", "bind", "cancellation"). */
    public synchronized String lastSmsCode(String phone, String purpose) {
        String[] c = st.sms.get(phone + "|" + purpose);
        return c == null ? null : c[0];
    }

    /** Registers a WeChat authorisation code for a WeChat account, as WeChat's server would issue it. */
    public synchronized String wxCode(String openId, String unionId) {
        String code = "wx" + (++seq);
        st.wxCodes.put(code, new String[]{openId, unionId});
        return code;
    }

    /** Trade numbers of third-party payments (Alipay/WeChat) that are waiting for the gateway's notify. */
    public synchronized List<String> pendingPayments() { return new ArrayList<>(payments.keySet()); }

    /** The payment gateway's notify: the payment tradeNo succeeded. */
    public synchronized boolean confirmPayment(String tradeNo) {
        // Unlike Alipay or WeChat Pay, no gateway notify ever arrives on its own here: a payment
        // stays pending until a test calls this method.
        Runnable r = payments.remove(tradeNo);
        if (r != null) r.run();
        return r != null;
    }

    /** Back-office review of a published video: pass (status 3) or reject (status 5). */
    public synchronized void reviewVideo(int id, boolean pass) { st.video(id).addProperty("status", pass ? 3 : 5); }

    /** A video as the server now holds it, with its counts (praise, collect, commentCount, share), or null once deleted. */
    public synchronized JsonObject video(int id) { return st.videos.containsKey(id) ? st.videoOut(st.videos.get(id), 0) : null; }

    /** Back-office shipping of a paid mall child order (status 3/4 -> 5) with a waybill number. */
    public synchronized void shipOrder(int childOrderId, String logisticsNo) { mall.ship(childOrderId, logisticsNo); }

    /** Back-office decision on a mall refund request. */
    public synchronized void reviewRefund(int refundId, boolean pass) { mall.reviewRefund(refundId, pass); }

    /** Moves the server's clock by days (sign-in streaks, expiry). */
    public synchronized void shiftDays(int days) { clockShift += days * 86400000L; }

    /** Back-office release of a new Android version of the app appCode (what ver/query answers). */
    public synchronized void releaseAndroid(String appCode, String version) {
        st.seed.getAsJsonObject("ver").getAsJsonObject(appCode).addProperty("codeAndroid", version);
    }

    /** Back-office setting of advert position posId (2 = splash): status (0 off), show time in s, adverts as pic, video pairs. */
    public synchronized void setAdverts(int posId, int status, int duration, String... picVideo) {
        JsonArray l = new JsonArray();
        for (int i = 0; i + 1 < picVideo.length; i += 2)
            l.add(o("id", ++seq, "title", "", "pic", picVideo[i], "video", picVideo[i + 1], "jumpType", 2, "jumpPage", "", "jumpTo", "", "createDate", time(), "browse", 0));
        st.seed.getAsJsonObject("adverts").add(String.valueOf(posId), o("status", status, "duration", duration, "list", l));
    }

    /** The agreement version the user last confirmed to the server ("" if never). */
    public synchronized String clauseVersion(String mobile) { return S(st.byMobile(mobile), "clauseVersion"); }

    /** A user's profile value as the server holds it (nickname, avatar, gender, ...). */
    public synchronized String userValue(String mobile, String key) { return S(st.byMobile(mobile), key); }

    // ---- routing ----

    /** App server (kd and video module): {code, message, data, version}; code 200 is success. */
    void api(String path, Route r) {
        routes.put(path, q -> {
            JsonObject e;
            try {
                e = o("code", 200, "message", "成功", "data", r.run(q));
            } catch (Fail f) {
                if (f.code == 401) throw f;
                e = o("code", f.code, "message", f.getMessage());
            }
            e.addProperty("version", st.seed.get("version").getAsString());
            return e;
        });
    }

    /** Mall server: {code, msg, data, ...}; code 200 is success. */
    void mall(String path, Route r) {
        routes.put("/yh-mall/" + path, q -> {
            try {
                MallApi.checkSign(q);
                Object d = r.run(q);
                if (d instanceof Top) {
                    JsonObject e = ((Top) d).extra;
                    e.addProperty("code", 200);
                    e.addProperty("msg", "成功");
                    e.add("data", tree(((Top) d).data));
                    return e;
                }
                return o("code", 200, "msg", "成功", "data", d);
            } catch (Fail f) {
                return o("code", f.code, "msg", f.getMessage());
            }
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        // Uploaded or generated files under /files/ (and the app update package); everything else is a routed API call.
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/files/") || path.equals("/APP/app.apk")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                synchronized (this) { out = files.get(name); }
                if (out == null) out = generated(name);
                type = name.endsWith(".png") || name.endsWith(".jpg") ? "image/png"
                        : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            } else {
                Route r = routes.get(path);
                Object res;
                if (r == null) {
                    status = 404;
                    res = o("code", 404, "message", "接口不存在", "msg", "接口不存在");
                } else {
                    Req q = new Req(ex);
                    try {
                        synchronized (this) { res = r.run(q); }
                    } catch (Fail f) {
                        status = f.code;
                        res = o("code", f.code, "message", f.getMessage());
                    }
                }
                out = GSON.toJson(tree(res)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(o("code", 500, "message", "服务器错误", "msg", "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Bytes for a file nobody uploaded: a small PNG in a colour of its own for images, plain bytes otherwise. */
    private static byte[] generated(String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(name.hashCode() | 0x404040).getRGB();
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
            ImageIO.write(img, "png", b);
        } else {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 4096; i++) b.write(n[i % n.length] ^ i);
        }
        return b.toByteArray();
    }

    // ---- request ----

    /** One request's parameters: query, form, JSON body and multipart. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String[]> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String auth;

        Req(HttpExchange ex) throws IOException {
            String a = ex.getRequestHeaders().getFirst("Authorization");
            auth = a == null ? null : a.replaceFirst("^Bearer ", "").trim();
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            copy(ex.getRequestBody(), b);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String body = b.toString("UTF-8");
            if (ct.contains("multipart/")) {
                multipart(b.toByteArray(), ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.trim().startsWith("{")) {
                flat(JsonParser.parseString(body).getAsJsonObject());
            } else {
                form(body);
            }
        }

        private void flat(JsonObject j) {
            for (Map.Entry<String, JsonElement> e : j.entrySet())
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                if (f.find()) {
                    files.put(n.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(n.group(1), new String[]{f.group(1)});
                } else {
                    p.put(n.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(400, msg);
            return v;
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Paging: pageNo from 1 (app server). */
        int page(String k, int def) { int v = i(k); return v <= 0 ? def : v; }
    }

    // ---- helpers ----

    /** A file the server keeps and serves back under /files/; returns its URL. */
    String store(String name, byte[] bytes) {
        String n = (++seq) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        files.put(n, bytes);
        return base + "files/" + n;
    }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    long now() { return System.currentTimeMillis() + clockShift; }

    String time() { return time(0); }

    String time(long plusMillis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now() + plusMillis)); }

    /** Days from today to a "yyyy-MM-dd" day. */
    int daysTo(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return (int) Math.round((f.parse(day).getTime() - f.parse(day(0)).getTime()) / 86400000.0);
        } catch (ParseException e) {
            return 0;
        }
    }

    String day(int offset) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(now() + offset * 86400000L)); }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** {k1: v1, k2: v2, ...}; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    /** A copy of j with only the given keys. */
    static JsonObject pick(JsonObject j, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (j.has(k)) r.add(k, j.get(k).deepCopy());
        return r;
    }

    static String S(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int I(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() || S(j, k).isEmpty() ? 0 : e.getAsInt();
    }

    static double D(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() || S(j, k).isEmpty() ? 0 : e.getAsDouble();
    }

    /** Money rounded to cents. */
    static double m(double v) { return Math.round(v * 100) / 100.0; }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    /** Items [from, from+size) of l. */
    static <T> List<T> slice(List<T> l, int from, int size) {
        return new ArrayList<>(l.subList(Math.min(Math.max(from, 0), l.size()), Math.min(Math.max(from, 0) + Math.max(size, 0), l.size())));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    }
}
