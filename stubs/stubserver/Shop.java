/*
 * Keeps the whole backend in memory. The constructor loads goods, stores, countries, specials,
 * comments, the category tree (parentCategory maps each lower category to its parent) and the
 * users from the seed, and call sends each path to one handler, returning null for a path it does
 * not know. Handlers that need a caller find it through user by the uid field alone, and a refused
 * request throws Refused. Orders move by their state string: ConfirmOrder makes them "1",
 * balancePay "2", ship "3", Operate's confirm "4", comment "5" and cancel "6", while delete only
 * hides them. Money is BigDecimal, given as text with two places by money, and each id made here
 * comes from the one counter lastId.
 */
package stubserver;

import cn.belrara.shyun.Constant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Part of the stand-in for the shop's backend (see StubServer): its state in memory, seeded from
 * seed.json, and its answer to each MapApi call. Every answer is the app's envelope
 * {code, message, data}; a refused call throws Refused, which StubServer sends with code "400".
 */
class Shop {
    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    static class User {
        String id, phone, pwd, name, avatar, grade = "0", payPwd = "", putPhone = "", signDay = "";
        BigDecimal balance = BigDecimal.ZERO;
        int score, signDays;
        final List<String> collect = new ArrayList<>();                 // goods ids, newest first
        final Map<String, String> footprints = new LinkedHashMap<>();   // goods id -> day, oldest first
        final List<Line> cart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>(), scoreLog = new ArrayList<>(),
                balanceLog = new ArrayList<>(), msgs = new ArrayList<>();
    }

    static class Line {
        String scid, gid, skuId;
        int count;
    }

    static class Order {
        String id, pay, uid, sid, date, remark, state = "1", payState = "0";
        final List<JsonObject> items = new ArrayList<>();   // gid, skuId, count, price, title, skuName, img
        BigDecimal goods = BigDecimal.ZERO, freight, tax, scoreMoney = BigDecimal.ZERO, payMoney;
        int scoreCount, points;
        JsonObject address;
        boolean deleted;
    }

    static class Upload {
        final String type;
        final byte[] data;

