/*
 * Every handler here works on the shared State tables ("orders", "goods", "vipBags", "jewelBags")
 * and, on signed routes, on the caller in req.user. goods() is the single lookup that both
 * lookGoods and createOrder price through. order() limits each pay route to the caller's own
 * orders that are still in state "01". The coin exchange changes the user's coin and diamond
 * balances in place.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CoinApiService: goods, VIP bags, orders and their payment parameters, coin-to-diamond exchange,
 * the shipping address. Payment is not rebuilt: every order stays unpaid ("01"), whatever route
 * is called; only test code can give a user paid state.
 */
final class CoinRoutes implements Routes {

    /** coins per diamond (GoldPayJewelDialog's ratio) */
    static final long COINS_PER_DIAMOND = 10000;
    /** diamonds per yuan when an order is paid down with diamonds (OrderActivity: diamondCount / 100) */
    static final long DIAMONDS_PER_YUAN = 100;

    @Override
    public void register(Router r) {
        r.get("/api/money/v2/orders/lists", req -> {
            List<JsonObject> mine = new ArrayList<>(req.state.rows("orders", "userId", req.userId()));
            Collections.reverse(mine);
            return Reply.ok(State.array(Paging.page(mine, req.query("lastId"), Paging.DEFAULT_PAGE_SIZE)));
        });
        r.post("/api/money/lookGoods", req -> {
            JsonObject g = goods(req.state, req.str("goodsType"), req.str("goodsId"));
            return g == null ? Reply.fail("商品不存在") : Reply.ok(g);
        });
        r.publicRoute("GET", "/api/money/vip/01/bags", req -> {
            String vipType = req.query("vipType");
            return Reply.ok(State.array(req.state.rows("vipBags", row -> vipType == null || State.eq(row, "vipType", vipType))));
        });
        r.post("/api/money/orders", this::createOrder);
        r.post("/api/money/gold/jewel/pay/{jewelNum}", req -> {
            long diamonds = req.pathLong("jewelNum");
            long coins = diamonds * COINS_PER_DIAMOND;
            if (diamonds <= 0) {
                return Reply.fail("兑换数量错误");
            }
            if (req.user.coin < coins) {
                return Reply.fail("金币不足");
            }
            MineRoutes.addCoins(req.state, req.user, -coins, "兑换" + diamonds + "钻石");
            req.user.diamondCount += diamonds;
            return Reply.ok("");
        });
        r.post("/api/money/orders/{orderId}/alipay/pay", req -> {
            JsonObject order = order(req);
            if (order == null) return Reply.fail("订单不存在");
            return Reply.ok(alipayOrderInfo(req.state, order));
        });
        r.post("/api/money/orders/{orderId}/wechat/pay", req -> {
            JsonObject order = order(req);
            if (order == null) return Reply.fail("订单不存在");
            return Reply.ok(wechatPayReq(req.state, order));
        });
        r.post("/api/money/orders/{orderId}/jewel/pay", req -> {
            JsonObject order = order(req);
            if (order == null) return Reply.fail("订单不存在");
            double price = State.num(order, "totalPrice", 0);
            if (req.user.diamondCount / DIAMONDS_PER_YUAN < price) {
                return Reply.fail("钻石余额不足");
            }
            // payment is not rebuilt: the order stays unpaid and no diamonds are taken
            return Reply.fail("钻石支付暂未开放");
        });
        r.post("/api/users/lookShippingAddress", req ->
                Reply.ok(req.user.shippingAddress != null ? req.user.shippingAddress : new JsonObject()));
        r.post("/api/users/updateShippingAddress", req -> {
            JsonObject a = new JsonObject();
            for (String f : new String[]{"consignee", "mobile", "province", "city", "county", "detailed"}) {
                a.addProperty(f, req.str(f));
            }
            if (a.get("consignee").isJsonNull() || a.get("mobile").isJsonNull()) {
                return Reply.fail("请填写收货人和手机号");
            }
            req.user.shippingAddress = a;
            return Reply.ok("");
        });
    }

