/*
 * Renders each WebView page as one whole HTML document built from Shop's state. page chooses the
 * page by its path and query; messages, orderDetail and the sign-in case read Shop and can change
 * it (messages marks each shown message read, and signing in adds points). html, p and escape wrap
 * and escape the text. An unknown path gives null, and an unknown user, order or goods id gives a
 * short error page.
 */
package stubserver;

import cn.belrara.shyun.Constant;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the stand-in for the shop's backend (see StubServer): the web pages the app opens in
 * WebViews under Html_Url, and the goods description pages it links as sketchUrl, as plain HTML
 * made from the state in Shop.
 */
class Pages {
    /** The page at path (no leading "/"), or null when there is none. */
    static String page(Shop shop, String path, Map<String, String> query) {
        switch (path) {
            case "Mobile/Service_Agreement.aspx": return html("用户协议", p(Shop.s(shop.config, "agreement")));
            case "Mobile/Integral_Rule.aspx": return html("隐私政策", p(Shop.s(shop.config, "privacy")));
            case "Mobile/Message.aspx": return messages(shop, query.get("userId"), query.get("requestCheck"));
            case "AppMobile/OrderDetail.aspx": return orderDetail(shop.orders.get(query.get("id")), shop);
            case "AppMobile/Sign.aspx": {
                Shop.User u = shop.users.get(query.get("id"));
                return html("签到", p(u == null ? "请先登录" : shop.signIn(u)));
            }
            case "Mobile/GoodsSketch.aspx": {
                JsonObject g = shop.goods.get(query.get("id"));
                if (g == null) return html("商品详情", p("商品不存在"));
                return html(Shop.s(g, "title"), "<img src=\"" + shop.img(Shop.s(g, "img")) + "\" width=\"100%\">" + p(Shop.s(g, "describe")));
            }
            default: return null;
        }
    }

    /** The user's messages, newest first; the page marks them read. Its requestCheck is md5(userId + RequestKey). */
    static String messages(Shop shop, String uid, String check) {
        Shop.User u = shop.users.get(uid);
        if (u == null || !StubServer.md5(uid + Constant.RequestKey).equals(check)) return html("消息列表", p("请求校验失败"));
        StringBuilder body = new StringBuilder();
        for (JsonObject m : Shop.newestFirst(u.msgs)) {
            body.append("<h3>").append(escape(Shop.s(m, "title"))).append("</h3><small>").append(Shop.s(m, "date"))
                    .append("</small>").append(p(Shop.s(m, "text")));
            m.addProperty("read", "1");
        }
        return html("消息列表", body.length() == 0 ? p("暂无消息") : body.toString());
    }

    static String orderDetail(Shop.Order o, Shop shop) {
        if (o == null || o.deleted) return html("订单详情", p("订单不存在"));
        String[] states = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
        StringBuilder body = new StringBuilder(p("订单号：" + o.id + "　" + states[Integer.parseInt(o.state)]));
        body.append(p("下单时间：" + o.date)).append(p("店铺：" + Shop.s(shop.stores.get(o.sid), "name")));
        JsonObject a = o.address;
        body.append(p("收货人：" + Shop.s(a, "name") + " " + Shop.s(a, "phone")))
                .append(p("地址：" + Shop.s(a, "province") + Shop.s(a, "city") + Shop.s(a, "district") + Shop.s(a, "detail")));
        for (JsonObject l : o.items)
            body.append(p(Shop.s(l, "title") + " " + Shop.s(l, "skuName") + "　¥" + Shop.s(l, "price") + " × " + Shop.s(l, "count")));
        body.append(p("商品金额：¥" + Shop.money(o.goods))).append(p("运费：¥" + Shop.money(o.freight)))
                .append(p("税费：¥" + Shop.money(o.tax))).append(p("积分抵扣：¥" + Shop.money(o.scoreMoney)))
                .append(p("实付款：¥" + Shop.money(o.payMoney)));
        if (!o.remark.isEmpty()) body.append(p("备注：" + o.remark));
        return html("订单详情", body.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>";
    }

    static String p(String text) {
        return "<p>" + escape(text) + "</p>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
