// Replacement back end (stand-in for the app's servers, which can't be had here): the app server's endpoints used by
// com.kd.dfyh (Urls / RetrofitHelper.ApiService): accounts, SMS codes, sign-in, home page content, adverts, modules,
// clauses, uploads, and the WeChat token URL (/sns/oauth2/access_token).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import static backend.Backend.*;

final class DfyhApi {
    private final Backend b;
    private final State st;
    private final Random rnd = new Random();
    private final Map<Integer, Integer> advBrowse = new HashMap<>();

    DfyhApi(Backend b) {
        this.b = b;
        this.st = b.st;
        JsonObject seed = st.seed;

        // ---- accounts ----
        b.api("/user-service/userInfo/smsCode", r -> {
            String mobile = r.need("mobile", "手机号码不能为空"), type = r.need("type", "短信类型不能为空");
            if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号码格式不正确");
            boolean known = st.byMobile(mobile) != null;
            if (!known && (type.equals("login") || type.equals("update") || type.equals("cancellation"))) throw new Fail("用户不存在");
            if (known && (type.equals("register") || type.equals("updateMobile"))) throw new Fail("该手机号已注册");
            // No SMS is sent in this stub: the six-digit code is only stored with its time under
            // mobile|type, where lastSmsCode reads it back.
            String code = String.format("%06d", rnd.nextInt(1000000));
            st.sms.put(mobile + "|" + type, new String[]{code, String.valueOf(b.now())});
            return null;
        });
        b.api("/user-service/userInfo/queryMobile", r -> o("result", st.byMobile(r.need("mobile", "手机号码不能为空")) != null ? 1 : 0));
        b.api("/user-service/userInfo/login", r -> {
            if (!r.s("openId").isEmpty()) {
                JsonObject u = byWx(r.s("openId"), r.s("unionId"));
                return u == null ? o("needBandMobile", true) : loginReply(u);
            }
            String mobile = r.need("mobile", "手机号码不能为空");
            JsonObject u = st.byMobile(mobile);
            if (u == null) throw new Fail("用户不存在");
            if (!r.s("code").isEmpty()) st.useSms(mobile, "login", r.s("code"));
            else if (S(u, "password").isEmpty() || !S(u, "password").equals(r.s("password"))) throw new Fail("密码错误");
            return loginReply(u);
        });
        b.api("/user-service/userInfo/addMobileUser", r -> {
            String mobile = r.need("mobile", "手机号码不能为空"), pwd = r.need("password", "密码不能为空");
            if (st.byMobile(mobile) != null) throw new Fail("该手机号已注册");
            if (pwd.length() < 8 || pwd.length() > 32 || !pwd.matches(".*\\d.*") || !pwd.matches(".*[A-Za-z].*"))
                throw new Fail(400, "密码必须包含数字和字母,长度8-32位");
            st.useSms(mobile, "register", r.s("code"));
            JsonObject u = st.newUser(mobile);
            u.addProperty("password", pwd);
            return loginReply(u);
        });
        b.api("/user-service/userInfo/bindMobile", r -> {
            String mobile = r.need("mobile", "手机号码不能为空"), openId = r.need("openId", "微信授权信息缺失");
            st.useSms(mobile, "bind", r.s("code"));
            if (byWx(openId, r.s("unionId")) != null) throw new Fail("微信已绑定手机号，不能重复绑定!");
            JsonObject u = st.byMobile(mobile);
            if (u == null) u = st.newUser(mobile);
            else if (!S(u, "openId").isEmpty()) throw new Fail("该手机号已绑定其他微信");
            u.addProperty("openId", openId);
            u.addProperty("unionId", r.s("unionId"));
            return loginReply(u);
        });
        b.api("/user-service/userThirdpart/queryWx", r -> {
            JsonObject u = byWx(r.s("userThirdOpenId"), r.s("userThirdUnionId"));
            return o("userid", u == null ? 0 : I(u, "userid"));
        });
        b.api("/user-service/userLogin/add", r -> {
            st.me(r, "userid");
            st.tokens.remove(r.auth);
            return null;
        });
        b.api("/user-service/userInfo/user-info", r -> userOut(st.me(r, "userId")));
        b.api("/user-service/userInfo/update-user", r -> {
            JsonObject u = st.me(r, "userid");
            if (r.p.containsKey("name")) u.addProperty("nickname", r.need("name", "新名称不能为空"));
            if (r.p.containsKey("description")) u.addProperty("description", r.need("description", "新签名不能为空"));
            return null;
        });
        b.api("/user-service/userInfo/updateUserSex", r -> {
            int sex = r.i("sex");
            if (sex < 0 || sex > 2) throw new Fail(400, "性别不正确");
            st.me(r, "userid").addProperty("gender", sex);
            return null;
        });
        b.api("/user-service/userInfo/updateUserAvatar", r -> {
            st.me(r, "userid").addProperty("avatar", r.need("avatar", "头像不能为空"));
            return null;
        });
        b.api("/user-service/userInfo/updateUser", r -> {
            JsonObject u = st.me(r, "userid");
            String pwd = r.need("password", "密码不能为空");
            if (!r.s("mobile").equals(S(u, "mobile"))) throw new Fail("手机号与当前账号不一致");
            st.useSms(S(u, "mobile"), "update", r.s("code"));
            u.addProperty("password", pwd);
            u.addProperty("unread", I(u, "unread") + 1);
            return null;
        });
        b.api("/user-service/userInfo/updateMobile", r -> {
            JsonObject u = st.me(r, "userid");
            String mobile = r.need("mobile", "手机号码不能为空");
            if (st.byMobile(mobile) != null) throw new Fail("该手机号已注册");
            st.useSms(mobile, "updateMobile", r.s("code"));
            u.addProperty("mobile", mobile);
            st.logoutAll(I(u, "userid"));
            return null;
        });
        b.api("/user-service/userInfo/cancellationUser", r -> {
            JsonObject u = st.me(r, null);
            if (!r.s("mobile").equals(S(u, "mobile"))) throw new Fail("手机号与当前账号不一致");
            st.useSms(S(u, "mobile"), "cancellation", r.s("code"));
            st.users.remove(I(u, "userid"));
            st.logoutAll(I(u, "userid"));
            return null;
        });
        b.api("/user-service/userInfo/updateVersion", r -> {
            st.me(r, "userId").addProperty("clauseVersion", r.need("version", "版本不能为空"));
            return null;
        });
        b.api("/user-service/userInfo/upload", r -> upload(r, st.me(r, null)));
        b.api("/clue-service/cluebaseinfo/upload", r -> upload(r, st.viewer(r)));
        b.api("/podcast-service/podcast/sts-service", r -> {
            st.me(r, "userId");
            // Unlike a real STS service, these credentials are random strings that no storage
            // service would accept; the expiry is tomorrow's date at 00:00 marked UTC.
            return o("accessKeyId", "STS." + b.token().substring(0, 16), "accessKeySecret", b.token(),
                    "securityToken", b.token() + b.token(), "expiration", b.day(1) + "T00:00:00Z");
        });

        // ---- sign-in, index, messages, linker ----
        b.api("/user-service/userInfo/index", r -> {
            JsonObject u = st.users.get(r.i("userId"));
            if (u == null) return o("score", 0, "signCount", 0, "sign", false);
            int id = I(u, "userid");
            return o("score", I(u, "score"), "signCount", st.streak(id), "sign", st.signs.containsKey(id) && st.signs.get(id).contains(b.day(0)));
        });
        b.api("/user-service/sign/add", r -> {
            JsonObject u = st.me(r, "userId");
            TreeSet<String> s = st.signs.get(I(u, "userid"));
            if (s == null) st.signs.put(I(u, "userid"), s = new TreeSet<>());
            if (!s.add(b.day(0))) throw new Fail("今日已签到");
            u.addProperty("score", I(u, "score") + 5);
            return null;
        });
        b.api("/user-service/sign/list", r -> {
            JsonObject u = st.me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            int n = 0;
            if (st.signs.containsKey(I(u, "userid")))
                for (String d : st.signs.get(I(u, "userid")))
                    l.add(o("signid", ++n, "userid", S(u, "userid"), "signday", d, "delflag", 0, "modinum", 0));
            return l;
        });
        b.api("/user-service/msg/msgCount", r -> o("result", I(st.me(r, "userId"), "unread")));
        b.api("/linker-service/linker/index", r -> {
            JsonObject u = st.me(r, "userid");
            if (I(u, "islinker") != 1) throw new Fail("您还不是经纪人");
            return o("linkerid", "L" + S(u, "userid"), "userid", I(u, "userid"), "linkername", S(u, "name").isEmpty() ? S(u, "nickname") : S(u, "name"),
                    "linkerlever", 1, "linkerlevername", S(u, "vipname"), "linkerscore", I(u, "score"), "linkermobile", S(u, "mobile"),
                    "createtime", S(u, "createtime"), "delflag", 0);
        });

        // ---- catalogue ----
        b.api("/basic-service/appConfig/appConfig", r -> {
            JsonObject h = seed.getAsJsonObject("headImages").getAsJsonObject(r.s("type"));
            if (h == null) throw new Fail("配置不存在");
            return o("appConfig1", h);
        });
        b.api("/market-service/advPos/info", r -> {
            JsonObject pos = seed.getAsJsonObject("adverts").getAsJsonObject(r.s("id"));
            if (pos == null) return o("status", 0, "duration", 0, "advertiseList", new JsonArray());
            JsonArray l = new JsonArray();
            for (JsonObject a : list(pos.getAsJsonArray("list"))) {
                JsonObject c = a.deepCopy();
                Integer n = advBrowse.get(I(a, "id"));
                c.addProperty("browse", I(a, "browse") + (n == null ? 0 : n));
                l.add(c);
            }
            return o("status", I(pos, "status"), "duration", I(pos, "duration"), "advertiseList", l);
        });
        b.api("/market-service/advertise/addBrowse", r -> {
            int id = r.i("id");
            boolean found = false;
            for (String k : seed.getAsJsonObject("adverts").keySet())
                for (JsonObject a : list(seed.getAsJsonObject("adverts").getAsJsonObject(k).getAsJsonArray("list"))) found |= I(a, "id") == id;
            if (!found) throw new Fail("广告不存在");
            Integer n = advBrowse.get(id);
            advBrowse.put(id, n == null ? 1 : n + 1);
            return null;
        });
        b.api("/basic-service/ver/query", r -> {
            JsonObject v = seed.getAsJsonObject("ver").getAsJsonObject(r.s("appCode"));
            if (v == null) throw new Fail("应用不存在");
            return v;
        });
        b.api("/basic-service/appModule/appAllList", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject m : list(seed.getAsJsonArray("modules")))
                if (S(m, "appcode").equals(r.s("appCode"))) {
                    JsonObject c = m.deepCopy();
                    c.remove("cities");
                    l.add(c);
                }
            return l;
        });
        b.api("/basic-service/appModule/queryModule", r -> {
            for (JsonObject m : list(seed.getAsJsonArray("modules")))
                if (S(m, "modulecode").equals(r.s("modelCode"))) {
                    boolean open = I(m, "isconfigcity") == 0 || m.getAsJsonArray("cities").contains(new JsonPrimitive(r.i("cityId") / 100 * 100)); // a district answers as its city
                    return o("result", open ? 1 : 0);
                }
            throw new Fail("模块不存在");
        });
        b.api("/linker-service/clause/queryClause", r -> pick(seed.getAsJsonObject("clauses"), "user_version", "private_version"));
        b.api("/linker-service/clause/query", r -> {
            JsonObject c = seed.getAsJsonObject("clauses");
            if (!c.has(r.s("type"))) throw new Fail("条款不存在");
            return o("context", S(c, r.s("type")));
        });
        b.api("/moments-service/post/getSystemPostList", r -> o("list", seed.getAsJsonArray("moments")));

        // ---- WeChat's token URL ----
        b.routes.put("/sns/oauth2/access_token", r -> {
            String code = r.s("code");
            // WeChat's own endpoint also checks secret and grant_type and rejects codes it never
            // issued; this stub checks only that code and appid are non-empty.
            if (code.isEmpty() || r.s("appid").isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
            String[] id = st.wxCodes.get(code);
            // A code not registered through wxCode still succeeds, with ids made from the code
            // itself, and wxCodes never drops an entry, so a code can be used again, unlike
            // WeChat, where a code works only once.
            if (id == null) id = new String[]{"o_" + code, "u_" + code};
            // WeChat leaves errcode out of a successful reply; this stub always sends it as 0.
            return o("errcode", 0, "access_token", b.token(), "expires_in", 7200, "refresh_token", b.token(),
                    "openid", id[0], "unionid", id[1], "scope", "snsapi_userinfo");
        });
    }

    private JsonObject byWx(String openId, String unionId) {
        for (JsonObject u : st.users.values())
            if (!openId.isEmpty() && S(u, "openId").equals(openId) || !unionId.isEmpty() && S(u, "unionId").equals(unionId)) return u;
        return null;
    }

    private JsonObject loginReply(JsonObject u) {
        return o("userId", I(u, "userid"), "avatar", S(u, "avatar"), "token", st.login(u), "nickName", S(u, "nickname"), "needBandMobile", false);
    }

    static JsonObject userOut(JsonObject u) {
        return pick(u, "userid", "mobile", "nickname", "avatar", "description", "name", "islinker", "vipname", "image", "state", "gender");
    }

    private String upload(Req r, JsonObject u) {
        if (r.files.isEmpty()) throw new Fail(400, "请选择文件");
        String k = r.files.keySet().iterator().next();
        return b.store((u == null ? "" : S(u, "userid") + "_") + r.fileNames.get(k)[0], r.files.get(k));
    }
}