        Upload(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String base;
    final JsonObject seed, config;
    final int pageSize;
    final Map<String, JsonObject> goods = new LinkedHashMap<>(), stores = new HashMap<>(), countries = new HashMap<>(),
            topCategories = new LinkedHashMap<>(), specials = new LinkedHashMap<>(), recharges = new HashMap<>();
    final Map<String, String> parentCategory = new HashMap<>(), codes = new HashMap<>(), lastCode = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>(), feedback = new ArrayList<>(), withdraws = new ArrayList<>();
    final Random random = new Random();
    int lastId = 1000;

    Shop(String seedText, String base) {
        this.base = base;
        seed = gson.fromJson(seedText, JsonObject.class);
        config = seed.getAsJsonObject("config");
        pageSize = config.get("pageSize").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("goods")) goods.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("countries")) countries.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("specials")) specials.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("comments")) comments.add(e.getAsJsonObject().deepCopy());
        for (JsonElement top : seed.getAsJsonArray("categories")) {
            topCategories.put(s(top, "id"), top.getAsJsonObject());
            for (JsonElement second : top.getAsJsonObject().getAsJsonArray("sub")) {
                parentCategory.put(s(second, "id"), s(top, "id"));
                for (JsonElement third : second.getAsJsonObject().getAsJsonArray("sub"))
                    parentCategory.put(s(third, "id"), s(second, "id"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            u.id = s(e, "id");
            u.phone = s(e, "phone");
            u.pwd = StubServer.md5(s(e, "password") + Constant.RequestKey);
            u.name = s(e, "name");
            u.avatar = img("avatar");
            u.grade = s(e, "grade");
            u.balance = new BigDecimal(s(e, "balance"));
            u.score = Integer.parseInt(s(e, "score"));
            u.putPhone = s(e, "putPhone");
            users.put(u.id, u);
        }
    }

    /** Answers one MapApi call; path is the call's path without ".aspx", e.g. "api/home/Home". */
    JsonObject call(String path, Map<String, String> f, Map<String, Upload> files) {
        switch (path) {
            case "api/home/Home": return ok(home());
            case "api/home/Like": return ok(page(cards(like(f.get("uid"))), f));
            case "api/home/FirstCategory": return ok(firstCategory());
            case "api/home/OtherCategory": return ok(otherCategory(f.get("id")));
            case "api/home/FilterData": return ok(filterData(f.get("categoryid"), f.get("searchkey")));
            case "api/home/GoodsList": return ok(page(cards(goodsList(f)), f));
            case "api/home/RushSection": return ok(rushSections());
            case "api/home/RushGoods": return ok(page(rushGoods(f.get("id")), f));
            case "api/home/Hot": return ok(page(cards(hot()), f));
            case "api/home/Special": return ok(page(cards(special(f.get("id"))), f));
            case "api/home/Package": return ok(page(cards(packages()), f));
            case "api/home/OpenCityList": return ok(seed.get("cities"));
            case "api/home/GoodsDetail": return ok(goodsDetail(f.get("gid"), users.get(f.get("uid"))));
            case "api/home/GoodsCollect": return collect(user(f), f.get("gid"), f.get("action"));
            case "api/home/GoodsCommentList": return ok(page(goodsComments(f.get("gid")), f));
            case "api/home/GoodsSku": return ok(goodsSku(f.get("gid")));
            case "api/user/VerifyCode": return verifyCode(f.get("phone"), f.get("purpose"));
            case "api/paypwd/VerifyCode": return verifyCode(user(f).phone, "3");
            case "api/user/Register": return register(f);
            case "api/user/Login": return login(f.get("phone"), f.get("pwd"));
            case "api/user/Logout": user(f); return ok(null, "已退出登录");
            case "api/user/FindPwd": return findPwd(f.get("phone"), f.get("code"), f.get("pwd"));
            case "api/user/ModifyPwd": return modifyPwd(user(f), f.get("oldPwd"), f.get("newPwd"));
            case "api/user/UploadImage": user(f); return ok(uploadImages(files), "上传成功");
            case "api/user/ModifyInfo": return modifyInfo(user(f), f.get("name"), files.get("avatar"));
            case "api/user/BaseInfo": return ok(baseInfo(user(f)));
            case "api/user/Feedback": return feedback(user(f), f.get("content"), files.get("imgFile"));
            case "api/paypwd/VerifyPwd": return ok(obj("result", user(f).payPwd.equals(f.get("pwd")) && !user(f).payPwd.isEmpty() ? "1" : "0"));
            case "api/paypwd/Set": return setPayPwd(user(f), f.get("code"), f.get("paypwd"));
            case "api/paypwd/Modify": return modifyPayPwd(user(f), f.get("oldPwd"), f.get("newPwd"));
            case "api/paypwd/IsSet": return ok(obj("isset", user(f).payPwd.isEmpty() ? "0" : "1"));
            case "api/shopcar/AddGoods": return addGoods(user(f), f.get("gid"), f.get("skuId"), f.get("count"));
            case "api/shopcar/GoodsList": return ok(cart(user(f)));
            case "api/shopcar/ModifyCount": return modifyCount(user(f), f.get("scid"), f.get("count"));
            case "api/shopcar/RemoveGoods": return removeGoods(user(f), f.get("scids"));
            case "api/shopcar/GoodsNums": return ok(obj("nums", String.valueOf(user(f).cart.size())));
            case "api/shopcar/ConfirmInfo": return ok(confirmInfo(user(f), f.get("shop")));
            case "api/shopcar/ConfirmOrder": return confirmOrder(user(f), f);
            case "api/order/canUseScore": return ok(canUseScore(user(f), f.get("shop")));
            case "api/order/Operate": return operate(user(f), f.get("oid"), f.get("operate"));
            case "api/order/PayInfo": return ok(obj("paymoney", money(sum(unpaid(user(f), f.get("oid")))), "balance", money(user(f).balance)));
            case "api/order/alipay/Signature": return ok(alipay(user(f), f.get("oid")));
            case "api/order/wechatpay/Signature": return ok(wechat(user(f), f.get("oid")));
            case "api/order/List": return ok(page(orderList(user(f), f.get("state")), f));
            case "api/order/PayCheck": return payCheck(user(f), f.get("oid"));
            case "api/order/BalancePay": return balancePay(user(f), f.get("oid"), f.get("payPwd"));
            case "api/order/Comment": return comment(user(f), f);
            case "api/user/GoodsCollectRecord": return ok(page(cards(user(f).collect), f));
            case "api/user/GoodsFootprintList": return ok(page(footprints(user(f)), f));
            case "api/user/GoodsCancelCollect": user(f).collect.removeAll(split(f.get("ids"))); return ok(null, "已取消收藏");
            case "api/user/ClearGoodsFootprint": user(f).footprints.keySet().removeAll(split(f.get("idlist"))); return ok(null, "已删除");
            case "api/user/CommentList": return ok(page(myComments(user(f)), f));
            case "api/user/IsMsg": return ok(obj("ismsg", user(f).msgs.stream().anyMatch(m -> s(m, "read").equals("0")) ? "1" : "0"));
            case "api/user/Balance": return ok(obj("balance", money(user(f).balance)));
            case "api/user/BalanceRecord": return ok(page(newestFirst(user(f).balanceLog), f));
            case "api/user/MinWithdraw": return ok(obj("result", s(config, "minWithdraw")));
            case "api/user/MinRecharge": return ok(obj("result", s(config, "minRecharge")));
            case "api/user/ApplyWithdraw": return applyWithdraw(user(f), f);
            case "api/user/rechargeAli/Signature": return ok(rechargeAli(recharge(user(f), f.get("money"))));
            case "api/user/rechargeWechat/Signature": return ok(rechargeWechat(recharge(user(f), f.get("money"))));
            case "api/user/RechargeCheck": return rechargeCheck(user(f), f.get("rechargeId"));
            case "api/user/RecommendNums": return ok(obj("nums", String.valueOf(recommended(user(f), null).size())));
            case "api/user/RecommendRecord": return ok(page(recommended(user(f), f.get("type")), f));
            case "api/user/shareImg": return ok(obj("shareImg", img("share") + "?uid=" + user(f).id));
            case "api/user/Score": return ok(obj("score", String.valueOf(user(f).score)));
            case "api/user/ScoreRecord": return ok(page(newestFirst(user(f).scoreLog), f));
            case "api/user/MyAddressList": return ok(page(addresses(user(f)), f));
            case "api/user/AddAddress": return addAddress(user(f), f);
            case "api/user/EditAddress": return editAddress(user(f), f);
            case "AppData/User/Upgrade": return ok(config.get("upgrade"));
            default: return null;
        }
    }

    // ---- catalogue ----

    JsonObject home() {
        JsonObject h = seed.getAsJsonObject("home");
        List<JsonObject> hot = new ArrayList<>();
        for (String gid : hot()) hot.add(obj("id", gid, "img", img(s(goods.get(gid), "img"))));
        List<JsonObject> special = new ArrayList<>();
        for (JsonObject sp : specials.values()) special.add(obj("id", s(sp, "id"), "title", s(sp, "title"), "img", img(s(sp, "img"))));
        JsonObject rush = null;
        JsonObject section = currentRush();
        if (section != null) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : section.getAsJsonArray("goods")) {
                JsonObject g = goods.get(s(e, "gid"));
                list.add(obj("id", s(g, "id"), "img", img(s(g, "img")), "title", s(g, "title"), "price", s(e, "price")));
            }
            rush = obj("moment", s(section, "moment"), "interval", String.valueOf(rushSecondsLeft()), "goods", list);
        }
        return obj("topBanner", banners(h.getAsJsonArray("topBanner")), "middleBanner", banners(h.getAsJsonArray("middleBanner")),
                "btn", withImages(h.getAsJsonArray("btn")), "hotGoods", hot.subList(0, Math.min(3, hot.size())),
                "special", special, "rush", rush);
    }

    List<JsonObject> banners(JsonArray list) {
        List<JsonObject> out = withImages(list);
        for (JsonObject b : out)
            if (!s(b, "linkUrl").isEmpty()) b.addProperty("linkUrl", base + s(b, "linkUrl"));
        return out;
    }

    List<JsonObject> withImages(JsonArray list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("img", img(s(o, "img")));
            out.add(o);
        }
        return out;
    }

    /** Goods for sale, packages left out, best sellers first; the categories the user looked at or collected come first. */
    List<String> like(String uid) {
        Set<String> seen = new HashSet<>();
        User u = users.get(uid);
        if (u != null) {
            for (String gid : u.footprints.keySet()) seen.add(topCategory(s(goods.get(gid), "category")));
            for (String gid : u.collect) seen.add(topCategory(s(goods.get(gid), "category")));
        }
        List<String> list = hot();
        list.sort(Comparator.comparing(gid -> seen.contains(topCategory(s(goods.get(gid), "category"))) ? 0 : 1));
        return list;
    }

    List<String> hot() {
        List<String> list = find(null, null);
        list.sort(Comparator.comparing(gid -> -Integer.parseInt(s(goods.get(gid), "sales"))));
        return list;
    }

    List<String> packages() {
        List<String> list = new ArrayList<>();
        for (JsonObject g : goods.values())
            if (s(g, "type").equals("2") && !deleted(g)) list.add(s(g, "id"));
        return list;
    }

    List<String> special(String id) {
        JsonObject sp = specials.get(id);
        if (sp == null) throw new Refused("专题不存在");
        List<String> list = new ArrayList<>();
        for (JsonElement e : sp.getAsJsonArray("goods"))
            if (!deleted(goods.get(e.getAsString()))) list.add(e.getAsString());
        return list;
    }

    List<JsonObject> firstCategory() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : topCategories.values()) list.add(obj("id", s(c, "id"), "title", s(c, "title")));
        return list;
    }

    JsonObject otherCategory(String id) {
        JsonObject top = topCategories.get(id);
        if (top == null) throw new Refused("分类不存在");
        List<JsonObject> category = new ArrayList<>();
        for (JsonElement second : top.getAsJsonArray("sub"))
            category.add(obj("id", s(second, "id"), "title", s(second, "title"),
                    "sub", withImages(second.getAsJsonObject().getAsJsonArray("sub"))));
        return obj("banner", banners(top.getAsJsonArray("banner")), "category", category);
    }

    String topCategory(String id) {
        while (parentCategory.containsKey(id)) id = parentCategory.get(id);
        return id;
    }

    /** Goods for sale (packages aside) in category cat, at any level, whose title or text holds key. */
    List<String> find(String cat, String key) {
        List<String> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (deleted(g) || s(g, "type").equals("2")) continue;
            boolean inCategory = empty(cat);
            for (String c = s(g, "category"); c != null && !inCategory; c = parentCategory.get(c)) inCategory = c.equals(cat);
            String text = (s(g, "title") + " " + s(g, "describe")).toLowerCase();
            if (inCategory && (empty(key) || text.contains(key.trim().toLowerCase()))) list.add(s(g, "id"));
        }
        return list;
    }

    /** The filter groups, each with only the values that some of the matching goods have. */
    List<JsonObject> filterData(String cat, String key) {
        Set<String> present = new HashSet<>();
        for (String gid : find(cat, key))
            for (JsonElement v : goods.get(gid).getAsJsonArray("attrs")) present.add(v.getAsString());
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("filters")) {
            JsonArray vals = new JsonArray();
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("vals"))
                if (present.contains(s(v, "id"))) vals.add(v);
            if (vals.size() > 0) groups.add(obj("id", s(e, "id"), "title", s(e, "title"), "vals", vals, "selectVals", new JsonArray()));
        }
        return groups;
    }

    List<String> goodsList(Map<String, String> f) {
        List<String> list = find(f.get("categoryId"), f.get("searchKey"));
        String[] range = empty(f.get("priceFilter")) ? new String[0] : f.get("priceFilter").split(",");
        BigDecimal min = range.length > 0 ? number(range[0]) : null, max = range.length > 1 ? number(range[1]) : null;
        list.removeIf(gid -> min != null && lowestPrice(goods.get(gid)).compareTo(min) < 0
                || max != null && lowestPrice(goods.get(gid)).compareTo(max) > 0);
        if (!empty(f.get("otherfFlter")))
            for (String group : f.get("otherfFlter").split("\\|")) {
                List<String> wanted = split(group.substring(group.indexOf(':') + 1));
                list.removeIf(gid -> {
                    for (JsonElement v : goods.get(gid).getAsJsonArray("attrs"))
                        if (wanted.contains(v.getAsString())) return false;
                    return true;
                });
            }
        String sort = String.valueOf(f.get("sort"));
        if (sort.equals("1")) list.sort(Comparator.comparing(gid -> -Integer.parseInt(s(goods.get(gid), "sales"))));
        if (sort.equals("2")) list.sort(Comparator.comparing(gid -> lowestPrice(goods.get(gid))));
        if (sort.equals("3")) list.sort(Comparator.comparing(gid -> lowestPrice(goods.get(gid)), Comparator.reverseOrder()));
        return list;
    }

    List<JsonObject> cards(List<String> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String gid : ids) {
            JsonObject g = goods.get(gid);
            JsonObject country = countries.get(s(g, "country"));
            list.add(obj("id", gid, "img", img(s(g, "img")), "title", s(g, "title"), "describe", s(g, "describe"),
                    "countryicon", img("flag"), "countryname", s(country, "name"),
                    "price", money(lowestPrice(g)), "oldprice", s(g, "oldprice")));
        }
        return list;
    }

    // ---- flash sale: sections start at their hour and run until the next one starts ----

    JsonObject currentRush() {
        JsonObject current = null;
        for (JsonElement e : seed.getAsJsonArray("rush"))
            if (e.getAsJsonObject().get("start").getAsInt() <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                current = e.getAsJsonObject();
        return current;
    }

    long rushSecondsLeft() {
        int end = 24;
        for (JsonElement e : seed.getAsJsonArray("rush")) {
            int start = e.getAsJsonObject().get("start").getAsInt();
            if (start > Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && start < end) end = start;
        }
        Calendar c = Calendar.getInstance();
        return end * 3600L - (c.get(Calendar.HOUR_OF_DAY) * 3600L + c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND));
    }

    JsonObject rushEntry(String gid) {
        JsonObject section = currentRush();
        if (section != null)
            for (JsonElement e : section.getAsJsonArray("goods"))
                if (s(e, "gid").equals(gid)) return e.getAsJsonObject();
        return null;
    }

    List<JsonObject> rushSections() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("rush")) list.add(obj("id", s(e, "id"), "title", s(e, "moment")));
        return list;
    }

    List<JsonObject> rushGoods(String id) {
        JsonObject current = currentRush(), section = current;
        for (JsonElement e : seed.getAsJsonArray("rush"))
            if (s(e, "id").equals(id)) section = e.getAsJsonObject();
        if (section == null) return new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String state = section == current ? "1" : section.get("start").getAsInt() > hour ? "3" : "2";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : section.getAsJsonArray("goods")) {
            JsonObject card = cards(Collections.singletonList(s(e, "gid"))).get(0);
            card.addProperty("price", s(e, "price"));
            card.addProperty("progress", progress(e.getAsJsonObject()));
            card.addProperty("state", state);
            list.add(card);
        }
        return list;
    }

    String progress(JsonObject entry) {
        return new BigDecimal(s(entry, "sold")).divide(new BigDecimal(s(entry, "total")), 2, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    // ---- goods ----

    JsonObject goods(String gid) {
        JsonObject g = goods.get(gid);
        if (g == null) throw new Refused("商品不存在");
        return g;
    }

    boolean deleted(JsonObject g) {
        return s(g, "deleted").equals("1");
    }

    JsonObject sku(JsonObject g, String skuId) {
        for (JsonElement e : g.getAsJsonArray("skus"))
            if (s(e, "skuid").equals(skuId)) return e.getAsJsonObject();
        return null;
    }

    /** The sku of that id, or the goods itself when it has no specs and skuId is "0"; refuses any other pair. */
    JsonObject sellable(JsonObject g, String skuId) {
        if (deleted(g)) throw new Refused("商品已下架");
        JsonObject sku = sku(g, skuId);
        if (sku == null && !(g.getAsJsonArray("skus").size() == 0 && "0".equals(skuId))) throw new Refused("请选择商品规格");
        return sku == null ? g : sku;
    }

    BigDecimal price(JsonObject g, String skuId) {
        JsonObject sku = sku(g, skuId), rush = rushEntry(s(g, "id"));
        return new BigDecimal(sku != null ? s(sku, "price") : rush != null ? s(rush, "price") : s(g, "price"));
    }

    BigDecimal lowestPrice(JsonObject g) {
        BigDecimal low = null;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            BigDecimal p = new BigDecimal(s(e, "price"));
            if (low == null || p.compareTo(low) < 0) low = p;
        }
        return low == null ? price(g, "0") : low;
    }

    String skuName(JsonObject g, String skuId) {
        JsonObject sku = sku(g, skuId);
        if (sku == null) return "";
        StringBuilder name = new StringBuilder();
        for (String rankId : s(sku, "rankCombId").split(","))
            for (JsonElement group : g.getAsJsonArray("ranks"))
                for (JsonElement r : group.getAsJsonObject().getAsJsonArray("subRank"))
                    if (s(r, "rankId").equals(rankId)) name.append(name.length() == 0 ? "" : " ").append(s(r, "rankName"));
        return name.toString();
    }

    JsonObject goodsDetail(String gid, User u) {
        JsonObject g = goods(gid);
        if (u != null) {
            u.footprints.remove(gid);
            u.footprints.put(gid, day());
        }
        BigDecimal low = lowestPrice(g), high = low;
        for (JsonElement e : g.getAsJsonArray("skus")) high = high.max(new BigDecimal(s(e, "price")));
        String price = money(low) + (high.compareTo(low) > 0 ? "-" + money(high) : "");
        List<JsonObject> list = goodsComments(gid);
        JsonObject rush = rushEntry(gid);
        return obj("type", s(g, "type"), "sketchUrl", base + "Mobile/GoodsSketch.aspx?id=" + gid,
                "imgd", Collections.singletonList(img(s(g, "img"))), "price", price, "oldprice", s(g, "oldprice"),
                "countryicon", img("flag"), "countryname", s(countries.get(s(g, "country")), "name"),
                "tax", s(g, "tax"), "freight", "运费 ¥" + s(stores.get(s(g, "sid")), "freight"),
                "title", s(g, "title"), "describe", s(g, "describe"), "sid", s(g, "sid"),
                "comment", obj("total", String.valueOf(list.size()), "example", list.subList(0, Math.min(2, list.size()))),
                "rushInfo", rush == null ? null : obj("interval", String.valueOf(rushSecondsLeft()), "progress", progress(rush)),
                "isCollection", u != null && u.collect.contains(gid) ? "1" : "0", "isDelete", deleted(g) ? "1" : "0");
    }

    JsonObject goodsSku(String gid) {
        JsonObject g = goods(gid);
        List<JsonObject> comb = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("skus"))
            comb.add(obj("rankCombId", s(e, "rankCombId"), "skuid", s(e, "skuid"), "price", s(e, "price"), "image", img(s(g, "img"))));
        return obj("rankInfo", g.get("ranks"), "rankComb", comb);
    }

    JsonObject collect(User u, String gid, String action) {
        goods(gid);
        u.collect.remove(gid);
        if ("1".equals(action)) u.collect.add(0, gid);
        return ok(null, "1".equals(action) ? "收藏成功" : "取消收藏成功");
    }

    List<JsonObject> footprints(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : u.footprints.entrySet()) {
            JsonObject card = cards(Collections.singletonList(e.getKey())).get(0);
            card.addProperty("date", e.getValue());
            list.add(0, card);
        }
        return list;
    }

    // ---- comments ----

    List<JsonObject> goodsComments(String gid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(comments))
            if (s(c, "gid").equals(gid)) {
                User author = users.get(s(c, "uid"));
                list.add(obj("name", author.name, "avatar", author.avatar, "score", s(c, "score"), "content", s(c, "content"),
                        "date", s(c, "date"), "skuName", s(c, "skuName"), "imgs", c.get("imgs")));
            }
        return list;
    }

    List<JsonObject> myComments(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(comments))
            if (s(c, "uid").equals(u.id)) {
                JsonObject g = goods.get(s(c, "gid"));
                list.add(obj("goods", obj("id", s(g, "id"), "img", img(s(g, "img")), "name", s(g, "title"), "skuName", s(c, "skuName")),
                        "comment", obj("score", s(c, "score"), "content", s(c, "content"), "date", s(c, "date"), "imgs", c.get("imgs"))));
            }
        return list;
    }

    JsonObject comment(User u, Map<String, String> f) {
        JsonArray judges = gson.fromJson(f.get("goodsJudge"), JsonArray.class);
        Order o = orders.get(f.get("oid"));
        if (o == null || !o.uid.equals(u.id) || judges == null) throw new Refused("订单不存在");
        if (!o.state.equals("4")) throw new Refused("该订单不能评价");
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement e : judges) {
            JsonObject item = item(o, s(e, "id"), s(e, "skuId"));
            if (item == null) throw new Refused("订单中没有该商品");
            JsonArray imgs = new JsonArray();
            JsonArray uploaded = e.getAsJsonObject().getAsJsonArray("judgeImgUrls");
            if (uploaded != null)
                for (JsonElement m : uploaded) imgs.add(s(m, "url"));
            made.add(obj("uid", u.id, "gid", s(item, "gid"), "skuName", s(item, "skuName"), "score", s(e, "MSScore"),
                    "content", s(e, "judgeContet"), "date", now(), "imgs", imgs));
        }
        comments.addAll(made);
        o.state = "5";
        addScore(u, o.points, "订单完成奖励", true);
        return ok(null, "评价成功");
    }

    JsonObject item(Order o, String gid, String skuId) {
        for (JsonObject item : o.items)
            if (s(item, "gid").equals(gid) && (skuId == null || s(item, "skuId").equals(skuId))) return item;
        return null;
    }

    // ---- accounts ----

    User user(Map<String, String> f) {
        User u = users.get(f.get("uid"));
        if (u == null) throw new Refused("请先登录");
        return u;
    }

    User byPhone(String phone) {
        for (User u : users.values())
            if (u.phone.equals(phone)) return u;
        return null;
    }

    JsonObject verifyCode(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("请填写正确的手机号码");
        if ("1".equals(purpose) && byPhone(phone) != null) throw new Refused("该手机号已注册");
        if (!"1".equals(purpose) && byPhone(phone) == null) throw new Refused("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        lastCode.put(phone, code);
        // The code goes only to standard output under the stub-sms tag, and no text message is
        // sent, so a tester reads it from the server's log.
        System.out.println("[stub-sms] code for " + phone + " (purpose " + purpose + "): " + code);
        return ok(null, "验证码已发送");
    }

    void useCode(String phone, String purpose, String code) {
        String want = codes.get(phone + "|" + purpose);
        if (want == null || !want.equals(code)) throw new Refused("验证码错误");
        codes.remove(phone + "|" + purpose);
    }

    JsonObject register(Map<String, String> f) {
        String phone = f.get("phone");
        if (byPhone(phone) != null) throw new Refused("该手机号已注册");
        if (empty(f.get("pwd"))) throw new Refused("请输入密码");
        if (!empty(f.get("putPhone")) && byPhone(f.get("putPhone")) == null) throw new Refused("推荐人不存在");
        useCode(phone, "1", f.get("code"));
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.pwd = f.get("pwd");
        u.name = phone.substring(0, 3) + "****" + phone.substring(7);
        u.avatar = img("avatar");
        u.putPhone = empty(f.get("putPhone")) ? "" : f.get("putPhone");
        users.put(u.id, u);
        message(u, "欢迎加入", "注册成功，购买礼品包即可成为高级会员。");
        return ok(obj("id", u.id, "grade", u.grade), "注册成功");
    }

    JsonObject login(String phone, String pwd) {
        User u = byPhone(phone);
        if (u == null) throw new Refused("该手机号未注册");
        if (!u.pwd.equals(pwd)) throw new Refused("密码错误");
        return ok(obj("id", u.id, "grade", u.grade), "登录成功");
    }

    JsonObject findPwd(String phone, String code, String pwd) {
        User u = byPhone(phone);
        if (u == null) throw new Refused("该手机号未注册");
        if (empty(pwd)) throw new Refused("请输入新密码");
        useCode(phone, "2", code);
        u.pwd = pwd;
        return ok(null, "密码已重置，请重新登录");
    }

    JsonObject modifyPwd(User u, String oldPwd, String newPwd) {
        if (!u.pwd.equals(oldPwd)) throw new Refused("原密码错误");
        if (empty(newPwd)) throw new Refused("请输入新密码");
        u.pwd = newPwd;
        return ok(null, "密码修改成功");
    }

    JsonObject setPayPwd(User u, String code, String payPwd) {
        if (empty(payPwd)) throw new Refused("请输入支付密码");
        useCode(u.phone, "3", code);
        u.payPwd = payPwd;
        return ok(null, "支付密码设置成功");
    }

    JsonObject modifyPayPwd(User u, String oldPwd, String newPwd) {
        if (u.payPwd.isEmpty() || !u.payPwd.equals(oldPwd)) throw new Refused("原支付密码错误");
        if (empty(newPwd)) throw new Refused("请输入新支付密码");
        u.payPwd = newPwd;
        return ok(null, "支付密码修改成功");
    }

    JsonObject modifyInfo(User u, String name, Upload avatar) {
        if (!empty(name)) u.name = name;
        if (avatar != null) u.avatar = keep(avatar);
        return ok(null, "修改成功");
    }

    JsonObject baseInfo(User u) {
        int[] counts = new int[7];   // orders by state
        for (Order o : orders.values())
            if (o.uid.equals(u.id) && !o.deleted) counts[Integer.parseInt(o.state)]++;
        return obj("avatar", u.avatar, "name", u.name, "phone", u.phone, "grade", u.grade, "balance", money(u.balance),
                "score", String.valueOf(u.score), "orderCount", obj("nopay", "" + counts[1], "nodispatch", "" + counts[2],
                        "noput", "" + counts[3], "nocomment", "" + counts[4]));
    }

    List<JsonObject> recommended(User u, String grade) {
        List<JsonObject> list = new ArrayList<>();
        for (User r : users.values())
            if (r.putPhone.equals(u.phone) && (empty(grade) || r.grade.equals(grade)))
                list.add(obj("avatar", r.avatar, "name", r.name, "phone", r.phone, "grade", r.grade));
        return list;
    }

    List<JsonObject> uploadImages(Map<String, Upload> files) {
        List<JsonObject> list = new ArrayList<>();
        for (Upload file : files.values()) list.add(obj("url", keep(file)));
        return list;
    }

    JsonObject feedback(User u, String content, Upload image) {
        if (empty(content)) throw new Refused("请输入反馈内容");
        feedback.add(obj("uid", u.id, "content", content, "img", image == null ? "" : keep(image), "date", now()));
        return ok(null, "感谢您的反馈");
    }

    void message(User u, String title, String text) {
        u.msgs.add(obj("title", title, "text", text, "date", now(), "read", "0"));
    }

    // ---- addresses ----

    List<JsonObject> addresses(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : u.addresses) {
            JsonObject view = a.deepCopy();
            view.addProperty("province", region(s(a, "provinceId")));
            view.addProperty("city", region(s(a, "cityId")));
            view.addProperty("district", region(s(a, "districtId")));
            list.add(view);
        }
        return list;
    }

    String region(String id) {
        JsonElement name = seed.getAsJsonObject("regions").get(id);
        return name == null ? id : name.getAsString();
    }

    JsonObject address(User u, String aid) {
        for (JsonObject a : u.addresses)
            if (s(a, "id").equals(aid)) return a;
        throw new Refused("地址不存在");
    }

    JsonObject addAddress(User u, Map<String, String> f) {
        JsonObject a = obj("id", newId(), "isDefault", u.addresses.isEmpty() ? "1" : "0");
        for (String key : new String[]{"name", "phone", "provinceId", "cityId", "districtId", "detail"}) {
            if (empty(f.get(key))) throw new Refused("请填写完整的收货信息");
            a.addProperty(key, f.get(key));
        }
        u.addresses.add(a);
        return ok(null, "添加成功");
    }

    JsonObject editAddress(User u, Map<String, String> f) {
        JsonObject a = address(u, f.get("aid"));
        if ("1".equals(f.get("isDelete"))) {
            u.addresses.remove(a);
            if (s(a, "isDefault").equals("1") && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("isDefault", "1");
            return ok(null, "删除成功");
        }
        if ("1".equals(f.get("isDefault")))
            for (JsonObject other : u.addresses) other.addProperty("isDefault", other == a ? "1" : "0");
        for (String key : new String[]{"name", "phone", "provinceId", "cityId", "districtId", "detail"})
            if (!empty(f.get(key))) a.addProperty(key, f.get(key));
        return ok(null, "修改成功");
    }

    // ---- cart ----

    int stock(JsonObject g, String skuId) {
        return Integer.parseInt(s(sellable(g, skuId), "stock"));
    }

    Line line(User u, String scid) {
        for (Line l : u.cart)
            if (l.scid.equals(scid)) return l;
        throw new Refused("购物车中没有该商品");
    }

    JsonObject addGoods(User u, String gid, String skuId, String count) {
        JsonObject g = goods(gid);
        int n = count(count);
        Line line = null;
        for (Line l : u.cart)
            if (l.gid.equals(gid) && l.skuId.equals(skuId)) line = l;
        if ((line == null ? 0 : line.count) + n > stock(g, skuId)) throw new Refused("库存不足");
        if (line == null) {
            line = new Line();
            line.scid = newId();
            line.gid = gid;
            line.skuId = skuId;
            u.cart.add(line);
        }
        line.count += n;
        return ok(null, "已加入购物车");
    }

    JsonObject modifyCount(User u, String scid, String count) {
        Line line = line(u, scid);
        int n = count(count);
        if (n > stock(goods(line.gid), line.skuId)) throw new Refused("库存不足");
        line.count = n;
        return ok(null, "修改成功");
    }

    JsonObject removeGoods(User u, String scids) {
        List<String> ids = split(scids);
        u.cart.removeIf(l -> ids.contains(l.scid));
        return ok(null, "删除成功");
    }

    List<JsonObject> cart(User u) {
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        for (Line l : u.cart) {
            JsonObject g = goods.get(l.gid);
            JsonObject store = byStore.computeIfAbsent(s(g, "sid"), sid -> obj("storeId", sid,
                    "storeName", s(stores.get(sid), "name"), "goodsList", new JsonArray()));
            store.getAsJsonArray("goodsList").add(obj("scid", l.scid, "gid", l.gid, "skuId", l.skuId, "count", "" + l.count,
                    "price", money(price(g, l.skuId)), "title", s(g, "title"), "skuName", skuName(g, l.skuId), "img", img(s(g, "img"))));
        }
        return new ArrayList<>(byStore.values());
    }

    // ---- checkout ----

    /** The goods of a "shop" JSON, one entry per store, priced from stored data: store id -> lines. */
    Map<String, List<JsonObject>> shopLines(User u, String shopJson) {
        JsonArray shops = empty(shopJson) ? null : gson.fromJson(shopJson, JsonArray.class);
        if (shops == null) throw new Refused("没有选择商品");
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonElement shop : shops)
            for (JsonElement e : shop.getAsJsonObject().getAsJsonArray("goods")) {
                String scid = s(e, "scid").isEmpty() ? "0" : s(e, "scid"), gid = s(e, "gid"), skuId = s(e, "skuId");
                if (!scid.equals("0")) line(u, scid);
                JsonObject g = goods(gid);
                if (!s(g, "sid").equals(s(shop, "sid"))) throw new Refused(s(g, "title") + " 不属于该店铺");
                int n = count(s(e, "count"));
                if (n > stock(g, skuId)) throw new Refused(s(g, "title") + " 库存不足");
                byStore.computeIfAbsent(s(shop, "sid"), sid -> new ArrayList<>()).add(obj("gid", gid, "count", "" + n, "scid", scid,
                        "skuId", skuId, "price", money(price(g, skuId)), "title", s(g, "title"), "skuName", skuName(g, skuId),
                        "img", img(s(g, "img"))));
            }
        if (byStore.isEmpty()) throw new Refused("没有选择商品");
        return byStore;
    }

    BigDecimal goodsMoney(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : lines) sum = sum.add(new BigDecimal(s(l, "price")).multiply(new BigDecimal(s(l, "count"))));
        return sum;
    }

    BigDecimal tax(List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : lines)
            sum = sum.add(new BigDecimal(s(l, "price")).multiply(new BigDecimal(s(l, "count")))
                    .multiply(new BigDecimal(s(goods.get(s(l, "gid")), "tax"))));
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    JsonObject defaultAddress(User u) {
        for (JsonObject a : addresses(u))
            if (s(a, "isDefault").equals("1")) return a;
        return u.addresses.isEmpty() ? null : addresses(u).get(0);
    }

    JsonObject confirmInfo(User u, String shopJson) {
        List<JsonObject> shops = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : shopLines(u, shopJson).entrySet())
            shops.add(obj("sid", e.getKey(), "storeName", s(stores.get(e.getKey()), "name"), "freight", s(stores.get(e.getKey()), "freight"),
                    "tax", money(tax(e.getValue())), "remake", "", "goodsList", e.getValue()));
        return obj("address", defaultAddress(u), "shopList", shops, "presentScore", s(config, "presentScore"));
    }

    /** How many points may pay for these goods: at most scoreShare of the goods' price, and at most what the user has. */
    int usableScore(User u, Map<String, List<JsonObject>> byStore) {
        BigDecimal goodsSum = BigDecimal.ZERO;
        for (List<JsonObject> lines : byStore.values()) goodsSum = goodsSum.add(goodsMoney(lines));
        BigDecimal cap = goodsSum.multiply(new BigDecimal(s(config, "scoreShare")))
                .divide(new BigDecimal(s(config, "scoreValue")), 0, RoundingMode.DOWN);
        return Math.min(u.score, cap.intValue());
    }

    BigDecimal scoreMoney(int count) {
        return new BigDecimal(s(config, "scoreValue")).multiply(BigDecimal.valueOf(count));
    }

    JsonObject canUseScore(User u, String shopJson) {
        int count = usableScore(u, shopLines(u, shopJson));
        return obj("count", String.valueOf(count), "money", money(scoreMoney(count)));
    }

    /** One unpaid order per store; the answer's id pays all of them (or the one, when there is one store). */
    JsonObject confirmOrder(User u, Map<String, String> f) {
        JsonObject address = null;
        for (JsonObject a : addresses(u))
            if (s(a, "id").equals(f.get("addressId"))) address = a;
        if (address == null) throw new Refused("请选择收货地址");
        Map<String, List<JsonObject>> byStore = shopLines(u, f.get("shop"));
        int scoreCount = empty(f.get("scoreCount")) ? 0 : count0(f.get("scoreCount"));
        if (scoreCount > usableScore(u, byStore)) throw new Refused("可用积分不足");
        Map<String, String> remarks = new HashMap<>();
        for (JsonElement shop : gson.fromJson(f.get("shop"), JsonArray.class)) remarks.put(s(shop, "sid"), s(shop, "remark"));
        String pay = "P" + newId();
        BigDecimal scoreLeft = scoreMoney(scoreCount);
        List<Order> made = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
            Order o = new Order();
            o.id = newId();
            o.pay = pay;
            o.uid = u.id;
            o.sid = e.getKey();
            o.date = now();
            o.remark = remarks.getOrDefault(o.sid, "");
            o.address = address;
            o.items.addAll(e.getValue());
            o.goods = goodsMoney(e.getValue());
            o.freight = new BigDecimal(s(stores.get(o.sid), "freight"));
            o.tax = tax(e.getValue());
            o.scoreMoney = scoreLeft.min(o.goods);
            scoreLeft = scoreLeft.subtract(o.scoreMoney);
            o.scoreCount = o.scoreMoney.divide(new BigDecimal(s(config, "scoreValue")), 0, RoundingMode.DOWN).intValue();
            o.payMoney = o.goods.add(o.freight).add(o.tax).subtract(o.scoreMoney);
            o.points = o.payMoney.multiply(new BigDecimal(s(config, "presentScore"))).intValue();
            for (JsonObject l : o.items) takeStock(l, -count0(s(l, "count")));
            orders.put(o.id, o);
            made.add(o);
        }
        addScore(u, scoreCount, "下单抵扣", false);
        for (List<JsonObject> lines : byStore.values())
            for (JsonObject l : lines) u.cart.removeIf(c -> c.scid.equals(s(l, "scid")));
        return ok(obj("id", made.size() == 1 ? made.get(0).id : pay), "订单已提交");
    }

    void takeStock(JsonObject line, int change) {
        JsonObject g = goods.get(s(line, "gid")), sku = sku(g, s(line, "skuId"));
        JsonObject holder = sku != null ? sku : g;
        holder.addProperty("stock", String.valueOf(Integer.parseInt(s(holder, "stock")) + change));
    }

    void addScore(User u, int points, String title, boolean increase) {
        if (points == 0) return;
        u.score += increase ? points : -points;
        u.scoreLog.add(obj("date", now(), "title", title, "score", String.valueOf(points), "isIncrease", increase ? "1" : "0"));
    }

    void addBalance(User u, BigDecimal money, String title, boolean increase) {
        u.balance = increase ? u.balance.add(money) : u.balance.subtract(money);
        u.balanceLog.add(obj("date", now(), "title", title, "money", money(money), "isIncrease", increase ? "1" : "0"));
    }

    // ---- orders and payment ----

    /** The orders an oid names: the order itself, or every order of one ConfirmOrder. */
    List<Order> ordersOf(User u, String oid) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values())
            if (o.uid.equals(u.id) && !o.deleted && (o.id.equals(oid) || o.pay.equals(oid))) list.add(o);
        if (list.isEmpty()) throw new Refused("订单不存在");
        return list;
    }

    List<Order> unpaid(User u, String oid) {
        List<Order> list = ordersOf(u, oid);
        list.removeIf(o -> !o.state.equals("1"));
        if (list.isEmpty()) throw new Refused("该订单无需支付");
        return list;
    }

    BigDecimal sum(List<Order> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : list) sum = sum.add(o.payMoney);
        return sum;
    }

    String title(List<Order> list) {
        return s(list.get(0).items.get(0), "title") + (list.size() > 1 || list.get(0).items.size() > 1 ? " 等" : "");
    }

    JsonObject alipay(User u, String oid) {
        List<Order> list = unpaid(u, oid);
        // Unlike a real Alipay order string, which carries app_id, method, biz_content and a sign,
        // this one has three plain unsigned fields, so the Alipay SDK cannot complete it, and an
        // order is marked paid only by balancePay.
        return obj("payStr", "out_trade_no=" + oid + "&total_amount=" + money(sum(list)) + "&subject=" + title(list));
    }

    JsonObject wechat(User u, String oid) {
        JsonObject req = wechatRequest(oid, sum(unpaid(u, oid)));
        req.addProperty("rechargeId", oid);
        return req;
    }

    JsonObject wechatRequest(String id, BigDecimal money) {
        String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + id + "_" + money(money);
        // WeChat Pay signs these fields with the merchant's API key appended, and its prepay id
        // comes from WeChat's unified order. Here the sign has no key and the prepay id is made up
        // from the id and amount, so the WeChat SDK cannot complete the payment.
        String sign = StubServer.md5("appid=" + s(config, "wechatAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s(config, "wechatPartnerId") + "&prepayid=" + prepay + "&timestamp=" + time).toUpperCase();
        return obj("appId", s(config, "wechatAppId"), "partnerId", s(config, "wechatPartnerId"), "prepayId", prepay,
                "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time, "sign", sign);
    }

    JsonObject payCheck(User u, String oid) {
        boolean paid = true;
        for (Order o : ordersOf(u, oid)) paid &= o.payState.equals("1");
        return ok(obj("payState", paid ? "1" : "0"), paid ? "支付成功" : "订单尚未支付");
    }

    JsonObject balancePay(User u, String oid, String payPwd) {
        if (u.payPwd.isEmpty()) throw new Refused("请先设置支付密码");
        if (!u.payPwd.equals(payPwd)) throw new Refused("支付密码错误");
        List<Order> list = unpaid(u, oid);
        BigDecimal total = sum(list);
        if (u.balance.compareTo(total) < 0) throw new Refused("余额不足");
        addBalance(u, total, "订单支付", false);
        for (Order o : list) {
            o.state = "2";
            o.payState = "1";
            for (JsonObject l : o.items) {
                JsonObject g = goods.get(s(l, "gid")), rush = rushEntry(s(l, "gid"));
                g.addProperty("sales", String.valueOf(Integer.parseInt(s(g, "sales")) + count0(s(l, "count"))));
                if (rush != null) rush.addProperty("sold", String.valueOf(Integer.parseInt(s(rush, "sold")) + count0(s(l, "count"))));
                if (s(g, "type").equals("2")) u.grade = "1";
            }
            message(u, "订单已支付", "订单 " + o.id + " 已支付 ¥" + money(o.payMoney) + "，等待发货。");
        }
        return ok(obj("payState", "1"), "支付成功");
    }

    JsonObject operate(User u, String oid, String operate) {
        Order o = orders.get(oid);
        if (o == null || !o.uid.equals(u.id) || o.deleted) throw new Refused("订单不存在");
        if ("0".equals(operate) && (o.state.equals("1") || o.state.equals("2"))) {
            if (o.state.equals("2")) addBalance(u, o.payMoney, "订单取消退款", true);
            addScore(u, o.scoreCount, "订单取消退回", true);
            for (JsonObject l : o.items) takeStock(l, count0(s(l, "count")));
            o.state = "6";
            return ok(null, "订单已取消");
        }
        if ("1".equals(operate) && (o.state.equals("5") || o.state.equals("6"))) {
            o.deleted = true;
            return ok(null, "订单已删除");
        }
        if ("2".equals(operate) && o.state.equals("3")) {
            o.state = "4";
            return ok(null, "已确认收货");
        }
        throw new Refused("当前订单状态不能进行此操作");
    }

    /** The seller's part, which no app call does: a paid order is shipped. */
    void ship(String oid) {
        Order o = orders.get(oid);
        if (o == null || !o.state.equals("2")) throw new Refused("订单不是待发货状态");
        o.state = "3";
        message(users.get(o.uid), "订单已发货", "订单 " + o.id + " 已发货，请注意查收。");
    }

    List<JsonObject> orderList(User u, String state) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders.values())
            if (o.uid.equals(u.id) && !o.deleted && (empty(state) || state.equals("0") || o.state.equals(state))) {
                JsonArray good = new JsonArray();
                for (JsonObject l : o.items)
                    good.add(obj("id", s(l, "gid"), "skuId", s(l, "skuId"), "title", s(l, "title"), "skuName", s(l, "skuName"),
                            "imgUrl", s(l, "img"), "price", s(l, "price"), "count", s(l, "count")));
                list.add(0, obj("id", o.id, "state", o.state, "sname", s(stores.get(o.sid), "name"), "payMoney", money(o.payMoney),
                        "freight", money(o.freight), "good", good));
            }
        return list;
    }

    // ---- balance ----

    JsonObject applyWithdraw(User u, Map<String, String> f) {
        BigDecimal amount = number(f.get("withdraw"));
        if (amount == null || amount.compareTo(new BigDecimal(s(config, "minWithdraw"))) < 0) throw new Refused("提现金额不能小于最低提现额度");
        if (amount.compareTo(u.balance) > 0) throw new Refused("余额不足");
        if (empty(f.get("cardNum")) || empty(f.get("cardPerson"))) throw new Refused("请填写收款账户");
        addBalance(u, amount, "提现申请", false);
        JsonObject request = obj("uid", u.id, "date", now());
        for (String key : new String[]{"type", "withdraw", "cardNum", "cardPerson", "cardPhone", "cardBank"}) request.addProperty(key, f.get(key));
        withdraws.add(request);
        return ok(null, "提现申请已提交");
    }

    JsonObject recharge(User u, String money) {
        BigDecimal amount = number(money);
        if (amount == null || amount.compareTo(new BigDecimal(s(config, "minRecharge"))) < 0) throw new Refused("请输入大于最低充值金额");
        JsonObject r = obj("id", "R" + newId(), "uid", u.id, "money", money(amount), "payState", "0");
        recharges.put(s(r, "id"), r);
        return r;
    }

    JsonObject rechargeAli(JsonObject r) {
        return obj("payStr", "out_trade_no=" + s(r, "id") + "&total_amount=" + s(r, "money") + "&subject=余额充值", "rechargeOrderId", s(r, "id"));
    }

    JsonObject rechargeWechat(JsonObject r) {
        JsonObject req = wechatRequest(s(r, "id"), new BigDecimal(s(r, "money")));
        req.addProperty("rechargeOrderId", s(r, "id"));
        return req;
    }

    /** A recharge is paid only by the payment SDKs, which can't complete here; so it stays "0" (unpaid). */
    JsonObject rechargeCheck(User u, String id) {
        JsonObject r = recharges.get(id);
        if (r == null || !s(r, "uid").equals(u.id)) throw new Refused("充值订单不存在");
        return ok(obj("payState", s(r, "payState")));
    }

    // ---- web pages' state ----

    /** Signs the user in for today once, with points; returns the text the sign-in page shows. */
    String signIn(User u) {
        if (u.signDay.equals(day())) return "今天已签到，已连续签到 " + u.signDays + " 天。当前积分：" + u.score;
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        u.signDays = u.signDay.equals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime())) ? u.signDays + 1 : 1;
        u.signDay = day();
        addScore(u, Integer.parseInt(s(config, "signScore")), "每日签到", true);
        return "签到成功，获得 " + s(config, "signScore") + " 积分，已连续签到 " + u.signDays + " 天。当前积分：" + u.score;
    }

    // ---- helpers ----

    JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    JsonObject ok(Object data, String message) {
        return obj("code", "200", "message", message, "data", data);
    }

    JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], gson.toJsonTree(keyValues[i + 1]));
        return o;
    }

    static String s(Object o, String key) {
        JsonElement e = o == null ? null : ((JsonElement) o).getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : empty(ids) ? new String[0] : ids.split(","))
            if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int count0(String text) {
        BigDecimal n = number(text);
        return n == null ? 0 : n.intValue();
    }

    static int count(String text) {
        int n = count0(text);
        if (n < 1) throw new Refused("数量不正确");
        return n;
    }

    <T> List<T> page(List<T> list, Map<String, String> f) {
        int page = Math.max(1, empty(f.get("page")) ? 1 : count0(f.get("page")));
        int from = Math.min(list.size(), (page - 1) * pageSize);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    String img(String kind) {
        return base + "img/" + kind + ".png";
    }

    String keep(Upload file) {
        String id = newId();
        uploads.put(id, file);
        return base + "upload/" + id;
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String day() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
