// Replacement back end (stand-in for the app's servers, which can't be had here): the mall server
// (com.cyrirex.hkfight, base .../yh-mall/, paths api/...): single sign-on from the app's user, catalogue, cart,
// collections, coupons, addresses, orders and their status changes, payments, refunds, balance, points,
// membership, sign-in and messages, all kept in memory. Requests carry user_id and a signature (checked, see checkSign).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static backend.Backend.*;

final class MallApi {
    private final Backend b;
    private final JsonObject seed;
    /** Mall users by mall user id; "dfyh" is the app user they belong to. */
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> rows = new HashMap<>();
    private final Map<Integer, JsonObject> orders = new LinkedHashMap<>(), children = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> signs = new HashMap<>();
    private final Map<Integer, Set<String>> collects = new HashMap<>();
    private final Map<String, List<String>> history = new HashMap<>();
    private int next = 100;

    MallApi(Backend b, JsonObject seed) {
        this.b = b;
        this.seed = seed;
        rows("evaluations").addAll(list(seed.getAsJsonArray("evaluations")));

        // ---- users ----
        b.mall("api/app_user/outerLogin", r -> {
            JsonObject du = b.st.users.get(r.i("userId"));
            Integer owner = b.st.tokens.get(r.s("authToken"));
            if (du == null || owner == null || owner != I(du, "userid")) throw new Fail("登录已失效，请重新登录");
            return login(du);
        });
        b.mall("api/app_user/wxLogin", r -> {
            String[] id = b.st.wxCodes.get(r.need("code", "授权失败"));
            if (id == null) id = new String[]{"o_" + r.s("code"), "u_" + r.s("code")};
            for (JsonObject du : b.st.users.values())
                if (S(du, "openId").equals(id[0]) || S(du, "unionId").equals(id[1])) return login(du);
            throw new Fail("该微信未绑定账号，请先使用手机号登录");
        });
        b.mall("api/app_user/getInfo", r -> userOut(me(r)));
        b.mall("api/app_user/myInfo", r -> {
            JsonObject u = me(r);
            int[] n = new int[8];
            for (JsonObject c : mine(u)) {
                int s = I(c, "status");
                n[s == 2 ? 0 : s == 3 || s == 4 ? 1 : s == 5 ? 2 : s == 6 ? 3 : s == 8 || s == 9 ? 4 : 7]++;
            }
            return o("apiUser", userOut(u), "noPayNum", n[0], "noDeliveryNum", n[1], "noTakeNum", n[2], "completeNum", n[3], "refundNum", n[4],
                    "collectionsNum", collects(u).size(), "myCouponsNum", myCoupons(u, 0).size(), "balance", D(u, "balance"),
                    "integral", D(u, "score"), "gift_icon", S(icons(), "gift_icon"), "new_user", I(u, "new_user"),
                    "gpMemberPic", S(icons(), "gpMemberPic"), "str", member(u) ? "会员" + S(u, "stoptime") + "到期" : "开通会员享专属价");
        });
        b.mall("api/app_user/updateInfo", r -> {
            JsonObject u = me(r);
            u.addProperty("nickname", r.need("nickname", "昵称不能为空"));
            u.addProperty("sex", r.i("sex"));
            if (!r.s("logo").isEmpty()) u.addProperty("logo", r.s("logo"));
            return null;
        });
        b.mall("api/app_user/real", r -> {
            JsonObject u = me(r);
            String name = r.need("truename", "请输入真实姓名"), card = r.need("card_num", "请输入证件号码");
            if (!card.matches("\\d{17}[\\dXx]|[A-Z]{1,2}\\d{6}\\(?[\\dA]\\)?")) throw new Fail("证件号码格式不正确");
            u.addProperty("truename", name);
            u.addProperty("card_num", card);
            u.addProperty("approve", 1);
            return null;
        });
        b.mall("api/app_upload/upload", r -> {
            if (r.files.isEmpty()) throw new Fail("请选择文件");
            String k = r.files.keySet().iterator().next();
            return b.store("mall_" + r.fileNames.get(k)[0], r.files.get(k));
        });

        // ---- home, texts, messages ----
        b.mall("api/app_home_page/getInfo", r -> {
            JsonObject u = viewer(r);
            JsonArray search = new JsonArray(), typeGoods = new JsonArray();
            int i = 0;
            for (JsonElement w : seed.getAsJsonArray("hotSearch")) search.add(o("search_id", ++i, "name", w, "category", 1, "user_id", 0));
            for (JsonObject t : types(0)) typeGoods.add(typeWithGoods(t, u, 4, null));
            return o("searchList", search, "notice", seed.get("notice"), "typeList", seed.get("homeCategories"), "zoneList", seed.get("zones"),
                    "bannerList", seed.get("banners"), "typeProductList", typeGoods, "advert", seed.get("advert"),
                    "new_user", u == null ? 0 : I(u, "new_user"), "gift_icon", S(icons(), "gift_icon"),
                    "first_tag_icon", S(icons(), "first_tag_icon"), "sift_zone_icon", S(icons(), "sift_zone_icon"));
        });
        b.mall("api/app_home_page/popup", r -> {
            JsonObject u = viewer(r);
            return new Top(u != null && I(u, "new_user") == 1 ? 1 : 0, "data2", S(icons(), "gift_pic"));
        });
        b.mall("api/app_home_page/getPackage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(seed.getAsJsonArray("coupons"))) if (I(c, "gift") == 1) l.add(couponOut(c, null, viewer(r)));
            return o("num", l.size(), "pic", S(icons(), "gift_pic"), "couponsList", l);
        });
        b.mall("api/app_home_page/receive", r -> {
            JsonObject u = me(r);
            if (I(u, "new_user") != 1) throw new Fail("新人礼包已领取");
            for (JsonObject c : list(seed.getAsJsonArray("coupons"))) if (I(c, "gift") == 1) giveCoupon(u, c);
            u.addProperty("new_user", 0);
            return null;
        });
        b.mall("api/app_text/getInfo", r -> {
            if (!seed.getAsJsonObject("texts").has(r.s("text_type"))) throw new Fail("内容不存在");
            return o("text_id", r.i("text_type"), "text_type", r.i("text_type"), "content", S(seed.getAsJsonObject("texts"), r.s("text_type")));
        });
        b.mall("api/app_version/getInfo", r -> seed.get("version"));
        b.mall("api/app_pic/getInfo", r -> {
            if (!seed.getAsJsonObject("pics").has(r.s("key"))) throw new Fail("图片不存在");
            return seed.getAsJsonObject("pics").get(r.s("key"));
        });
        b.mall("api/app_info/getNoRead", r -> {
            int[] n = new int[3];
            for (JsonObject m : rows("msg:" + me(r).get("user_id"))) if (I(m, "read") == 0) n[I(m, "info_type")]++;
            return new Top(null, "order_data", n[1], "sys_data", n[2]);
        });
        b.mall("api/app_info/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : rows("msg:" + me(r).get("user_id"))) {
                m.addProperty("read", 1);
                l.add(0, pick(m, "info_id", "info_type", "title", "content", "createtime"));
            }
            return page(l, r);
        });
        b.mall("api/app_tenants/add", r -> {
            for (String k : new String[]{"company_name", "truename", "tel", "idCard", "idCardImageFacade", "idCardImageObverse"})
                r.need(k, "请完善入驻信息");
            JsonObject a = o("tenant_id", ++next, "createtime", b.time(), "status", 0);
            for (Map.Entry<String, String> e : r.p.entrySet()) if (!e.getKey().equals("sign")) a.addProperty(e.getKey(), e.getValue());
            rows("tenants").add(a);
            return null;
        });
        b.mall("api/app_wish/add", r -> {
            JsonObject u = me(r);
            rows("wish:" + u.get("user_id")).add(o("wish_id", ++next, "user_id", I(u, "user_id"), "title", r.need("title", "请输入商品名称"),
                    "product_no", r.s("product_no"), "pics", r.s("pics"), "status", "0"));
            return null;
        });
        b.mall("api/app_wish/getList", r -> {
            List<JsonObject> l = new ArrayList<>(rows("wish:" + me(r).get("user_id")));
            Collections.reverse(l);
            return page(l, r);
        });

        // ---- catalogue ----
        b.mall("api/app_type/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            l.add(o("type_id", 0, "type_name", "推荐"));
            for (JsonObject t : types(0)) l.add(pick(t, "type_id", "type_name"));
            return l;
        });
        b.mall("api/app_type/getChildList", r -> {
            JsonObject u = viewer(r);
            int id = r.i("type_id");
            if (id != 0) {
                JsonObject t = find("types", "type_id", id);
                return o("typeList", types(id), "type_pic", S(t, "type_pic"));
            }
            List<JsonObject> sub = new ArrayList<>(), shops = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonObject t : list(seed.getAsJsonArray("types"))) if (I(t, "parent_id") != 0) sub.add(t);
            for (JsonObject m : list(seed.getAsJsonArray("merchants"))) shops.add(merchantOut(m));
            for (JsonObject[] g : goods(null, "2", u)) hot.add(goodsOut(g, u));
            return o("typeList", sub, "brandList", seed.get("brands"), "merchantList", shops, "chooseProductViewList", slice(hot, 0, 6), "advert", seed.get("advert"));
        });
        b.mall("api/app_choose_product/getList", r -> {
            JsonObject u = viewer(r);
            String kw = r.s("keyword"), cat = r.s("category");
            if (!kw.isEmpty() && u != null) {
                List<String> h = hist(u);
                h.remove(kw);
                h.add(0, kw);
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : goods(r, r.s("sort"), u)) {
                JsonObject p = g[0];
                JsonObject t = find("types", "type_id", I(p, "type_id"));
                // scopes 1 上水 and 2 屯门 are pickup at the merchant's area, 3 is Hong Kong mail
                if (inType(t, r.i("type_id")) && (r.i("parent_id") == 0 || I(t, "parent_id") == r.i("parent_id"))
                        && (kw.isEmpty() || S(p, "product_name").contains(kw))
                        && (cat.isEmpty() || (cat.equals("3") ? I(p, "can_post") == 1
                        : I(p, "is_since") == 0 && I(find("merchants", "merchant_id", I(p, "merchant_id")), "area") == r.i("category"))))
                    l.add(goodsOut(g, u));
            }
            return page(l, r);
        });
        b.mall("api/app_choose_product/getFilterList", r -> {
            Map<Integer, JsonObject> tops = new TreeMap<>();
            for (JsonObject p : list(seed.getAsJsonArray("goods"))) {
                JsonObject t = find("types", "type_id", I(p, "type_id")), top = find("types", "type_id", I(t, "parent_id"));
                if (!S(p, "product_name").contains(r.s("keyword")) || !r.s("brand_id").isEmpty() && I(p, "brand_id") != r.i("brand_id") || !inType(t, r.i("type_id"))) continue;
                if (!tops.containsKey(I(top, "type_id"))) tops.put(I(top, "type_id"), o("type_id", I(top, "type_id"), "type_name", S(top, "type_name"), "typeList", new JsonArray()));
                JsonArray c = tops.get(I(top, "type_id")).getAsJsonArray("typeList");
                JsonObject x = o("type_id", I(t, "type_id"), "type_name", S(t, "type_name"));
                if (!c.contains(x)) c.add(x);
            }
            return tops.values();
        });
        b.mall("api/app_choose_product/getInfo", r -> {
            JsonObject u = viewer(r);
            JsonObject[] g = spec(r.i("choose_product_id"));
            JsonObject p = g[0], m = find("merchants", "merchant_id", I(p, "merchant_id"));
            JsonObject d = pick(p, "product_id", "product_name", "logo", "content", "can_post", "can_tax", "pics", "is_since", "sales", "expect_freight", "expect_tax", "merchant_id", "isVirtual");
            for (Map.Entry<String, JsonElement> e : goodsOut(g, u).entrySet()) d.add(e.getKey(), e.getValue());
            d.add("norm", g[1].get("norm"));
            d.add("no_vip_rebate", g[1].get("no_vip_rebate"));
            d.addProperty("type_child_id", I(p, "type_id"));
            JsonArray variants = new JsonArray();
            for (JsonObject s : list(p.getAsJsonArray("specs"))) {
                JsonObject v = s.deepCopy();
                v.addProperty("price", D(s, "no_vip_price"));
                for (String k : new String[]{"product_id", "merchant_id", "brand_id", "type_id", "is_since", "can_post", "can_tax", "logo", "sales", "isVirtual"})
                    v.add(k, p.get(k));
                v.addProperty("status", 1);
                variants.add(v);
            }
            d.add("chooseProductList", variants);
            List<JsonObject> ev = evaluations(I(p, "product_id"));
            d.addProperty("evaluation_num", ev.size());
            d.add("evaluationList", arr(slice(ev, 0, 2)));
            for (JsonObject c : list(seed.getAsJsonArray("coupons")))
                if (I(c, "merchant_id") == I(p, "merchant_id") && I(c, "hidden") == 0) { d.add("coupons", couponOut(c, null, u)); break; }
            List<JsonObject> same = new ArrayList<>();
            for (JsonObject[] o : goods(null, "2", u)) if (I(o[0], "merchant_id") == I(p, "merchant_id") && o[0] != p) same.add(goodsOut(o, u));
            d.add("chooseProductViewList", arr(same));
            d.add("merchant_name", m.get("merchant_name"));
            d.add("merchant_logo", m.get("logo"));
            d.addProperty("collections", u != null && collects(u).contains("1:" + r.i("choose_product_id")));
            return d;
        });
        b.mall("api/app_choose_product/getLoveList", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : goods(null, "2", u)) l.add(goodsOut(g, u));
            return page(l, r);
        });
        b.mall("api/app_brand/getList", r -> {
            Map<String, JsonObject> byLetter = new TreeMap<>();
            for (JsonObject br : list(seed.getAsJsonArray("brands"))) {
                if (!S(br, "brand_name").contains(r.s("keyword"))) continue;
                if (!byLetter.containsKey(S(br, "letter"))) byLetter.put(S(br, "letter"), o("letter", S(br, "letter"), "brandList", new JsonArray()));
                byLetter.get(S(br, "letter")).getAsJsonArray("brandList").add(pick(br, "brand_id", "brand_name", "logo", "letter"));
            }
            return byLetter.values();
        });
        b.mall("api/app_brand/getInfo", r -> {
            JsonObject br = find("brands", "brand_id", r.i("brand_id")), u = viewer(r);
            JsonObject d = pick(br, "brand_id", "brand_name", "desc", "logo");
            d.add("chooseProductViewList", arr(page(filtered(r, u, "brand_id", r.i("brand_id")), r)));
            return d;
        });
        b.mall("api/app_merchant/getList", r -> merchants(r, 1));
        b.mall("api/app_merchant/getVirtualList", r -> merchants(r, 2));
        b.mall("api/app_merchant/getInfo", r -> {
            JsonObject m = find("merchants", "merchant_id", r.i("merchant_id")), u = viewer(r);
            JsonObject d = pick(m, "merchant_id", "merchant_name", "logo", "desc", "area", "address", "pic", "business_hours");
            List<JsonObject> cl = new ArrayList<>();
            for (JsonObject c : list(seed.getAsJsonArray("coupons"))) if (I(c, "merchant_id") == I(m, "merchant_id") && I(c, "hidden") == 0) cl.add(couponOut(c, null, u));
            d.addProperty("coupons", !cl.isEmpty());
            d.add("couponsList", arr(cl));
            d.addProperty("collections", u != null && collects(u).contains("2:" + I(m, "merchant_id")));
            List<JsonObject> l = filtered(r, u, "merchant_id", I(m, "merchant_id"));
            d.add("chooseProductViewList", arr(r.p.containsKey("page") ? page(l, r) : l));
            return d;
        });
        b.mall("api/app_merchant/getTypeList", r -> {
            Map<Integer, JsonObject> l = new TreeMap<>();
            for (JsonObject p : list(seed.getAsJsonArray("goods")))
                if (I(p, "merchant_id") == r.i("merchant_id")) {
                    JsonObject t = find("types", "type_id", I(p, "type_id"));
                    l.put(I(t, "type_id"), o("category", 0, "type_id", I(t, "type_id"), "type_name", S(t, "type_name"), "type_logo", S(t, "type_logo"), "parent_id", I(t, "parent_id")));
                }
            return l.values();
        });
        b.mall("api/app_merchant/getProductList", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : goods(null, "0", u))
                if (I(g[0], "merchant_id") == r.i("merchant_id") && (r.i("type_id") == 0 || I(g[0], "type_id") == r.i("type_id"))) l.add(goodsOut(g, u));
            return page(l, r);
        });
        b.mall("api/app_merchant/search", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject[] g : goods(null, "0", u))
                if (I(g[0], "merchant_id") == r.i("merchant_id") && S(g[0], "product_name").contains(r.s("keyword"))) l.add(goodsOut(g, u));
            return page(l, r);
        });
        b.mall("api/app_zone/getList", r -> {
            JsonObject z = find("zones", "zone_id", r.i("zone_id")), u = viewer(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : filtered(r, u, null, 0)) if (spec(I(g, "choose_product_id"))[0].getAsJsonArray("zones").contains(z.get("zone_id"))) l.add(g);
            JsonArray typeGoods = new JsonArray();
            for (JsonObject t : types(0)) {
                JsonObject x = typeWithGoods(t, u, 4, z.get("zone_id"));
                if (x.getAsJsonArray("chooseProductViewList").size() > 0) typeGoods.add(x);
            }
            return o("zone_id", S(z, "zone_id"), "zone_desc", S(z, "zone_desc"), "zone_pic", S(z, "zone_pic"), "chooseProductViewList", page(l, r),
                    "bannerList", seed.get("banners"), "typeList", typeGoods);
        });
        b.mall("api/app_search/getList", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> mineW = new ArrayList<>(), hot = new ArrayList<>(), cats = new ArrayList<>();
            int i = 0;
            if (u != null) for (String w : hist(u)) mineW.add(o("search_id", ++i, "name", w, "category", 2, "user_id", I(u, "user_id")));
            for (JsonElement w : seed.getAsJsonArray("hotSearch")) hot.add(o("search_id", ++i, "name", w, "category", 1, "user_id", 0));
            for (JsonObject t : list(seed.getAsJsonArray("types"))) if (I(t, "parent_id") != 0) cats.add(pick(t, "type_id", "type_name", "parent_id", "type_logo", "small_logo"));
            return new Top(mineW, "data1", hot, "data2", cats);
        });
        b.mall("api/app_search/remove", r -> {
            hist(me(r)).clear();
            return null;
        });

        // ---- evaluations ----
        b.mall("api/app_evaluation/getList", r -> {
            List<JsonObject> ev = evaluations(I(spec(r.i("choose_product_id"))[0], "product_id"));
            return new Top(page(ev, r), "total", ev.size());
        });
        b.mall("api/app_evaluation/getInfo", r -> {
            for (JsonObject e : rows("evaluations")) if (I(e, "evaluation_id") == r.i("evaluation_id")) return evalOut(e);
            throw new Fail("评价不存在");
        });
        b.mall("api/app_evaluation/getEvaluationProductList", r -> child(me(r), r.i("child_order_id")).get("orderDetailList"));
        b.mall("api/app_evaluation/add", r -> {
            JsonObject u = me(r), c = child(u, r.i("child_order_id"));
            if (I(c, "status") != 6) throw new Fail("当前订单不可评价");
            int score = Math.max(1, Math.min(5, r.i("score")));
            String content = r.need("content", "请输入评价内容");
            for (JsonObject it : list(c.getAsJsonArray("orderDetailList")))
                rows("evaluations").add(o("evaluation_id", ++next, "product_id", I(it, "product_id"), "choose_product_id", S(it, "choose_product_id"),
                        "user_id", S(u, "user_id"), "score", String.valueOf(score), "content", content, "pics", r.s("pics"), "createtime", b.time()));
            c.addProperty("status", 7);
            points(u, 10, 4, "评价商品");
            return null;
        });

        // ---- collections ----
        b.mall("api/app_collections/add", r -> {
            collectTarget(r);
            if (!collects(me(r)).add(r.i("collections_type") + ":" + r.i("collections_type_id"))) throw new Fail("已收藏");
            return null;
        });
        b.mall("api/app_collections/remove", r -> {
            if (!collects(me(r)).remove(r.i("collections_type") + ":" + r.i("collections_type_id"))) throw new Fail("未收藏");
            return null;
        });
        b.mall("api/app_collections/getList", r -> {
            JsonObject u = me(r);
            List<JsonObject> l = new ArrayList<>();
            for (String k : collects(u)) {
                int id = Integer.parseInt(k.substring(2));
                if (k.startsWith(r.i("collections_type") + ":"))
                    l.add(0, k.startsWith("1:") ? goodsOut(spec(id), u) : merchantOut(find("merchants", "merchant_id", id)));
            }
            return page(l, r);
        });

        // ---- cart ----
        b.mall("api/app_cart/add", r -> {
            JsonObject u = me(r);
            JsonObject[] g = spec(r.i("choose_product_id"));
            int num = r.i("num");
            if (num <= 0) throw new Fail("请选择购买数量");
            if (I(g[0], "isVirtual") == 1) throw new Fail("虚拟商品不能加入购物车");
            for (JsonObject c : rows("cart:" + u.get("user_id")))
                if (I(c, "choose_product_id") == I(g[1], "choose_product_id")) {
                    if (I(c, "num") + num > I(g[1], "total")) throw new Fail("库存不足");
                    c.addProperty("num", I(c, "num") + num);
                    return null;
                }
            if (num > I(g[1], "total")) throw new Fail("库存不足");
            rows("cart:" + u.get("user_id")).add(o("cart_id", ++next, "choose_product_id", I(g[1], "choose_product_id"), "num", num, "createtime", b.time()));
            return null;
        });
        b.mall("api/app_cart/getList", r -> {
            JsonObject u = me(r);
            Map<Integer, JsonObject> byShop = new LinkedHashMap<>();
            for (JsonObject c : rows("cart:" + u.get("user_id"))) {
                JsonObject[] g = spec(I(c, "choose_product_id"));
                int mid = I(g[0], "merchant_id");
                if (!byShop.containsKey(mid))
                    byShop.put(mid, o("merchant_id", mid, "merchant_name", S(find("merchants", "merchant_id", mid), "merchant_name"), "cartList", new JsonArray()));
                JsonObject x = lineOut(g, I(c, "num"), u, member(u));
                x.add("cart_id", c.get("cart_id"));
                x.add("createtime", c.get("createtime"));
                byShop.get(mid).getAsJsonArray("cartList").add(x);
            }
            return byShop.values();
        });
        b.mall("api/app_cart/getCount", r -> {
            JsonObject u = viewer(r);
            int n = 0;
            if (u != null) for (JsonObject c : rows("cart:" + u.get("user_id"))) n += I(c, "num");
            return n;
        });
        b.mall("api/app_cart/modify", r -> {
            JsonObject c = cart(me(r), r.i("cart_id"));
            int num = r.i("num");
            if (num <= 0) throw new Fail("数量不能小于1");
            if (num > I(spec(I(c, "choose_product_id"))[1], "total")) throw new Fail("库存不足");
            c.addProperty("num", num);
            return null;
        });
        b.mall("api/app_cart/remove", r -> {
            JsonObject u = me(r);
            rows("cart:" + u.get("user_id")).remove(cart(u, r.i("cart_id")));
            return null;
        });

        // ---- coupons ----
        b.mall("api/app_coupons/getList", r -> {
            JsonObject u = viewer(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(seed.getAsJsonArray("coupons")))
                if (I(c, "hidden") == 0 && (r.i("category") == 0) == (I(c, "merchant_id") == 0)) l.add(couponOut(c, null, u));
            return page(l, r);
        });
        b.mall("api/app_coupons/getMerchantCoupons", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list(seed.getAsJsonArray("coupons")))
                if (I(c, "hidden") == 0 && I(c, "merchant_id") == r.i("merchant_id")) l.add(couponOut(c, null, viewer(r)));
            return l;
        });
        b.mall("api/app_coupons/receive", r -> {
            JsonObject u = me(r), c = find("coupons", "coupons_id", r.i("coupons_id"));
            if (I(c, "hidden") == 1) throw new Fail("该优惠券不可领取");
            for (JsonObject mc : rows("coupon:" + u.get("user_id"))) if (I(mc, "coupons_id") == I(c, "coupons_id")) throw new Fail("您已领取过该优惠券");
            giveCoupon(u, c);
            return null;
        });
        b.mall("api/app_my_coupons/getList", r -> page(myCoupons(me(r), r.i("category")), r));
        b.mall("api/app_my_coupons/getUsableList", r -> {
            JsonObject u = me(r);
            List<JsonObject[]> items = items(u, r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : myCoupons(u, 0)) if (eligible(c, items, u) >= D(c, "meet_money")) l.add(c);
            return l;
        });

        // ---- addresses ----
        b.mall("api/app_address/getList", r -> page(rows("addr:" + me(r).get("user_id")), r));
        b.mall("api/app_address/getInfo", r -> address(me(r), r.i("address_id")));
        b.mall("api/app_address/add", r -> {
            JsonObject u = me(r), a = o("address_id", ++next);
            fillAddress(a, r);
            rows("addr:" + u.get("user_id")).add(a);
            return null;
        });
        b.mall("api/app_address/edit", r -> {
            fillAddress(address(me(r), r.i("address_id")), r);
            return null;
        });
        b.mall("api/app_address/remove", r -> {
            JsonObject u = me(r);
            rows("addr:" + u.get("user_id")).remove(address(u, r.i("address_id")));
            return null;
        });

        // ---- orders ----
        b.mall("api/app_order/settle", r -> settle(me(r), r));
        b.mall("api/app_order/testSubmit", r -> {
            JsonObject u = me(r), s = settle(u, r);
            List<JsonObject[]> items = items(u, r);
            boolean virtual = I(items.get(0)[0], "isVirtual") == 1, mail = r.i("delivery_type") == 1;
            if (mail && !virtual && s.get("address") == null) throw new Fail("请选择收货地址");
            if (!mail) for (JsonObject[] g : items) if (I(g[0], "is_since") != 0) throw new Fail(S(g[0], "product_name") + "不支持自提");
            for (JsonObject[] g : items) if (I(g[2], "num") > I(g[1], "total")) throw new Fail(S(g[0], "product_name") + "库存不足");
            int oid = ++next;
            JsonObject cp = s.getAsJsonObject("myCoupons");
            JsonObject parent = o("order_id", oid, "user_id", I(u, "user_id"), "pay_fee", D(s, "payable"), "status", 2, "children", new JsonArray(),
                    "my_coupons_id", cp != null ? I(cp, "my_coupons_id") : 0, "integral", D(s, "deduction") == 1 ? D(s, "integral") : 0, "spare", D(s, "spare"),
                    "member_use", member(u) ? 0 : Math.min(1, I(u, "member_num")));
            double goodsMoney = D(s, "product_money"), couponOff = cp == null ? 0 : Math.min(goodsMoney, D(cp, "sale_money"));
            double pointsOff = goodsMoney + D(s, "freight_money") + D(s, "tax_money") - D(s, "payable") - couponOff;
            int couponShop = cp == null ? 0 : I(cp, "merchant_id");
            List<JsonObject> shops = list(s.getAsJsonArray("cartViewList"));
            double given = 0;
            for (JsonObject shop : shops) {
                int cid = ++next;
                JsonObject m = find("merchants", "merchant_id", I(shop, "merchant_id")), addr = s.getAsJsonObject("address");
                JsonArray lines = new JsonArray();
                double money = 0, freight = 0, tax = 0;
                for (JsonObject it : list(shop.getAsJsonArray("totalList"))) {
                    JsonObject[] g = spec(I(it, "choose_product_id"));
                    money += D(it, "price") * I(it, "num");
                    tax += D(g[0], "expect_tax") * I(it, "num");
                    if (mail && !virtual) freight = Math.max(freight, D(g[0], "expect_freight"));
                    lines.add(o("order_detail_id", ++next, "child_order_id", cid, "product_id", I(g[0], "product_id"), "choose_product_id", I(g[1], "choose_product_id"),
                            "name", S(g[0], "product_name"), "logo", S(g[0], "logo"), "num", I(it, "num"), "norm", S(g[1], "norm"), "price", D(it, "price"),
                            "weight", D(g[1], "weight"), "product_url", S(g[0], "ossUrl"), "createtime", b.time()));
                    g[1].addProperty("total", I(g[1], "total") - I(it, "num"));
                    g[0].addProperty("sales", I(g[0], "sales") + I(it, "num"));
                }
                // points are shared by the goods' worth; a merchant's coupon cuts only its merchant's order, a platform coupon (merchant 0) is shared;
                // the last child order takes the rest, so that the child orders add up to the parent
                double share = shop == shops.get(shops.size() - 1) ? m(pointsOff + couponOff - given) : goodsMoney == 0 ? 0 : m(pointsOff * money / goodsMoney
                        + (couponShop == 0 ? couponOff * money / goodsMoney : couponShop == I(m, "merchant_id") ? couponOff : 0));
                given += share;
                JsonObject c = o("order_id", oid, "user_id", I(u, "user_id"), "child_order_id", cid, "child_order_no", "C" + b.day(0).replace("-", "") + cid,
                        "child_order_type", 0, "delivery_type", r.i("delivery_type"), "status", 2, "orderType", virtual ? 1 : 0, "ossUrl", "",
                        "merchant_id", I(m, "merchant_id"), "merchant_name", S(m, "merchant_name"), "product_num", lines.size(),
                        "product_money", m(money), "freight_money", m(freight), "tax_money", m(tax), "sale_money", share, "total_fee", m(money + freight + tax),
                        "pay_fee", m(Math.max(0, money + freight + tax - share)), "integral_money", 0, "vip_money", 0, "no_vip_money", 0,
                        "createtime", b.time(), "endtime", b.time(30 * 60000),
                        "recipient", addr == null ? S(u, "nickname") : S(addr, "truename"), "tel", addr == null ? S(u, "phone") : S(addr, "phone"),
                        "prov", addr == null ? "" : S(addr, "prov"), "city", addr == null ? "" : S(addr, "city"), "dist", addr == null ? "" : S(addr, "dist"),
                        "address", addr == null ? S(m, "address") : S(addr, "detail"), "pick_code", mail ? "" : String.valueOf(100000 + cid), "bz", "",
                        "orderDetailList", lines);
                children.put(cid, c);
                parent.getAsJsonArray("children").add(cid);
            }
            orders.put(oid, parent);
            if (r.i("category") == 1)
                for (String id : r.s("carts").split(",")) rows("cart:" + u.get("user_id")).removeIf(x -> S(x, "cart_id").equals(id.trim()));
            for (JsonObject mc : rows("coupon:" + u.get("user_id"))) if (I(mc, "my_coupons_id") == I(parent, "my_coupons_id")) mc.addProperty("used", 1);
            if (D(parent, "integral") > 0) u.addProperty("score", D(u, "score") - D(parent, "integral"));
            u.addProperty("member_num", I(u, "member_num") - I(parent, "member_use"));
            return new Top(oid, "pay_fee", D(parent, "pay_fee"));
        });
        b.mall("api/app_order/pay", r -> {
            JsonObject u = me(r), p = order(u, r.i("order_id"));
            if (I(p, "status") != 2) throw new Fail("订单状态已变更，请刷新");
            Object x = pay(u, r.s("payway"), D(p, "pay_fee"), "商城订单" + I(p, "order_id"), 1, true, () -> paid(u, p, r.i("payway")));
            return x == null ? null : o(x instanceof String ? "alipay" : "wechat", x);
        });
        b.mall("api/app_order/paySuccess", r -> {
            JsonObject p = order(me(r), r.i("order_id"));
            if (I(p, "status") == 2) throw new Fail("订单未支付");
            String qr = "";
            for (JsonElement cid : p.getAsJsonArray("children"))
                if (!S(children.get(cid.getAsInt()), "pick_code").isEmpty()) qr = b.base + "files/qr_" + S(children.get(cid.getAsInt()), "pick_code") + ".png";
            return new Top(null, "pay_fee", D(p, "pay_fee"), "qrcode", qr);
        });
        b.mall("api/app_child_order/getList", r -> {
            int cat = r.i("category");
            int[][] want = {{}, {2}, {3, 4}, {5}, {7}, {6}};
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : mine(me(r))) {
                boolean ok = cat == 0;
                for (int s : cat < want.length ? want[cat] : new int[0]) ok |= I(c, "status") == s;
                if (ok) l.add(0, orderRow(c));
            }
            return page(l, r);
        });
        b.mall("api/app_child_order/getInfo", r -> {
            JsonObject c = child(me(r), r.i("child_order_id")).deepCopy();
            c.addProperty("nowtime", b.time());
            return c;
        });
        b.mall("api/app_child_order/getChildOrderTitle", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement cid : order(me(r), r.i("order_id")).getAsJsonArray("children"))
                l.add(pick(children.get(cid.getAsInt()), "child_order_id", "child_order_no", "product_num", "pay_fee"));
            return l;
        });
        b.mall("api/app_child_order/cancel", r -> {
            JsonObject u = me(r), p = order(u, r.i("order_id"));
            if (I(p, "status") != 2) throw new Fail("订单已支付，不能取消");
            cancel(u, p);
            return null;
        });
        b.mall("api/app_child_order/remove", r -> {
            JsonObject p = order(me(r), r.i("order_id"));
            for (JsonElement cid : p.getAsJsonArray("children")) {
                int s = I(children.get(cid.getAsInt()), "status");
                if (s != 1 && s != 7 && s != 9) throw new Fail("当前订单不能删除");
            }
            for (JsonElement cid : p.getAsJsonArray("children")) children.remove(cid.getAsInt());
            orders.remove(I(p, "order_id"));
            return null;
        });
        b.mall("api/app_child_order/confirm", r -> {
            JsonObject u = me(r), c = child(u, r.i("child_order_id"));
            if (I(c, "status") != 5) throw new Fail("订单尚未发货");
            c.addProperty("status", 6);
            c.addProperty("confirmtime", b.time());
            points(u, (int) D(c, "pay_fee"), 1, "购物订单" + S(c, "child_order_no"));
            return null;
        });

        // ---- refunds ----
        b.mall("api/app_refund_type/getList", r -> o("explain", S(seed.getAsJsonObject("refund"), "explain"), "refundTypeList", seed.getAsJsonObject("refund").get("types")));
        b.mall("api/app_refund/refund", r -> {
            JsonObject u = me(r), c = child(u, r.i("child_order_id"));
            int s = I(c, "status");
            if (s < 3 || s > 5) throw new Fail("当前订单不可申请退款");
            JsonObject f = o("refund_id", ++next, "user_id", I(u, "user_id"), "child_order_id", S(c, "child_order_id"), "status", 1, "prev", s,
                    "reason", r.need("reason", "请选择退款原因"), "content", r.s("content"), "check_info", "", "audit_time", "", "createtime", b.time());
            rows("refund").add(f);
            c.addProperty("status", 8);
            c.addProperty("refund_id", I(f, "refund_id"));
            return null;
        });
        b.mall("api/app_refund/getList", r -> {
            JsonObject u = me(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : rows("refund"))
                if (I(f, "user_id") == I(u, "user_id") && children.containsKey(I(f, "child_order_id"))) {
                    JsonObject row = orderRow(children.get(I(f, "child_order_id")));
                    row.add("status", f.get("status"));
                    row.add("refund_id", f.get("refund_id"));
                    l.add(0, row);
                }
            return page(l, r);
        });
        b.mall("api/app_refund/getInfo", r -> {
            JsonObject u = me(r);
            for (JsonObject f : rows("refund"))
                if (I(f, "refund_id") == r.i("refund_id") && I(f, "user_id") == I(u, "user_id")) {
                    JsonObject x = f.deepCopy();
                    x.remove("prev");
                    x.add("childOrder", children.get(I(f, "child_order_id")));
                    return x;
                }
            throw new Fail("售后记录不存在");
        });

        // ---- balance, membership, points ----
        b.mall("api/app_balance/getList", r -> {
            JsonObject u = me(r);
            List<JsonObject> l = new ArrayList<>(rows("balance:" + u.get("user_id")));
            Collections.reverse(l);
            return new Top(page(l, r), "data2", D(u, "balance"));
        });
        b.mall("api/app_pet_card/getList", r -> seed.get("petCards"));
        b.mall("api/app_balance_order/add", r -> {
            JsonObject u = me(r), card = find("petCards", "pet_card_id", r.i("pet_card_id"));
            return pay(u, r.s("payway"), D(card, "price"), S(card, "good_name"), 2, false, () -> {
                u.addProperty("balance", m(D(u, "balance") + D(card, "price")));
                rows("balance:" + u.get("user_id")).add(o("balance_id", ++next, "balance_money", D(card, "price"), "balance_type", 2, "category", 1, "createtime", b.time(), "desc", S(card, "good_name")));
                points(u, I(card, "integral"), 5, S(card, "good_name"));
                addMember(u, I(card, "member_days"));
            });
        });
        b.mall("api/app_user/memberSpecial", r -> {
            JsonObject u = me(r);
            return o("logo", S(u, "logo"), "nickname", S(u, "nickname"), "level", I(u, "level"), "stoptime", S(u, "stoptime"), "spare", D(u, "spare"),
                    "member", member(u) ? 1 : 0, "petCardList", seed.get("petCards"), "integralMemberList", seed.get("integralMembers"),
                    "memberList", seed.get("memberPlans"), "equitiesList", seed.get("equities"));
        });
        b.mall("api/app_member_order/add", r -> {
            JsonObject u = me(r), plan = find("memberPlans", "member_id", r.i("member_id"));
            return pay(u, r.s("payway"), D(plan, "money"), "会员" + I(plan, "days") + "天", 3, false, () -> addMember(u, I(plan, "days")));
        });
        b.mall("api/app_member_order/exchange", r -> {
            JsonObject u = me(r), plan = find("integralMembers", "integral_member_id", r.i("integral_member_id"));
            if (D(u, "score") < D(plan, "integral")) throw new Fail("积分不足");
            points(u, -I(plan, "integral"), 6, "兑换" + I(plan, "days") + "天会员");
            addMember(u, I(plan, "days"));
            return null;
        });
        b.mall("api/app_integral/getList", r -> {
            JsonObject u = me(r);
            double[] sum = new double[8];
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows("points:" + u.get("user_id"))) {
                if (D(x, "integral") > 0) sum[I(x, "integral_type")] += D(x, "integral");
                JsonObject y = x.deepCopy();
                y.addProperty("integral", Math.abs(D(x, "integral")));
                l.add(0, y);
            }
            return new Top(null, "shopping", sum[1], "sign", sum[2], "share", sum[3], "evaluation", sum[4], "canUse", D(u, "score"), "noCanUse", 0, "data1", page(l, r));
        });
        b.mall("api/app_integral_product/getList", r -> {
            List<JsonObject> l = list(seed.getAsJsonArray("integralGoods"));
            int sort = r.i("sort");
            if (sort > 0) l.sort(Comparator.comparingDouble(g -> (sort <= 2 ? I(g, "sales") : D(g, "integral")) * (sort % 2 == 0 ? -1 : 1)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : l) out.add(pick(g, "integral_product_id", "pics", "sales", "product_name", "status", "price", "content", "createtime", "choose_product_id", "integral", "logo"));
            return page(out, r);
        });
        b.mall("api/app_integral_product/getInfo", r -> {
            JsonObject g = find("integralGoods", "integral_product_id", r.i("integral_product_id")).deepCopy();
            JsonObject m = find("merchants", "merchant_id", I(g, "merchant_id"));
            g.add("childMerchant", o("child_merchant_id", I(m, "merchant_id"), "merchant_id", I(m, "merchant_id"), "child_merchant_name", S(m, "merchant_name"),
                    "detail", S(m, "address"), "cancat", S(m, "truename"), "cancat_phone", S(m, "telephone"), "status", 1));
            return g;
        });
        b.mall("api/app_integral_order/add", r -> {
            JsonObject u = me(r), g = find("integralGoods", "integral_product_id", r.i("integral_product_id"));
            JsonObject a = r.i("address_id") == 0 ? null : address(u, r.i("address_id"));
            if (a == null) throw new Fail("请选择收货地址");
            if (D(u, "score") < D(g, "integral")) throw new Fail("积分不足");
            points(u, -I(g, "integral"), 7, "兑换" + S(g, "product_name"));
            g.addProperty("sales", I(g, "sales") + 1);
            rows("iorder").add(o("integral_order_id", ++next, "user_id", I(u, "user_id"), "integral_product_id", I(g, "integral_product_id"),
                    "integral_product_name", S(g, "product_name"), "logo", S(g, "logo"), "integral", D(g, "integral"), "product_integral", D(g, "integral"),
                    "status", 1, "post_type", 1, "post_no", "", "merchant_id", I(g, "merchant_id"), "child_merchant_id", I(g, "merchant_id"),
                    "concat", S(a, "truename"), "concat_phone", S(a, "phone"), "address", S(a, "prov") + S(a, "city") + S(a, "dist") + S(a, "detail"),
                    "delivery_time", "", "createtime", b.time()));
            return null;
        });
        b.mall("api/app_integral_order/getList", r -> {
            JsonObject u = me(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows("iorder")) if (I(x, "user_id") == I(u, "user_id")) l.add(0, pick(x, "createtime", "integral", "integral_order_id", "integral_product_name", "logo"));
            return page(l, r);
        });
        b.mall("api/app_integral_order/getInfo", r -> {
            JsonObject u = me(r);
            for (JsonObject x : rows("iorder")) if (I(x, "integral_order_id") == r.i("integral_order_id") && I(x, "user_id") == I(u, "user_id")) return x;
            throw new Fail("兑换记录不存在");
        });
        b.mall("api/app_integral_order/getFegineList", r -> {
            me(r);
            for (JsonObject w : rows("waybill")) if (S(w, "number").equals(r.s("post_no")) && !r.s("post_no").isEmpty()) return w;
            throw new Fail("暂无物流信息");
        });

        // ---- sign-in ----
        b.mall("api/app_sign/getInfo", r -> {
            JsonObject u = me(r);
            int streak = streak(u), done = signed(u, 0) ? (streak - 1) % 7 + 1 : streak % 7, start = signed(u, 0) ? 1 - done : -done;
            JsonArray days = new JsonArray();
            for (JsonObject d : list(seed.getAsJsonArray("signRewards"))) {
                int off = start + I(d, "day") - 1;
                days.add(o("sign_reward_id", I(d, "day"), "day", I(d, "day"), "reward_type", I(d, "reward_type"), "value", I(d, "value"),
                        "datetime", b.day(off), "is_sign", off <= 0 && signed(u, off) ? 1 : 0, "is_today", off == 0 ? 1 : 0));
            }
            return o("is_sign", signed(u, 0) ? 1 : 0, "wait_sign", 7 - done, "logo", S(icons(), "sign_logo"),
                    "integral", D(u, "score"), "sign_remind", I(u, "sign_remind"), "signRewardList", days);
        });
        b.mall("api/app_sign/add", r -> {
            JsonObject u = me(r);
            if (signed(u, 0)) throw new Fail("今日已签到");
            set(signs, I(u, "user_id")).add(b.day(0));
            JsonObject reward = list(seed.getAsJsonArray("signRewards")).get((streak(u) - 1) % 7);
            String extra;
            if (I(reward, "reward_type") == 2) {
                JsonObject c = find("coupons", "coupons_id", I(reward, "value"));
                giveCoupon(u, c);
                extra = c.get("coupons_name").getAsString();
            } else {
                points(u, I(reward, "value"), 2, "每日签到");
                extra = "";
            }
            rows("signlog:" + u.get("user_id")).add(o("title", "第" + streak(u) + "天签到", "createtime", b.time(),
                    "sign_score", I(reward, "reward_type") == 1 ? I(reward, "value") : 0, "extra", extra));
            return null;
        });
        b.mall("api/app_sign/getList", r -> {
            List<JsonObject> l = new ArrayList<>(rows("signlog:" + me(r).get("user_id")));
            Collections.reverse(l);
            return page(l, r);
        });
        b.mall("api/app_sign/signRemind", r -> {
            me(r).addProperty("sign_remind", r.i("sign_remind") == 1 ? 1 : 0);
            return null;
        });
    }

    /** A request's signature, when it carries one: md5 hex of "k1=v1&k2=v2..." over the other form parameters in key order. */
    static void checkSign(Req r) {
        if (!r.p.containsKey("sign")) return;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.p).entrySet())
            if (!e.getKey().equals("sign")) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        try {
            String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))));
            if (!md5.equals(r.p.get("sign"))) throw new Fail(400, "签名错误");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- back office (test hooks) ----

    void ship(int childOrderId, String no) {
        JsonObject c = children.get(childOrderId);
        if (c == null || I(c, "status") != 3 && I(c, "status") != 4) throw new IllegalStateException("order not waiting for shipment");
        c.addProperty("status", 5);
        c.addProperty("logistics", I(c, "delivery_type") == 1 ? "顺丰速运" : "");
        c.addProperty("logistics_no", no);
        c.addProperty("deliverytime", b.time());
        rows("waybill").add(o("type", "SF", "number", no, "expName", "顺丰速运", "list", arr(Collections.singletonList(o("time", b.time(), "status", "快件已揽收")))));
        message(users.get(I(c, "user_id")), 1, "订单已发货", "您的订单" + S(c, "child_order_no") + "已发货");
    }

    void reviewRefund(int refundId, boolean pass) {
        for (JsonObject f : rows("refund"))
            if (I(f, "refund_id") == refundId && I(f, "status") == 1) {
                JsonObject c = children.get(I(f, "child_order_id")), u = users.get(I(f, "user_id"));
                f.addProperty("status", pass ? 3 : 4);
                f.addProperty("audit_time", b.time());
                f.addProperty("check_info", pass ? "审核通过，款项已原路退回" : "不符合退款条件");
                c.addProperty("status", pass ? 9 : I(f, "prev"));
                if (pass && I(c, "payway") == 5) {
                    u.addProperty("balance", m(D(u, "balance") + D(c, "pay_fee")));
                    rows("balance:" + u.get("user_id")).add(o("balance_id", ++next, "balance_money", D(c, "pay_fee"), "balance_type", 4, "category", 1, "createtime", b.time(), "desc", "订单退款"));
                }
                message(u, 1, pass ? "退款成功" : "退款申请未通过", "订单" + S(c, "child_order_no") + (pass ? "已退款" : "的退款申请未通过"));
                return;
            }
        throw new IllegalStateException("no refund waiting for review");
    }

    // ---- helpers ----

    private List<JsonObject> rows(String k) {
        List<JsonObject> l = rows.get(k);
        if (l == null) rows.put(k, l = new ArrayList<>());
        return l;
    }

    private static <T> Set<T> set(Map<Integer, Set<T>> m, int k) {
        Set<T> s = m.get(k);
        if (s == null) m.put(k, s = new TreeSet<>());
        return s;
    }

    private JsonObject icons() { return seed.getAsJsonObject("icons"); }

    private JsonObject find(String kind, String key, int id) {
        for (JsonObject x : list(seed.getAsJsonArray(kind))) if (I(x, key) == id) return x;
        throw new Fail("数据不存在");
    }

    private JsonObject login(JsonObject du) {
        JsonObject u = null;
        for (JsonObject x : users.values()) if (I(x, "dfyh") == I(du, "userid")) u = x;
        if (u == null) {
            int id = 5000 + users.size() + 1;
            u = o("user_id", id, "dfyh", I(du, "userid"), "nickname", S(du, "nickname"), "phone", S(du, "mobile"), "logo", S(du, "avatar"), "sex", I(du, "gender"),
                    "level", 1, "status", 1, "new_user", 1, "member", 0, "member_num", 3, "score", 0.0, "balance", 0.0, "growth_value", 0.0, "approve", 0,
                    "sign_remind", 0, "createtime", b.time());
            users.put(id, u);
            for (JsonObject m : list(seed.getAsJsonArray("messages"))) message(u, I(m, "info_type"), S(m, "title"), S(m, "content"));
        }
        u.addProperty("phone", S(du, "mobile"));
        u.addProperty("token", b.token());
        return userOut(u);
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject x = u.deepCopy();
        x.remove("dfyh");
        x.remove("stoptime");
        x.remove("spare");
        x.addProperty("member", member(u) ? 1 : 0);
        return x;
    }

    /** The mall user named by user_id; a failure when nobody is signed in or the id is unknown. */
    private JsonObject me(Req r) {
        JsonObject u = users.get(r.i("user_id"));
        if (u == null) throw new Fail(r.i("user_id") == 0 ? "请先登录" : "用户不存在");
        return u;
    }

    private JsonObject viewer(Req r) { return users.get(r.i("user_id")); }

    private boolean member(JsonObject u) { return u != null && S(u, "stoptime").compareTo(b.day(0)) >= 0; }

    private void addMember(JsonObject u, int days) {
        if (days <= 0) return;
        u.addProperty("stoptime", b.day((member(u) ? b.daysTo(S(u, "stoptime")) : -1) + days));
    }

    private void points(JsonObject u, int n, int type, String desc) {
        if (n == 0) return;
        u.addProperty("score", D(u, "score") + n);
        rows("points:" + u.get("user_id")).add(o("integral", n, "integral_type", type, "categoty", n > 0 ? 1 : 2, "desc", desc, "status", 1, "createtime", b.time()));
    }

    private void message(JsonObject u, int type, String title, String content) {
        if (u != null) rows("msg:" + u.get("user_id")).add(o("info_id", ++next, "info_type", type, "title", title, "content", content, "createtime", b.time(), "read", 0));
    }

    private Set<String> collects(JsonObject u) {
        Set<String> s = collects.get(I(u, "user_id"));
        if (s == null) collects.put(I(u, "user_id"), s = new LinkedHashSet<>());
        return s;
    }

    private List<String> hist(JsonObject u) {
        List<String> l = history.get(S(u, "user_id"));
        if (l == null) history.put(S(u, "user_id"), l = new ArrayList<>());
        return l;
    }

    private void collectTarget(Req r) {
        if (r.i("collections_type") == 1) spec(r.i("collections_type_id"));
        else find("merchants", "merchant_id", r.i("collections_type_id"));
    }

    /** {product, spec} of a choose_product_id. */
    private JsonObject[] spec(int cpid) {
        for (JsonObject p : list(seed.getAsJsonArray("goods")))
            for (JsonObject s : list(p.getAsJsonArray("specs"))) if (I(s, "choose_product_id") == cpid) return new JsonObject[]{p, s};
        throw new Fail("商品不存在或已下架");
    }

    /** Every product's first spec, sorted: 0 as listed, 1/2 sales up/down, 3/4 price up/down. */
    private List<JsonObject[]> goods(Req r, String sort, JsonObject u) {
        List<JsonObject[]> l = new ArrayList<>();
        Set<String> only = new TreeSet<>();
        if (r != null) for (String t : r.s("type_child_ids").split(",")) if (!t.trim().isEmpty()) only.add(t.trim());
        for (JsonObject p : list(seed.getAsJsonArray("goods")))
            if (only.isEmpty() || only.contains(S(p, "type_id"))) l.add(new JsonObject[]{p, p.getAsJsonArray("specs").get(0).getAsJsonObject()});
        int s = sort.isEmpty() ? 0 : Integer.parseInt(sort);
        if (s > 0) l.sort(Comparator.comparingDouble(g -> (s <= 2 ? I(g[0], "sales") : price(g[1], u)) * (s % 2 == 0 ? -1 : 1)));
        return l;
    }

    private List<JsonObject> filtered(Req r, JsonObject u, String key, int id) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] g : goods(r, r.s("sort"), u)) if (key == null || I(g[0], key) == id) l.add(goodsOut(g, u));
        return l;
    }

    private double price(JsonObject spec, JsonObject u) { return price(spec, member(u)); }

    private double price(JsonObject spec, boolean vip) { return vip ? D(spec, "vip_price") : D(spec, "no_vip_price"); }

    /** An order is priced for members, and for a non-member with member purchases left (member_num). */
    private boolean vip(JsonObject u) { return member(u) || I(u, "member_num") > 0; }

    private JsonObject goodsOut(JsonObject[] g, JsonObject u) {
        JsonObject x = pick(g[0], "product_id", "logo", "product_name", "can_post");
        x.add("choose_product_id", g[1].get("choose_product_id"));
        for (String k : new String[]{"vip_price", "no_vip_price", "nature_one", "nature_two", "nature_three"}) x.add(k, g[1].get(k));
        x.addProperty("collection", u != null && collects(u).contains("1:" + I(g[1], "choose_product_id")));
        return x;
    }

    /** A top type with its first goods, of one zone unless zone is null. */
    private JsonObject typeWithGoods(JsonObject t, JsonObject u, int max, JsonElement zone) {
        JsonObject x = pick(t, "type_id", "type_name", "parent_id", "type_logo", "small_logo");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject[] g : goods(null, "0", u))
            if (I(find("types", "type_id", I(g[0], "type_id")), "parent_id") == I(t, "type_id") && (zone == null || g[0].getAsJsonArray("zones").contains(zone))) l.add(goodsOut(g, u));
        x.add("chooseProductViewList", arr(slice(l, 0, max)));
        return x;
    }

    /** A goods type within the requested one: any (0), that type, or a sub-type of it. */
    private static boolean inType(JsonObject t, int id) { return id == 0 || I(t, "type_id") == id || I(t, "parent_id") == id; }

    private List<JsonObject> types(int parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : list(seed.getAsJsonArray("types"))) if (I(t, "parent_id") == parent) l.add(pick(t, "type_id", "type_name", "parent_id", "type_logo", "small_logo"));
        return l;
    }

    private JsonObject merchantOut(JsonObject m) {
        JsonObject x = m.deepCopy();
        boolean c = false;
        for (JsonObject k : list(seed.getAsJsonArray("coupons"))) c |= I(k, "merchant_id") == I(m, "merchant_id") && I(k, "hidden") == 0;
        x.addProperty("coupons", c);
        return x;
    }

    private List<JsonObject> merchants(Req r, int category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : list(seed.getAsJsonArray("merchants"))) if (I(m, "category") == category) l.add(merchantOut(m));
        return page(l, r);
    }

    private List<JsonObject> evaluations(int productId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : rows("evaluations")) if (I(e, "product_id") == productId) l.add(0, evalOut(e));
        return l;
    }

    private JsonObject evalOut(JsonObject e) {
        JsonObject x = pick(e, "evaluation_id", "choose_product_id", "user_id", "score", "content", "pics", "createtime", "nickname", "logo");
        JsonObject u = users.get(I(e, "user_id"));
        if (u != null) {
            x.add("nickname", u.get("nickname"));
            x.add("logo", u.get("logo"));
        }
        return x;
    }

    /** Mall paging: page from 0, count per page. */
    private static <T> List<T> page(List<T> l, Req r) {
        int count = r.i("count") <= 0 ? 10 : r.i("count");
        return slice(l, r.i("page") * count, count);
    }

    private JsonObject cart(JsonObject u, int id) {
        for (JsonObject c : rows("cart:" + u.get("user_id"))) if (I(c, "cart_id") == id) return c;
        throw new Fail("购物车商品不存在");
    }

    private JsonObject address(JsonObject u, int id) {
        for (JsonObject a : rows("addr:" + u.get("user_id"))) if (I(a, "address_id") == id) return a;
        throw new Fail("地址不存在");
    }

    private void fillAddress(JsonObject a, Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("\\d{8,11}")) throw new Fail("手机号格式不正确");
        a.addProperty("truename", r.need("truename", "请输入收货人姓名"));
        a.addProperty("phone", phone);
        a.addProperty("prov", r.need("prov", "请选择所在地区"));
        a.addProperty("city", r.s("city"));
        a.addProperty("dist", r.s("dist"));
        a.addProperty("detail", r.need("detail", "请输入详细地址"));
    }

    private void giveCoupon(JsonObject u, JsonObject c) {
        int got = 0;
        for (List<JsonObject> l : rows.values()) for (JsonObject x : l) if (x.has("my_coupons_id") && I(x, "coupons_id") == I(c, "coupons_id")) got++;
        if (got >= I(c, "total")) throw new Fail("优惠券已领完");
        rows("coupon:" + u.get("user_id")).add(o("my_coupons_id", ++next, "coupons_id", I(c, "coupons_id"), "used", 0, "createtime", b.time(), "validtime", b.day(I(c, "valid"))));
    }

    /** A coupon as the clients read it (CouponsBean): for the centre (mine == null) or one the user holds. */
    private JsonObject couponOut(JsonObject c, JsonObject mine, JsonObject u) {
        JsonObject x = pick(c, "coupons_id", "coupons_name", "coupons_type", "merchant_id", "sale_money", "meet_money", "total", "valid");
        int got = 0;
        boolean have = false;
        for (Map.Entry<String, List<JsonObject>> e : rows.entrySet())
            if (e.getKey().startsWith("coupon:"))
                for (JsonObject y : e.getValue())
                    if (I(y, "coupons_id") == I(c, "coupons_id")) {
                        got++;
                        have |= u != null && e.getKey().equals("coupon:" + u.get("user_id"));
                    }
        x.addProperty("receive_num", got);
        if (mine != null) {
            x.add("my_coupons_id", mine.get("my_coupons_id"));
            x.add("validtime", mine.get("validtime"));
            x.addProperty("status", I(mine, "used") == 1 ? 1 : S(mine, "validtime").compareTo(b.day(0)) < 0 ? 2 : 0);
        } else {
            x.addProperty("validtime", "领取后" + I(c, "valid") + "天内有效");
            x.addProperty("status", have ? 2 : got >= I(c, "total") ? 3 : 0);
        }
        return x;
    }

    /** The user's coupons: 0 usable, 1 used, 2 expired. */
    private List<JsonObject> myCoupons(JsonObject u, int category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject mc : rows("coupon:" + u.get("user_id"))) {
            JsonObject x = couponOut(find("coupons", "coupons_id", I(mc, "coupons_id")), mc, u);
            if (I(x, "status") == category) l.add(0, x);
        }
        return l;
    }

    /** Amount of items a coupon applies to: the whole order, or the coupon's merchant. */
    private double eligible(JsonObject c, List<JsonObject[]> items, JsonObject u) {
        double s = 0;
        for (JsonObject[] g : items) if (I(c, "merchant_id") == 0 || I(c, "merchant_id") == I(g[0], "merchant_id")) s += price(g[1], vip(u)) * I(g[2], "num");
        return s;
    }

    /** Items being bought: {product, spec, {num}} from the cart ids (category 1) or one spec (category 2). */
    private List<JsonObject[]> items(JsonObject u, Req r) {
        List<JsonObject[]> l = new ArrayList<>();
        if (r.i("category") == 1) {
            for (String id : r.s("carts").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject c = cart(u, Integer.parseInt(id.trim()));
                JsonObject[] g = spec(I(c, "choose_product_id"));
                l.add(new JsonObject[]{g[0], g[1], o("num", I(c, "num"))});
            }
        } else {
            JsonObject[] g = spec(r.i("choose_product_id"));
            l.add(new JsonObject[]{g[0], g[1], o("num", Math.max(1, r.i("num")))});
        }
        if (l.isEmpty()) throw new Fail("请选择商品");
        return l;
    }

    private JsonObject lineOut(JsonObject[] g, int num, JsonObject u, boolean vip) {
        JsonObject x = pick(g[0], "logo", "product_name", "merchant_id", "is_since", "brand_id", "type_id");
        for (String k : new String[]{"nature_one", "nature_two", "nature_three", "no_vip_rebate", "norm", "weight", "choose_product_id", "total"}) x.add(k, g[1].get(k));
        x.addProperty("type_child_id", I(g[0], "type_id"));
        x.addProperty("price", price(g[1], vip));
        x.addProperty("num", num);
        x.addProperty("user_id", I(u, "user_id"));
        return x;
    }

    /** The order confirmation: prices for the user, freight, tax, coupon and points, the address. */
    private JsonObject settle(JsonObject u, Req r) {
        List<JsonObject[]> items = items(u, r);
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        Map<Integer, Double> freight = new HashMap<>();
        double money = 0, tax = 0, spare = 0;
        boolean mail = r.i("delivery_type") == 1, vip = vip(u);
        for (JsonObject[] g : items) {
            int mid = I(g[0], "merchant_id"), num = I(g[2], "num");
            if (!shops.containsKey(mid))
                shops.put(mid, o("merchant_id", mid, "merchant_name", S(find("merchants", "merchant_id", mid), "merchant_name"), "totalList", new JsonArray()));
            shops.get(mid).getAsJsonArray("totalList").add(lineOut(g, num, u, vip));
            money += price(g[1], vip) * num;
            tax += D(g[0], "expect_tax") * num;
            spare += (D(g[1], "no_vip_price") - D(g[1], "vip_price")) * num;
            if (mail) freight.put(mid, Math.max(freight.containsKey(mid) ? freight.get(mid) : 0, D(g[0], "expect_freight")));
        }
        double fr = 0;
        for (double f : freight.values()) fr += f;
        JsonObject coupon = null;
        String mc = r.s("my_coupons_id");
        if (!mc.isEmpty() && !mc.equals("0")) {
            for (JsonObject c : myCoupons(u, 0)) if (S(c, "my_coupons_id").equals(mc)) coupon = c;
            if (coupon == null) throw new Fail("优惠券不可用");
            if (eligible(coupon, items, u) < D(coupon, "meet_money")) throw new Fail("未满足优惠券使用条件");
        }
        double afterCoupon = Math.max(0, money - (coupon == null ? 0 : D(coupon, "sale_money")));
        double pointsMoney = Math.min(Math.floor(D(u, "score")) / 100, afterCoupon);
        boolean deduct = r.i("deduction") == 1 && member(u) && pointsMoney > 0;
        JsonObject addr = null;
        List<JsonObject> mine = rows("addr:" + u.get("user_id"));
        if (r.i("address_id") != 0) addr = address(u, r.i("address_id"));
        else if (!mine.isEmpty()) addr = mine.get(0);
        return o("member", member(u) ? 1 : 0, "member_num", I(u, "member_num"), "level", I(u, "level"), "cartViewList", shops.values(),
                "address", addr, "deduction", deduct ? 1 : 0, "spare", m(spare), "freight_money", m(fr), "tax_money", m(tax), "product_money", m(money),
                "integral", Math.round(pointsMoney * 100), "integral_money", m(pointsMoney), "myCoupons", coupon,
                "payable", m(afterCoupon + fr + tax - (deduct ? pointsMoney : 0)));
    }

    /** Starts a payment: 5 from the balance at once, 1/2 an Alipay order string and 3 a WeChat prepay, both settled by the gateway's notify. */
    private Object pay(JsonObject u, String payway, double amount, String what, int balanceType, boolean wechat, Runnable done) {
        String trade = "T" + b.day(0).replace("-", "") + (++next);
        switch (payway) {
            case "5":
                if (balanceType == 2) throw new Fail("不能使用余额充值");
                if (D(u, "balance") < amount) throw new Fail("余额不足");
                u.addProperty("balance", m(D(u, "balance") - amount));
                rows("balance:" + u.get("user_id")).add(o("balance_id", ++next, "balance_money", amount, "balance_type", balanceType, "category", 2, "createtime", b.time(), "desc", what));
                done.run();
                return null;
            case "1":
            case "2":
                b.payments.put(trade, done);
                // In this stub the order string's sign is just b.token(), and the biz_content is
                // not URL-encoded, unlike a real Alipay app-pay order string, which carries an RSA
                // signature made over its URL-encoded parameters. Payment is completed only when
                // the gateway notify runs the callback stored in b.payments under the trade
                // number.
                return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\"" + trade
                        + "\",\"total_amount\":\"" + m(amount) + "\",\"subject\":\"" + what + "\"}&sign=" + b.token();
            case "3":
                if (!wechat) throw new Fail("暂不支持微信支付");
                b.payments.put(trade, done);
                // In this stub the prepayid is the local trade number and sign is b.token(). With
                // real WeChat Pay, the prepay id comes from WeChat's unified order call, and sign
                // is computed over the other payment fields.
                return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", trade, "noncestr", b.token(),
                        "timestamp", String.valueOf(b.now() / 1000), "sign", b.token(), "packageLoc", "Sign=WXPay", "return_code", "SUCCESS");
            default:
                throw new Fail("暂不支持该支付方式");
        }
    }

    /** An order paid: its child orders go to stocking (virtual goods are delivered at once). */
    private void paid(JsonObject u, JsonObject p, int payway) {
        if (I(p, "status") != 2) return;
        p.addProperty("status", 3);
        for (JsonElement cid : p.getAsJsonArray("children")) {
            JsonObject c = children.get(cid.getAsInt());
            c.addProperty("paytime", b.time());
            c.addProperty("payway", payway);
            if (I(c, "orderType") == 1) {
                c.addProperty("status", 6);
                c.addProperty("ossUrl", S(list(c.getAsJsonArray("orderDetailList")).get(0), "product_url"));
            } else {
                c.addProperty("status", 3);
            }
        }
        if (member(u)) u.addProperty("spare", m(D(u, "spare") + D(p, "spare")));
        message(u, 1, "支付成功", "订单" + I(p, "order_id") + "已支付，我们会尽快为您发货");
    }

    private void cancel(JsonObject u, JsonObject p) {
        p.addProperty("status", 1);
        for (JsonElement cid : p.getAsJsonArray("children")) {
            JsonObject c = children.get(cid.getAsInt());
            c.addProperty("status", 1);
            c.addProperty("canceltime", b.time());
            for (JsonObject it : list(c.getAsJsonArray("orderDetailList"))) {
                JsonObject[] g = spec(I(it, "choose_product_id"));
                g[1].addProperty("total", I(g[1], "total") + I(it, "num"));
            }
        }
        for (JsonObject mc : rows("coupon:" + u.get("user_id"))) if (I(mc, "my_coupons_id") == I(p, "my_coupons_id")) mc.addProperty("used", 0);
        if (D(p, "integral") > 0) u.addProperty("score", D(u, "score") + D(p, "integral"));
        u.addProperty("member_num", I(u, "member_num") + I(p, "member_use"));
    }

    /** The user's child orders, unpaid ones past their deadline cancelled first. */
    private List<JsonObject> mine(JsonObject u) {
        for (JsonObject p : orders.values())
            if (I(p, "user_id") == I(u, "user_id") && I(p, "status") == 2
                    && S(children.get(p.getAsJsonArray("children").get(0).getAsInt()), "endtime").compareTo(b.time()) < 0) cancel(u, p);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : children.values()) if (I(c, "user_id") == I(u, "user_id")) l.add(c);
        return l;
    }

    private JsonObject order(JsonObject u, int id) {
        mine(u);
        JsonObject p = orders.get(id);
        if (p == null || I(p, "user_id") != I(u, "user_id")) throw new Fail("订单不存在");
        return p;
    }

    private JsonObject child(JsonObject u, int id) {
        JsonObject c = children.get(id);
        if (c == null || I(c, "user_id") != I(u, "user_id")) throw new Fail("订单不存在");
        return c;
    }

    private JsonObject orderRow(JsonObject c) {
        return pick(c, "order_id", "status", "createtime", "delivery_type", "child_order_id", "pay_fee", "paytime", "child_order_no", "product_num",
                "refund_id", "orderType", "orderDetailList", "logistics_no", "ossUrl");
    }

    private boolean signed(JsonObject u, int dayOffset) { return set(signs, I(u, "user_id")).contains(b.day(dayOffset)); }

    private int streak(JsonObject u) {
        int n = 0, d = signed(u, 0) ? 0 : -1;
        while (signed(u, d - n)) n++;
        return n;
    }
}
