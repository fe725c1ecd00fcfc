package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** MineApiService: profile, VIP state, coins and diamonds, coin records, third-party bindings. */
final class MineRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("/api/users/my", req -> Reply.ok(userJson(req.user)));
        r.put("/api/users/my", req -> {
            JsonObject body = req.json();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                String v = e.getValue().getAsString();
                switch (e.getKey()) {
                    case "nickname": req.user.nickname = v; break;
                    case "imageUrl": req.user.imageUrl = v; break;
                    case "gender": req.user.gender = v; break;
                    case "province": req.user.province = v; break;
                    case "city": req.user.city = v; break;
                    case "county": req.user.county = v; break;
                    default:
                        if (e.getKey().startsWith("exam") || e.getKey().startsWith("post")) {
                            req.user.exam.addProperty(e.getKey(), v);
                        }
                }
            }
            return Reply.ok("");
        });
        r.get("/api/money/vips/my", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("vip", req.user.vip);
            o.addProperty("vipType", req.user.vipType);
            o.addProperty("gmtEnd", req.user.vip ? req.user.vipEndTime : "");
            return Reply.ok(o);
        });
        r.get("/api/money/golds/my", req -> Reply.ok(coinJson(req.user)));
        r.get("/api/money/golds/records/my", req -> {
            // operation "+" = income, "-" = spending
            String op = req.query("operation");
            List<JsonObject> mine = new ArrayList<>(req.state.rows("coinRecords", row ->
                    State.eq(row, "userId", req.userId())
                            && (op == null || (op.equals("-") == State.num(row, "goldNumber", 0) < 0))));
            java.util.Collections.reverse(mine);
            // the list shows the amount and puts the sign of its tab ("+"/"-") before it
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject row : Paging.page(mine, req.query("lastId"), req.queryInt("pageSize", 20))) {
                JsonObject shown = State.copy(row);
                shown.addProperty("goldNumber", Math.abs(State.num(row, "goldNumber", 0)));
                page.add(shown);
            }
            return Reply.ok(State.array(page));
        });
        for (String type : new String[]{"qq", "wechat", "weibo"}) {
            r.post("/api/users/" + type, req -> {
                String id = req.str("qq".equals(type) ? "openid" : "wechat".equals(type) ? "unionid" : "uid");
                if (id == null && "wechat".equals(type)) id = req.str("openid");
                if (id == null) {
                    return Reply.fail("授权信息缺失");
                }
                User other = req.state.userByBinding(type, id);
                if (other != null && other != req.user) {
                    return Reply.fail("该账号已绑定其他用户");
                }
                req.user.bindings.put(type, id);
                return Reply.ok("");
            });
            r.delete("/api/users/" + type, req -> {
                req.user.bindings.remove(type);
                return Reply.ok("");
            });
        }
        r.get("/api/users/my/bindings", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("qq", req.user.bindings.containsKey("qq"));
            o.addProperty("weChat", req.user.bindings.containsKey("wechat"));
            o.addProperty("weibo", req.user.bindings.containsKey("weibo"));
            return Reply.ok(o);
        });
    }

    /** UserEntity: the profile, exam info, balances, VIP state and bindings of the user. */
    static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("mobile", u.maskedMobile());
        o.addProperty("nickname", u.nickname);
        o.addProperty("imageUrl", u.imageUrl);
        o.addProperty("gender", u.gender);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("county", u.county);
        o.addProperty("frameImg", u.frameImg);
        o.addProperty("userTitle", u.userTitle);
        o.addProperty("coin", u.coin);
        o.addProperty("diamondCount", u.diamondCount);
        o.addProperty("vip", u.vip);
        o.addProperty("vipType", u.vipType);
        o.addProperty("vipEndTime", u.vip ? u.vipEndTime : "");
        o.addProperty("bindQq", u.bindings.containsKey("qq"));
        o.addProperty("bindWechat", u.bindings.containsKey("wechat"));
        o.addProperty("bindWeibo", u.bindings.containsKey("weibo"));
        o.addProperty("hasPassword", u.password != null && !u.password.isEmpty());
        for (Map.Entry<String, JsonElement> e : u.exam.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** UserCoinEntity {goldNumber, diamondCount, id}. */
    static JsonObject coinJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(u.userId.replaceAll("\\D", "0")) % Integer.MAX_VALUE);
        o.addProperty("goldNumber", u.coin);
        o.addProperty("diamondCount", u.diamondCount);
        return o;
    }

    /** Adds (or with a negative number takes) coins and writes the coin record the record list shows. */
    static void addCoins(State state, User u, long coins, String description) {
        u.coin += coins;
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.userId);
        rec.addProperty("goldNumber", coins);
        rec.addProperty("description", description);
        rec.addProperty("gmtCreate", State.now());
        state.insert("coinRecords", rec);
    }
}
