// Replacement back end (stand-in for the app's servers, which can't be had here): in-memory state of the app server,
// shared by DfyhApi and VideoApi: users with passwords, tokens, SMS codes, WeChat codes, sign-ins, follows, videos,
// likes, collections and comments.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Backend.*;

final class State {
    final Backend b;
    final JsonObject seed;
    /** Users by user id (kd UserInfo keys plus password, score, openId, unionId, clause version, unread). */
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** "phone|purpose" -> {code, issue time}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String[]> wxCodes = new HashMap<>();
    final Map<Integer, TreeSet<String>> signs = new HashMap<>();
    /** follower -> followed authors. */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    final Map<Integer, Set<Integer>> praised = new HashMap<>(), collected = new HashMap<>();
    final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    int nextUser = 20001, nextVideo = 500, nextComment = 1;

    State(Backend b, JsonObject seed) {
        this.b = b;
        this.seed = seed;
        for (JsonObject u : list(seed.getAsJsonArray("users"))) users.put(I(u, "userid"), u);
        for (JsonObject v : list(seed.getAsJsonArray("videos"))) videos.put(I(v, "id"), v);
        for (JsonObject f : list(seed.getAsJsonArray("follows"))) set(follows, I(f, "userId")).add(I(f, "authorId"));
    }

    static <K> Set<Integer> set(Map<K, Set<Integer>> m, K k) {
        Set<Integer> s = m.get(k);
        if (s == null) m.put(k, s = new LinkedHashSet<>());
        return s;
    }

    JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) if (S(u, "mobile").equals(mobile)) return u;
        return null;
    }

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    JsonObject newUser(String mobile) {
        int id = nextUser++;
        JsonObject u = o("userid", id, "mobile", mobile, "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "avatar", b.base + "files/avatar_default.png", "description", "", "name", "", "islinker", 0, "vipname", "普通会员",
                "image", b.base + "files/level0.png", "state", 0, "gender", 0, "score", 0, "unread", 1, "createtime", b.time());
        users.put(id, u);
        return u;
    }

    /** Checks and uses up the SMS code sent to mobile for purpose. */
    void useSms(String mobile, String purpose, String code) {
        if (code.isEmpty()) throw new Fail(400, "验证码不能为空");
        String[] c = sms.get(mobile + "|" + purpose);
        if (c == null || !c[0].equals(code)) throw new Fail("验证码错误");
        if (b.now() - Long.parseLong(c[1]) > 5 * 60000) throw new Fail("验证码已过期");
        sms.remove(mobile + "|" + purpose);
    }

    String login(JsonObject u) {
        String t = b.token();
        tokens.put(t, I(u, "userid"));
        return t;
    }

    /** The user the request's Authorization token belongs to, or null. */
    JsonObject viewer(Req r) {
        Integer id = r.auth == null ? null : tokens.get(r.auth);
        return id == null ? null : users.get(id);
    }

    /** The signed-in user; HTTP 401 without a valid token, a failure when the request names another user. */
    JsonObject me(Req r, String idKey) {
        JsonObject u = viewer(r);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        if (idKey != null && r.i(idKey) != 0 && r.i(idKey) != I(u, "userid")) throw new Fail(403, "无权操作");
        return u;
    }

    int viewerId(Req r) {
        JsonObject u = viewer(r);
        return u == null ? 0 : I(u, "userid");
    }

    void logoutAll(int userId) {
        tokens.values().removeIf(v -> v == userId);
    }

    /** Consecutive signed days ending today, or yesterday when today is not signed yet. */
    int streak(int userId) {
        TreeSet<String> s = signs.get(userId);
        if (s == null) return 0;
        int n = 0, d = s.contains(b.day(0)) ? 0 : -1;
        while (s.contains(b.day(d - n))) n++;
        return n;
    }

    JsonObject video(int id) {
        JsonObject v = videos.get(id);
        if (v == null) throw new Fail("视频不存在");
        return v;
    }

    /** A video as the clients read it (DfyhVideoBean), with counts and the viewer's like/collect state. */
    JsonObject videoOut(JsonObject v, int viewer) {
        int id = I(v, "id");
        JsonObject a = users.get(I(v, "userId"));
        JsonObject r = v.deepCopy();
        r.remove("chosen");
        r.addProperty("userName", a == null ? "" : S(a, "nickname"));
        r.addProperty("userLogo", a == null ? "" : S(a, "avatar"));
        r.addProperty("praise", set(praised, id).size());
        r.addProperty("collect", set(collected, id).size());
        r.addProperty("isPraise", set(praised, id).contains(viewer) ? 1 : 0);
        r.addProperty("isCollect", set(collected, id).contains(viewer) ? 1 : 0);
        r.addProperty("commentCount", comments.containsKey(id) ? comments.get(id).size() : 0);
        return r;
    }

    /** Approved videos (status 3/4), plus the viewer's own whatever their status, newest first. */
    List<JsonObject> visibleVideos(int viewer) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : videos.values()) {
            int s = I(v, "status");
            if (s == 3 || s == 4 || I(v, "userId") == viewer) l.add(0, v);
        }
        return l;
    }
}
