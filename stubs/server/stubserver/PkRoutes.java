package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * PkApiService and CardApiService: the two PK games ymdx (timed) and yzdd (survival) played on the
 * bank questions, with prices and free chances (seed "pkConfig": {type, challengeGold, reviveGold,
 * removeErrorGold, selectedCorrectGold, firstGold..., freeChances, questionCount}), scores per month
 * ("pkScores": {type, userId, score, monthOffset or month}), medals for a past month's top
 * three, achievement medals (seed "medals") and knowledge cards won on card questions (seed "cards",
 * "userCards").
 */
final class PkRoutes implements Routes {

    static final String[] TYPES = {"ymdx", "yzdd"};
    /** questions per yzdd batch (the app asks for the next batch half way through one) */
    static final int BATCH = 10;

    @Override
    public void register(Router r) {
        for (String t : TYPES) {
            r.get("/api/pk/" + t, req -> Reply.ok(info(req.state, t)));
            r.get("/api/pk/" + t + "/free", req -> Reply.ok(freeLeft(req.state, req.user, t)));
            r.get("/api/pk/" + t + "/challenge/timer", req -> Reply.ok(secondsToMonthEnd()));
            r.get("/api/pk/" + t + "/rank", req -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject best : monthBest(req.state, t, month(0))) {
                    JsonObject o = new JsonObject();
                    o.add("id", best.get("id"));
                    o.add("score", best.get("score"));
                    o.add("user", rankUser(req.state, best));
                    out.add(o);
                }
                return Reply.ok(State.array(Paging.page(out, req.query("lastId"), req.queryInt("pageSize", 20))));
            });
            r.get("/api/pk/" + t + "/my/rank", req -> {
                JsonObject o = new JsonObject();
                int[] now = rankOf(req.state, t, month(0), req.userId());
                int[] last = rankOf(req.state, t, month(-1), req.userId());
                o.addProperty("ranking", now[0]);
                o.addProperty("highestScore", best(req.state, t, month(0), req.userId()));
                o.addProperty("lastRanking", last[0]);
                o.addProperty("lastHighestScore", best(req.state, t, month(-1), req.userId()));
                return Reply.ok(o);
            });
            r.get("/api/pk/" + t + "/medal/rank", req -> {
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, int[]> e : medalTable(req.state, t).entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", out.size() + 1);
                    o.addProperty("goldMedal", e.getValue()[0]);
                    o.addProperty("silverMedal", e.getValue()[1]);
                    o.addProperty("bronzeMedal", e.getValue()[2]);
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", e.getKey());
                    o.add("user", rankUser(req.state, row));
                    out.add(o);
                }
                return Reply.ok(State.array(Paging.page(out, req.query("lastId"), req.queryInt("pageSize", 20))));
            });
            r.get("/api/pk/" + t + "/my/medal", req -> Reply.ok(myMedals(req.state, t, req.userId())));
            r.post("/api/pk/" + t + "/remove-error", req -> pay(req, t, "removeErrorGold", "去除错误选项"));
            r.post("/api/pk/" + t + "/selected-correct", req -> pay(req, t, "selectedCorrectGold", "选中正确答案"));
            r.post("/api/pk/" + t + "/challenge/submit", req -> submit(req, t));
        }
        r.post("/api/pk/yzdd/revive", req -> pay(req, "yzdd", "reviveGold", "复活"));
        r.post("/api/pk/ymdx/challenge", req -> challenge(req, "ymdx", null, 1));
        r.post("/api/pk/yzdd/challenge", req -> challenge(req, "yzdd", req.query("recordId"), req.queryInt("loadNumber", 1)));
        r.get("/api/pk/info", req -> {
            String userId = req.query("userId") == null ? req.userId() : req.query("userId");
            JsonObject o = new JsonObject();
            for (String t : TYPES) {
                JsonObject m = myMedals(req.state, t, userId);
                m.addProperty("ranking", rankOf(req.state, t, month(0), userId)[0]);
                m.addProperty("score", best(req.state, t, month(0), userId));
                o.add(t, m);
            }
            return Reply.ok(o);
        });
        r.get("/api/task/medals", req -> Reply.ok(medals(req.state, req.userId())));
        r.get("/api/task/medals/userId/{userId}", req -> Reply.ok(medals(req.state, req.path("userId"))));
        r.post("/api/task/cards/question/{questionId}", req -> {
            JsonObject card = req.state.row("cards", "questionId", req.path("questionId"));
            if (card == null || ownsCard(req.state, req.userId(), State.text(card, "id"))) {
                return Reply.ok(false);
            }
            JsonObject own = new JsonObject();
            own.addProperty("userId", req.userId());
            own.add("cardId", card.get("id"));
            req.state.insert("userCards", own);
            return Reply.ok(true);
        });
        r.get("/api/task/cards", req -> {
            String ym = req.query("yearMonths");
            JsonArray out = new JsonArray();
            for (JsonObject c : req.state.table("cards")) {
                if (ym != null && !ym.equals(State.text(c, "years") + "-" + State.text(c, "months"))) continue;
                JsonObject o = State.copy(c);
                o.remove("questionId");
                o.addProperty("isShow", ownsCard(req.state, req.userId(), State.text(c, "id")));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/task/card/bags", req -> {
            Map<String, JsonObject> years = new LinkedHashMap<>();
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject c : req.state.table("cards")) {
                String y = State.text(c, "years"), m = State.text(c, "months"), ym = y + "-" + m;
                JsonObject year = years.computeIfAbsent(y, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("years", k);
                    o.add("list", new JsonArray());
                    return o;
                });
                JsonObject month = months.computeIfAbsent(ym, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("months", m);
                    o.addProperty("yearMonths", k);
                    o.addProperty("cardNumber", 0);
                    o.addProperty("myCardNumber", 0);
                    year.getAsJsonArray("list").add(o);
                    return o;
                });
                month.addProperty("cardNumber", month.get("cardNumber").getAsInt() + 1);
                if (ownsCard(req.state, req.userId(), State.text(c, "id"))) {
                    month.addProperty("myCardNumber", month.get("myCardNumber").getAsInt() + 1);
                }
            }
            List<JsonObject> out = new ArrayList<>(years.values());
            return Reply.ok(State.array(Paging.page(out, "years", req.query("yearMonths"), req.queryInt("pageSize", 20))));
        });
        r.get("/api/task/card/info", req -> Reply.ok(cardInfo(req.state, req.userId())));
    }

    static JsonObject config(State state, String type) {
        JsonObject c = state.row("pkConfig", "type", type);
        return c == null ? new JsonObject() : c;
    }

    /** YmdxInfo: the prices and prizes of the game. */
    private static JsonObject info(State state, String type) {
        JsonObject c = config(state, type);
        JsonObject o = new JsonObject();
        for (String f : new String[]{"challengeGold", "firstGold", "secondGold", "thirdGold", "fourthToTenthGold",
                "removeErrorGold", "reviveGold", "selectedCorrectGold"}) {
            o.addProperty(f, State.num(c, f, 0));
        }
        return o;
    }

    private static int freeLeft(State state, User user, String type) {
        String today = State.today();
        int used = state.rows("records", rec -> State.eq(rec, "userId", user.userId) && State.eq(rec, "kind", "pk-" + type)
                && State.eq(rec, "free", true) && String.valueOf(State.text(rec, "gmtCreate")).startsWith(today)).size();
        return (int) Math.max(0, State.num(config(state, type), "freeChances", 0) - used);
    }

    /** A new challenge (a free chance first, else the challenge price in coins), or the next yzdd batch of one. */
    private static Reply challenge(Req req, String type, String recordId, int batch) {
        JsonObject rec;
        if (recordId != null) {
            rec = Quiz.record(req, "pk-" + type, recordId);
            if (rec == null || State.eq(rec, "testState", "02")) {
                return Reply.fail("挑战不存在");
            }
        } else {
            boolean free = freeLeft(req.state, req.user, type) > 0;
            long price = State.num(config(req.state, type), "challengeGold", 0);
            if (!free && req.user.coin < price) {
                return Reply.fail("金币不足");
            }
            if (!free && price > 0) {
                MineRoutes.addCoins(req.state, req.user, -price, "答题PK挑战");
            }
            rec = Quiz.newRecord(req.state, req.user, "pk-" + type, type, "ymdx".equals(type) ? "一马当先" : "一站到底", new ArrayList<>());
            rec.addProperty("free", free);
        }
        List<JsonObject> bank = ExamRoutes.bank(req.state);
        int count = "ymdx".equals(type) ? (int) State.num(config(req.state, type), "questionCount", BATCH) : BATCH;
        JsonArray served = new JsonArray();
        for (int i = 0; i < count && !bank.isEmpty(); i++) {
            JsonObject q = bank.get(((Math.max(1, batch) - 1) * count + i) % bank.size());
            served.add(q.get("id"));
            rec.getAsJsonArray("questionIds").add(q.get("id"));
        }
        JsonObject o = new JsonObject();
        o.add("recordId", rec.get("id"));
        JsonArray qs = new JsonArray();
        int seq = rec.getAsJsonArray("questionIds").size() - served.size() + 1;
        for (JsonObject q : Quiz.questions(req.state, served)) {
            qs.add(Quiz.bean(req.state, req.user, q, seq++, new ArrayList<>()));
        }
        o.add("questions", qs);
        return Reply.ok(o);
    }

    /** A paid help in a running challenge: times × the price in coins. */
    private static Reply pay(Req req, String type, String priceField, String what) {
        JsonObject rec = Quiz.record(req, "pk-" + type, req.str("recordId"));
        if (rec == null || State.eq(rec, "testState", "02")) {
            return Reply.fail("挑战不存在");
        }
        long times = Math.max(1, State.num(req.json(), "times", 1));
        long price = times * State.num(config(req.state, type), priceField, 0);
        if (req.user.coin < price) {
            return Reply.fail("金币不足");
        }
        if (price > 0) {
            MineRoutes.addCoins(req.state, req.user, -price, "答题PK" + what);
        }
        return Reply.ok("");
    }

    /**
     * Ends a challenge. The app scores each right answer 5 to 10 points by speed; the claim is held to
     * the questions served (at most 10 a right answer). Cards and medals add their bonus.
     */
    private static Reply submit(Req req, String type) {
        JsonObject rec = Quiz.record(req, "pk-" + type, req.str("recordId"));
        if (rec == null || State.eq(rec, "testState", "02")) {
            return Reply.fail("挑战不存在");
        }
        int served = rec.getAsJsonArray("questionIds").size();
        int correct = (int) Math.max(0, Math.min(served, State.num(req.json(), "correctNumber", 0)));
        double paperScore = Math.max(0, Math.min(correct * 10.0, Double.parseDouble(String.valueOf(req.str("paperScore") == null ? "0" : req.str("paperScore")))));
        double cardScore = cardInfo(req.state, req.userId()).get("addScore").getAsDouble();
        double medalScore = 0;
        for (com.google.gson.JsonElement m : medals(req.state, req.userId())) {
            if (m.getAsJsonObject().get("light").getAsBoolean()) medalScore += m.getAsJsonObject().get("extraScore").getAsDouble();
        }
        double total = Math.round((paperScore + cardScore + medalScore) * 1000) / 1000.0;
        rec.addProperty("testState", "02");
        rec.addProperty("correctNumber", correct);
        JsonObject score = new JsonObject();
        score.addProperty("type", type);
        score.addProperty("userId", req.userId());
        score.addProperty("month", month(0));
        score.addProperty("score", total);
        req.state.insert("pkScores", score);
        for (int i = 0; i < correct; i++) {
            TaskRoutes.advance(req.state, req.user, "answer");
        }
        JsonObject o = new JsonObject();
        o.addProperty("paperScore", paperScore);
        o.addProperty("cardScore", cardScore);
        o.addProperty("medalScore", medalScore);
        o.addProperty("totalScore", total);
        o.addProperty("rank", String.valueOf(rankOf(req.state, type, month(0), req.userId())[0]));
        o.addProperty("goldNumber", 0);
        return Reply.ok(o);
    }

    static String month(int offset) {
        return YearMonth.now().plusMonths(offset).toString();
    }

    private static long secondsToMonthEnd() {
        LocalDateTime now = LocalDateTime.now();
        return now.until(YearMonth.now().plusMonths(1).atDay(1).atStartOfDay(), ChronoUnit.SECONDS);
    }

    private static String monthOf(JsonObject score) {
        String m = State.text(score, "month");
        return m != null ? m : month((int) State.num(score, "monthOffset", 0));
    }

    /** Each user's best score of the month, best first. */
    private static List<JsonObject> monthBest(State state, String type, String month) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject s : state.rows("pkScores", "type", type)) {
            if (!month.equals(monthOf(s))) continue;
            JsonObject b = best.get(State.text(s, "userId"));
            if (b == null || b.get("score").getAsDouble() < s.get("score").getAsDouble()) {
                best.put(State.text(s, "userId"), s);
            }
        }
        List<JsonObject> out = new ArrayList<>(best.values());
        out.sort(Comparator.comparingDouble((JsonObject s) -> s.get("score").getAsDouble()).reversed());
        return out;
    }

    /** {ranking (0 = not ranked)} */
    private static int[] rankOf(State state, String type, String month, String userId) {
        List<JsonObject> best = monthBest(state, type, month);
        for (int i = 0; i < best.size(); i++) {
            if (State.eq(best.get(i), "userId", userId)) return new int[]{i + 1};
        }
        return new int[]{0};
    }

    private static double best(State state, String type, String month, String userId) {
        for (JsonObject s : monthBest(state, type, month)) {
            if (State.eq(s, "userId", userId)) return s.get("score").getAsDouble();
        }
        return 0;
    }

    /** userId -> {gold, silver, bronze}: the top three of every past month, most gold first. */
    private static Map<String, int[]> medalTable(State state, String type) {
        Map<String, int[]> table = new LinkedHashMap<>();
        java.util.Set<String> months = new java.util.TreeSet<>();
        for (JsonObject s : state.rows("pkScores", "type", type)) months.add(monthOf(s));
        for (String m : months) {
            if (m.compareTo(month(0)) >= 0) continue;
            List<JsonObject> best = monthBest(state, type, m);
            for (int i = 0; i < Math.min(3, best.size()); i++) {
                table.computeIfAbsent(State.text(best.get(i), "userId"), k -> new int[3])[i]++;
            }
        }
        List<Map.Entry<String, int[]>> entries = new ArrayList<>(table.entrySet());
        entries.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? b.getValue()[0] - a.getValue()[0]
                : a.getValue()[1] != b.getValue()[1] ? b.getValue()[1] - a.getValue()[1] : b.getValue()[2] - a.getValue()[2]);
        Map<String, int[]> sorted = new LinkedHashMap<>();
        entries.forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    private static JsonObject myMedals(State state, String type, String userId) {
        Map<String, int[]> table = medalTable(state, type);
        int[] mine = table.getOrDefault(userId, new int[3]);
        int ranking = 0, i = 0;
        for (String u : table.keySet()) {
            i++;
            if (u.equals(userId)) ranking = i;
        }
        JsonObject o = new JsonObject();
        o.addProperty("goldMedal", mine[0]);
        o.addProperty("silverMedal", mine[1]);
        o.addProperty("bronzeMedal", mine[2]);
        o.addProperty("ranking", ranking);
        return o;
    }

    private static JsonObject rankUser(State state, JsonObject row) {
        JsonObject o = CommentRoutes.user(state, State.text(row, "userId"));
        User u = state.user(State.text(row, "userId"));
        o.addProperty("examTypeName", u == null ? "" : ExamRoutes.examField(u, "examType"));
        return o;
    }

    /** MedalEntity: a medal lights once the user has played "challenges" PK games (of its "type", if set). */
    private static JsonArray medals(State state, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : state.table("medals")) {
            String type = State.text(m, "type");
            int played = state.rows("records", rec -> State.eq(rec, "userId", userId) && State.eq(rec, "testState", "02")
                    && String.valueOf(State.text(rec, "kind")).startsWith("pk-" + (type == null ? "" : type))).size();
            JsonObject o = new JsonObject();
            o.add("name", m.get("name"));
            o.add("content", m.get("content"));
            o.add("extraScore", m.get("extraScore"));
            o.add("images", m.get("images"));
            o.add("lightImages", m.get("lightImages"));
            o.addProperty("light", played >= State.num(m, "challenges", 1));
            out.add(o);
        }
        return out;
    }

    private static boolean ownsCard(State state, String userId, String cardId) {
        for (JsonObject own : state.rows("userCards", "userId", userId)) {
            if (State.eq(own, "cardId", cardId)) return true;
        }
        return false;
    }

    /** CardInfoEntity: cards owned and missing; each owned card adds 0.1 to a PK score. */
    private static JsonObject cardInfo(State state, String userId) {
        int owned = 0, all = state.table("cards").size();
        for (JsonObject c : state.table("cards")) {
            if (ownsCard(state, userId, State.text(c, "id"))) owned++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("addScore", Math.round(owned * 0.1 * 10) / 10.0);
        o.addProperty("cardNumber", owned);
        o.addProperty("notCardNumber", all - owned);
        return o;
    }
}
