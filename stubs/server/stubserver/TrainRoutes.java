package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * TrainApiService: the through-train (直通车) of each throughType (seed "throughs": {throughType,
 * goodsId, stageSize}), stage by stage on the bank questions; paid: open only to a user who bought
 * its goods ("03:&lt;goodsId&gt;") or is authorized "through" (test API).
 */
final class TrainRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/api/exam/through/start/{throughType}", req -> {
            String type = req.path("throughType");
            JsonObject through = req.state.row("throughs", "throughType", type);
            if (through == null) {
                return Reply.fail("直通车不存在");
            }
            if (!authorized(req.user, through)) {
                return Reply.fail("请先购买直通车");
            }
            JsonObject open = null;
            for (JsonObject rec : records(req.state, req.user, type)) {
                if (State.eq(rec, "testState", "01")) open = rec;
            }
            if (open == null) {
                int stage = nowStage(req.state, req.user, type) + 1;
                int size = (int) State.num(through, "stageSize", ExamRoutes.STAGE_SIZE);
                List<JsonObject> bank = ExamRoutes.bank(req.state);
                List<JsonObject> qs = new ArrayList<>();
                for (int i = 0; i < size && !bank.isEmpty(); i++) {
                    qs.add(bank.get(((stage - 1) * size + i) % bank.size()));
                }
                open = Quiz.newRecord(req.state, req.user, "through", type, ("01".equals(type) ? "事业单位" : "公务员") + "直通车 阶段" + stage, qs);
                open.addProperty("stageNumber", stage);
                open.addProperty("throughType", type);
                open.add("goodsId", through.get("goodsId"));
            }
            JsonObject o = ExamRoutes.qzstReport(req.state, req.user, open);
            // StartEntity reads these two as int
            o.addProperty("beatRate", Math.round(o.get("beatRate").getAsDouble()));
            o.addProperty("correctAvgRate", Math.round(o.get("correctAvgRate").getAsDouble()));
            return Reply.ok(o);
        });
        r.post("/api/exam/through/start", req -> {
            String type = req.str("throughType");
            JsonObject through = req.state.row("throughs", "throughType", type);
            if (through == null || !authorized(req.user, through)) {
                return Reply.fail("请先购买直通车");
            }
            req.state.table("records").removeIf(rec -> State.eq(rec, "userId", req.userId()) && State.eq(rec, "kind", "through")
                    && State.eq(rec, "refId", type));
            if (req.str("throughProvince") != null) req.user.exam.addProperty("throughProvince" + type, req.str("throughProvince"));
            return Reply.ok("");
        });
        r.put("/api/exam/through/records/{recordId}", req -> ExamRoutes.sync(req, "through", false));
        r.post("/api/exam/through/records/{recordId}", req -> ExamRoutes.sync(req, "through", true));
        r.get("/api/exam/through/records/{recordId}", req -> {
            JsonObject rec = Quiz.record(req, "through", req.path("recordId"));
            return rec == null ? Reply.fail("记录不存在") : Reply.ok(ExamRoutes.qzstReport(req.state, req.user, rec));
        });
        r.post("/api/exam/through/add/{throughType}/{province}", req -> {
            JsonObject through = req.state.row("throughs", "throughType", req.path("throughType"));
            if (through == null || !authorized(req.user, through)) {
                return Reply.fail("请先购买直通车");
            }
            req.user.exam.addProperty("throughProvince" + req.path("throughType"), req.path("province"));
            return Reply.ok("");
        });
        r.post("/api/exam/through/mythrough/{throughType}", req -> {
            String type = req.path("throughType");
            JsonObject through = req.state.row("throughs", "throughType", type);
            if (through == null) {
                return Reply.fail("直通车不存在");
            }
            boolean auth = authorized(req.user, through);
            JsonObject o = new JsonObject();
            o.addProperty("authorization", auth);
            o.addProperty("gmtEnd", auth ? java.time.LocalDate.now().plusYears(1).toString() : "");
            o.add("goodsId", through.get("goodsId"));
            o.addProperty("nowStage", nowStage(req.state, req.user, type));
            o.addProperty("status", auth ? "01" : "00");
            o.addProperty("throughProvince", ExamRoutes.examField(req.user, "throughProvince" + type));
            o.addProperty("throughType", type);
            return Reply.ok(o);
        });
    }

    static boolean authorized(User user, JsonObject through) {
        return user.authorized.contains("through") || user.owns("03", State.text(through, "goodsId"));
    }

    private static List<JsonObject> records(State state, User user, String type) {
        return state.rows("records", rec -> State.eq(rec, "userId", user.userId) && State.eq(rec, "kind", "through")
                && State.eq(rec, "refId", type));
    }

    private static int nowStage(State state, User user, String type) {
        int done = 0;
        for (JsonObject rec : records(state, user, type)) {
            if (State.eq(rec, "testState", "02")) done++;
        }
        return done;
    }
}