    /**
     * The goods a (goodsType, goodsId) names: seed "goods" rows, VIP bags (01) in "vipBags",
     * diamond bags (04) in "jewelBags". GoodsEntity {goodsName, price, describe, entity}.
     */
    static JsonObject goods(State state, String goodsType, String goodsId) {
        for (JsonObject g : state.rows("goods", "goodsType", goodsType)) {
            if (State.eq(g, "id", goodsId) || State.eq(g, "goodsId", goodsId)) {
                JsonObject out = State.copy(g);
                out.addProperty("isEntity", "true".equals(State.text(g, "entity")));
                return out;
            }
        }
        JsonObject bag = "01".equals(goodsType) ? state.byId("vipBags", goodsId)
                : "04".equals(goodsType) ? state.byId("jewelBags", goodsId) : null;
        if (bag == null) return null;
        JsonObject g = State.copy(bag);
        g.addProperty("goodsType", goodsType);
        g.addProperty("goodsName", State.text(bag, "bagName"));
        if (!g.has("describe")) g.addProperty("describe", State.text(bag, "bagName"));
        if (!g.has("entity")) g.addProperty("entity", false);
        g.addProperty("isEntity", "true".equals(State.text(g, "entity")));
        return g;
    }

    /** POST /api/money/orders: prices the goods, takes off the diamond deduction if asked, stores the order unpaid. */
    private Reply createOrder(Req req) {
        JsonElement list = req.json().get("goodses");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail("请选择商品");
        }
        double total = 0;
        JsonArray items = new JsonArray();
        String name = null, img = "";
        boolean entity = false;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String type = State.text(item, "goodsType");
            JsonObject g = goods(req.state, type, State.text(item, "goodsId"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            long number = Math.max(1, State.num(item, "number", 1));
            total += Double.parseDouble(State.text(g, "price")) * number;
            items.add(item);
            if (name == null) name = State.text(g, "goodsName");
            if (State.text(g, "img") != null) img = State.text(g, "img");
            entity |= "true".equals(State.text(g, "entity"));
        }
        if (entity && (req.str("consignee") == null || req.str("address") == null)) {
            return Reply.fail("请填写收货地址");
        }
        double deduction = "01".equals(req.str("isDeduction"))
                ? Math.min(total, (double) (req.user.diamondCount / DIAMONDS_PER_YUAN)) : 0;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "SS" + req.state.nextId() + req.state.randomHex(2));
        order.addProperty("userId", req.userId());
        order.add("goodses", items);
        order.addProperty("orderName", name);
        order.addProperty("img", img);
        order.addProperty("totalPrice", total);
        order.addProperty("deduction", deduction);
        order.addProperty("orderPrice", total - deduction);
        order.addProperty("orderState", "01");
        order.addProperty("expressCompany", "");
        order.addProperty("trackingNumber", "");
        order.addProperty("consignee", req.str("consignee"));
        order.addProperty("mobile", req.str("mobile"));
        order.addProperty("address", req.str("address"));
        order.addProperty("gmtCreate", State.now());
        req.state.insert("orders", order);
        JsonObject out = new JsonObject();
        out.add("orderId", order.get("orderId"));
        out.add("orderPrice", order.get("orderPrice"));
        return Reply.ok(out);
    }

    private static JsonObject order(Req req) {
        JsonObject o = req.state.row("orders", "orderId", req.path("orderId"));
        return o != null && State.eq(o, "userId", req.userId()) && State.eq(o, "orderState", "01") ? o : null;
    }

    /** WxPayEntity, the fields of the WeChat PayReq (appid, partnerid, prepayid, package, noncestr, timestamp, sign). */
    static JsonObject wechatPayReq(State state, JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", "YOUR_WECHAT_APP_ID");
        o.addProperty("partnerid", "1900000000");
        o.addProperty("prepayid", "wx" + state.randomHex(14));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("packageX", "Sign=WXPay");
        o.addProperty("noncestr", state.randomHex(16));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay signs these sorted fields with "&key=" and the merchant's API key; here the
        // orderId fills that slot instead.
        String toSign = "appid=" + State.text(o, "appid") + "&noncestr=" + State.text(o, "noncestr")
                + "&package=Sign=WXPay&partnerid=" + State.text(o, "partnerid") + "&prepayid=" + State.text(o, "prepayid")
                + "&timestamp=" + State.text(o, "timestamp") + "&key=" + State.text(order, "orderId");
        o.addProperty("sign", Auth.md5(toSign).toUpperCase());
        return o;
    }

    /** The Alipay app-pay orderInfo string for the order. */
    static String alipayOrderInfo(State state, JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", State.text(order, "orderId"));
        biz.addProperty("total_amount", String.format("%.2f", Double.parseDouble(State.text(order, "orderPrice"))));
        biz.addProperty("subject", State.text(order, "orderName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String params = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(State.now()) + "&version=1.0";
        // sign_type announces RSA2, but this sign is an MD5 of the parameters plus random hex, so
        // unlike a real Alipay orderInfo it is not an RSA2 signature and it differs on every call.
        return params + "&sign=" + enc(Auth.md5(params + state.randomHex(4)));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
