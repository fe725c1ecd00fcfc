package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * GameService (+ the raw T3 URL "//api/game/rankInfo"): seasons (seed "gameSeasons", the one with
 * status "open" is current; none open = code 201 maintenance), levels (seed "gameLevels"), player
 * stats ("gameStats"), fights the socket stand-in records ("gameFights"), shop items ("shopItems",
 * goodsType 1 title / 2 frame) and owned goods ("userGoods"), diamond bags ("jewelBags"), the
 * diamond sign-in ("signActives").
 */
final class GameRoutes implements Routes {

    /** stars per sub-level, sub-levels per level (III, II, I) */
    static final int STARS = 3, SUB_LEVELS = 3;

    @Override
    public void register(Router r) {
        r.get("/api/game/rankInfo", this::rankInfo);
        r.get("/api/game/fightReport", req -> {
            List<JsonObject> fights = req.state.rows("gameFights", "userId", req.userId());
            return fights.isEmpty() ? Reply.fail("暂无对局")
                    : Reply.ok(fights.get(fights.size() - 1).get("report"));
        });
        r.get("/api/game/seasons", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : req.state.table("gameSeasons")) {
                JsonObject o = new JsonObject();
                o.add("seasonMonth", s.get("seasonMonth"));
                o.add("seasonName", s.get("seasonName"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/game/rankAwards", this::rankAwards);
        r.get("/api/game/{rankMonth}/ranks", req -> Reply.ok(State.array(ranking(req.state, req.path("rankMonth")))));
        r.get("/api/game/{rankMonth}/userRank", req -> {
            for (JsonObject row : ranking(req.state, req.path("rankMonth"))) {
                if (State.eq(row, "userId", req.userId())) return Reply.ok(row);
            }
            JsonObject o = rankRow(req.state, req.user, stats(req.state, req.userId(), req.path("rankMonth")));
            o.addProperty("rank", 0);
            return Reply.ok(o);
        });
        r.get("/api/game/{gameMonth}/userRecords", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> fights = new ArrayList<>(req.state.rows("gameFights", f ->
                    State.eq(f, "userId", req.userId()) && State.eq(f, "seasonMonth", req.path("gameMonth"))));
            Collections.reverse(fights);
            for (JsonObject f : fights) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "gameType", "gmtRecord", "mvpStatus", "result"}) o.add(k, f.get(k));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/game/{gameMonth}/{userId}/userReport", req -> {
            User u = req.state.user(req.path("userId"));
            if (u == null) return Reply.fail("用户不存在");
            JsonObject st = stats(req.state, u.userId, req.path("gameMonth"));
            JsonObject o = rankRow(req.state, u, st);
            long total = State.num(st, "totalCount", 0), win = State.num(st, "winCount", 0);
            o.addProperty("frameImg", u.frameImg);
            o.addProperty("totalCount", total);
            o.addProperty("winCount", win);
            o.addProperty("mvpCount", State.num(st, "mvpCount", 0));
            o.addProperty("sMvpCount", State.num(st, "sMvpCount", 0));
            o.addProperty("winRate", total == 0 ? "0%" : Math.round(win * 100.0 / total) + "%");
            return Reply.ok(o);
        });
        r.get("/api/game/{goodsType}/myGoods", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : req.state.rows("userGoods", g -> State.eq(g, "userId", req.userId())
                    && State.eq(g, "goodsType", req.path("goodsType")))) {
                JsonObject item = req.state.byId("shopItems", State.text(g, "goodsId"));
                JsonObject o = new JsonObject();
                o.add("goodsId", g.get("goodsId"));
                o.addProperty("goodsImg", item == null ? "" : State.text(item, "frameImg"));
                o.addProperty("goodsName", item == null ? "" : State.text(item, "name"));
                o.add("defaultStatus", g.get("defaultStatus"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.put("/api/game/useGoods", req -> {
            String type = req.str("goodsType"), id = req.str("goodsId");
            JsonObject chosen = null;
            for (JsonObject g : req.state.rows("userGoods", g -> State.eq(g, "userId", req.userId()) && State.eq(g, "goodsType", type))) {
                if (State.eq(g, "goodsId", id)) chosen = g;
            }
            if (chosen == null) return Reply.fail("未拥有该物品");
            for (JsonObject g : req.state.rows("userGoods", g -> State.eq(g, "userId", req.userId()) && State.eq(g, "goodsType", type))) {
                g.addProperty("defaultStatus", g == chosen ? 1 : 0);
            }
            JsonObject item = req.state.byId("shopItems", id);
            if ("2".equals(type)) req.user.frameImg = State.text(item, "frameImg");
            else req.user.userTitle = State.text(item, "name");
            return Reply.ok("");
        });
        r.get("/api/game/sign", this::signInfo);
        r.post("/api/game/jewel/sign/{activeId}", req -> {
            JsonObject active = req.state.row("signActives", "activeId", req.path("activeId"));
            int day = active == null ? -1 : signDay(active);
            if (day < 1 || day > rewards(active).size()) return Reply.fail("活动未开始或已结束");
            if (signed(req, active, day)) return Reply.fail("今日已签到");
            long reward = rewards(active).get(day - 1).getAsLong();
            JsonObject row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.add("activeId", active.get("activeId"));
            row.addProperty("day", day);
            req.state.insert("gameSigns", row);
            req.user.diamondCount += reward;
            return Reply.ok("");
        });
        r.get("/api/money/titlebag", req -> Reply.ok(shop(req, "1")));
        r.get("/api/money/frame", req -> Reply.ok(shop(req, "2")));
        r.publicRoute("GET", "/api/money/jewels", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : req.state.table("jewelBags")) {
                JsonObject o = State.copy(b);
                o.addProperty("selected", false);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/api/money/jewel/{goodsType}/goods/{goodsId}", req -> {
            JsonObject item = req.state.byId("shopItems", req.path("goodsId"));
            if (item == null || !State.eq(item, "goodsType", req.path("goodsType"))) return Reply.fail("商品不存在");
            if (owns(req, item)) return Reply.fail("已拥有该物品");
            long price = State.num(item, "jewelPrice", 0);
            if (req.user.diamondCount < price) return Reply.fail("钻石不足");
            req.user.diamondCount -= price;
            JsonObject g = new JsonObject();
            g.addProperty("userId", req.userId());
            g.add("goodsType", item.get("goodsType"));
            g.add("goodsId", item.get("id"));
            g.addProperty("defaultStatus", 0);
            req.state.insert("userGoods", g);
            return Reply.ok("");
        });
    }

    /** The open season, or null (maintenance). */
    static JsonObject openSeason(State state) {
        return state.row("gameSeasons", "status", "open");
    }

    private Reply rankInfo(Req req) {
        JsonObject season = openSeason(req.state);
        if (season == null) {
            return Reply.envelope("201", "赛季维护中，请稍后再来", "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userDiamondCount", req.user.diamondCount);
        o.add("consumeDiamondCount", season.get("consumeDiamondCount"));
        o.add("awardDiamondCount", season.get("awardDiamondCount"));
        o.add("seasonName", season.get("seasonName"));
        o.add("dateInterval", season.get("dateInterval"));
        o.add("levelList", State.array(req.state.table("gameLevels")));
        o.add("userLevel", level(req.state, stats(req.state, req.userId(), State.text(season, "seasonMonth"))));
        return Reply.ok(o);
    }

    /** The user's stats row for a season (created empty). */
    static JsonObject stats(State state, String userId, String seasonMonth) {
        for (JsonObject s : state.rows("gameStats", "userId", userId)) {
            if (State.eq(s, "seasonMonth", seasonMonth)) return s;
        }
        JsonObject s = new JsonObject();
        s.addProperty("userId", userId);
        s.addProperty("seasonMonth", seasonMonth);
        s.addProperty("stars", 0);
        return state.insert("gameStats", s);
    }

    /** userLevel {levelIcon, levelName, levelCount (3..1, shown in Roman), starCount} from the stats' total stars. */
    static JsonObject level(State state, JsonObject stats) {
        List<JsonObject> levels = state.table("gameLevels");
        long stars = State.num(stats, "stars", 0);
        int perLevel = STARS * SUB_LEVELS;
        int index = (int) Math.min(levels.size() - 1, stars / perLevel);
        long within = Math.min(perLevel - 1, stars - (long) index * perLevel);
        JsonObject lv = levels.get(index);
        JsonObject o = new JsonObject();
        o.add("levelIcon", lv.get("levelIcon"));
        o.add("levelName", lv.get("levelName"));
        o.addProperty("levelCount", SUB_LEVELS - (int) (within / STARS));
        o.addProperty("starCount", within % STARS);
        return o;
    }

    private static JsonObject rankRow(State state, User u, JsonObject stats) {
        JsonObject o = level(state, stats);
        o.addProperty("userId", u.userId);
        o.addProperty("userName", u.nickname);
        o.addProperty("userImg", u.imageUrl);
        return o;
    }

    /** UserRankBean list of a season, most stars first. */
    static List<JsonObject> ranking(State state, String month) {
        List<JsonObject> st = new ArrayList<>(state.rows("gameStats", s -> State.eq(s, "seasonMonth", month)
                && state.user(State.text(s, "userId")) != null && State.num(s, "totalCount", 0) > 0));
        st.sort(Comparator.comparingLong((JsonObject s) -> -State.num(s, "stars", 0)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st) {
            JsonObject o = rankRow(state, state.user(State.text(s, "userId")), s);
            o.addProperty("rank", out.size() + 1);
            out.add(o);
        }
        return out;
    }

    /**
     * SeasonOverBean list: the award of the last closed season for the user's final position in its ranking
     * (the first of its "awards" whose maxRank the position is within), with that position in rank; shown once.
     */
    private Reply rankAwards(Req req) {
        JsonArray out = new JsonArray();
        List<JsonObject> closed = req.state.rows("gameSeasons", "status", "closed");
        if (closed.isEmpty()) return Reply.ok(out);
        JsonObject season = closed.get(closed.size() - 1);
        String month = State.text(season, "seasonMonth");
        for (JsonObject shown : req.state.rows("awardsShown", "userId", req.userId())) {
            if (State.eq(shown, "seasonMonth", month)) return Reply.ok(out);
        }
        long rank = 0;
        for (JsonObject row : ranking(req.state, month)) {
            if (State.eq(row, "userId", req.userId())) rank = State.num(row, "rank", 0);
        }
        if (rank == 0) return Reply.ok(out);
        JsonElement awards = season.get("awards");
        if (awards != null) {
            for (JsonElement a : awards.getAsJsonArray()) {
                if (rank <= State.num(a.getAsJsonObject(), "maxRank", 0)) {
                    JsonObject o = State.copy(a.getAsJsonObject());
                    o.remove("maxRank");
                    o.addProperty("rank", String.valueOf(rank));
                    out.add(o);
                    break;
                }
            }
        }
        JsonObject shown = new JsonObject();
        shown.addProperty("userId", req.userId());
        shown.addProperty("seasonMonth", month);
        req.state.insert("awardsShown", shown);
        return Reply.ok(out);
    }

    private JsonArray shop(Req req, String goodsType) {
        JsonArray out = new JsonArray();
        for (JsonObject item : req.state.rows("shopItems", "goodsType", goodsType)) {
            JsonObject o = State.copy(item);
            o.addProperty("isHave", owns(req, item));
            out.add(o);
        }
        return out;
    }

    private static boolean owns(Req req, JsonObject item) {
        return !req.state.rows("userGoods", g -> State.eq(g, "userId", req.userId())
                && State.eq(g, "goodsId", State.text(item, "id"))).isEmpty();
    }

    /** SignInBean {activeId, beginDate, endDate, list[{signDay, rewardNum, signState "01" not signed / "02" signed, nowDate}]} */
    private Reply signInfo(Req req) {
        List<JsonObject> actives = req.state.table("signActives");
        if (actives.isEmpty()) return Reply.fail("暂无签到活动");
        JsonObject active = actives.get(actives.size() - 1);
        int today = signDay(active);
        JsonObject o = new JsonObject();
        o.add("activeId", active.get("activeId"));
        java.time.LocalDate begin = beginDate(active);
        o.addProperty("beginDate", begin.toString());
        o.addProperty("endDate", begin.plusDays(rewards(active).size() - 1).toString());
        JsonArray list = new JsonArray();
        JsonArray rewards = rewards(active);
        for (int day = 1; day <= rewards.size(); day++) {
            JsonObject d = new JsonObject();
            d.addProperty("signDay", day);
            d.add("rewardNum", rewards.get(day - 1));
            d.addProperty("signState", signed(req, active, day) ? "02" : "01");
            d.addProperty("nowDate", day == today);
            d.addProperty("isNowDate", day == today);
            list.add(d);
        }
        o.add("list", list);
        return Reply.ok(o);
    }

    private static JsonArray rewards(JsonObject active) {
        return active.getAsJsonArray("rewards");
    }

    /** 1-based day of the sign-in activity today. */
    private static int signDay(JsonObject active) {
        return (int) (java.time.LocalDate.parse(State.today()).toEpochDay() - beginDate(active).toEpochDay()) + 1;
    }

    /** The activity's "beginDate" (yyyy-MM-dd), or today minus its "beginOffsetDays" (a rolling seed activity). */
    private static java.time.LocalDate beginDate(JsonObject active) {
        String begin = State.text(active, "beginDate");
        return begin != null ? java.time.LocalDate.parse(begin)
                : java.time.LocalDate.parse(State.today()).minusDays(State.num(active, "beginOffsetDays", 0));
    }

    private static boolean signed(Req req, JsonObject active, int day) {
        return !req.state.rows("gameSigns", s -> State.eq(s, "userId", req.userId())
                && State.eq(s, "activeId", State.text(active, "activeId")) && State.eq(s, "day", day)).isEmpty();
    }
}
