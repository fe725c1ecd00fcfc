package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ShiZhengService: the 时政 paper packs (papers of a paperTypes typeId by month; paid per type,
 * "05:&lt;typeId&gt;") and the unlock-by-sharing activity (helpers are rows of "unlockHelps"
 * {userId}; no route adds them). The types list and the dictionaries are served by ExamRoutes and
 * SysRoutes.
 */
final class ShiZhengRoutes implements Routes {

    /** helpers an unlock needs, and how long it runs */
    static final int HELPS_NEEDED = 3;
    static final long UNLOCK_MS = 24L * 3600 * 1000;

    @Override
    public void register(Router r) {
        r.get("/api/exam/v2/papers", req -> {
            String typeId = req.query("typeId"), area = req.query("area");
            JsonObject type = req.state.byId("paperTypes", typeId);
            if (type == null) {
                return Reply.fail("题包不存在");
            }
            boolean bought = req.user.owns("05", typeId);
            Map<String, JsonArray> byMonth = new LinkedHashMap<>();
            for (JsonObject p : req.state.rows("papers", "paperType", typeId)) {
                // "00" (national) papers are in every area's pack
                if (area != null && !"00".equals(area) && !State.eq(p, "area", area) && !State.eq(p, "area", "00")) continue;
                JsonObject rec = Quiz.latest(req.state, req.user, "paper", State.text(p, "id"));
                JsonObject o = new JsonObject();
                o.add("paperId", p.get("id"));
                o.add("paperName", p.get("paperName"));
                o.addProperty("testState", rec == null ? "03" : State.text(rec, "testState"));
                o.addProperty("paperRecordId", rec == null ? 0 : State.num(rec, "id", 0));
                byMonth.computeIfAbsent(State.text(p, "belongYearMonth"), k -> new JsonArray()).add(o);
            }
            JsonArray papers = new JsonArray();
            byMonth.forEach((month, data) -> {
                JsonObject g = new JsonObject();
                g.addProperty("date", month);
                g.add("data", data);
                papers.add(g);
            });
            JsonObject o = new JsonObject();
            o.add("className", type.get("dictName"));
            o.addProperty("isBuyState", bought);
            o.addProperty("endDate", bought ? LocalDate.now().plusYears(1).toString() : "");
            o.add("papers", papers);
            return Reply.ok(o);
        });
        r.get("/api/activity/unlock/info", req -> Reply.ok(unlock(req.state, req.user)));
        r.post("/api/activity/unlock/info", req -> {
            JsonObject info = unlock(req.state, req.user);
            if (!"0".equals(State.text(info, "status")) && info.get("isSuccess").getAsInt() != 4) {
                return Reply.fail("助力进行中");
            }
            req.state.table("unlockHelps").removeIf(h -> State.eq(h, "userId", req.userId()));
            req.state.table("unlocks").removeIf(u -> State.eq(u, "userId", req.userId()));
            JsonObject row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("startedAt", System.currentTimeMillis());
            req.state.insert("unlocks", row);
            return Reply.ok(unlock(req.state, req.user));
        });
    }

    /** UnLockInfoEntity: status "0" not started; isSuccess 0 running, 1 unlocked, 4 failed (time out). */
    private static JsonObject unlock(State state, User user) {
        JsonObject row = state.row("unlocks", "userId", user.userId);
        int helps = state.rows("unlockHelps", "userId", user.userId).size();
        JsonObject o = new JsonObject();
        o.addProperty("helpNum", Math.min(helps, HELPS_NEEDED));
        if (row == null) {
            o.addProperty("status", "0");
            o.addProperty("isSuccess", 3);
            o.addProperty("day", 0);
            o.addProperty("timeLeft", 0);
            return o;
        }
        long left = State.num(row, "startedAt", 0) + UNLOCK_MS - System.currentTimeMillis();
        boolean done = helps >= HELPS_NEEDED;
        o.addProperty("status", "1");
        o.addProperty("isSuccess", done ? 1 : left <= 0 ? 4 : 0);
        o.addProperty("day", done ? 1 : 0);
        o.addProperty("timeLeft", done ? 0 : Math.max(0, left / 1000));
        return o;
    }
}
