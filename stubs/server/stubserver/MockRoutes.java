package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MockService: the mock exam (seed "mockPapers": {id, area, paperName, questionIds[]}); paid: only
 * for a user authorized "mock" or owning the mock goods ("06:47"). A sitting is a record of kind
 * "mock"; the app keys it by its id (QZSTExamQuestionEntity.paperId = MockRecordEntity.id).
 */
final class MockRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("/api/mock/exam/authorized", req -> Reply.ok(authorized(req.user)));
        r.get("/api/mock/exam/question/list/{area}", req -> {
            if (!authorized(req.user)) {
                return Reply.fail("请先报名模考");
            }
            JsonObject paper = req.state.row("mockPapers", "area", req.path("area"));
            if (paper == null) {
                return Reply.fail("该地区暂无模考");
            }
            JsonObject rec = null;
            for (JsonObject x : Quiz.records(req.state, req.user, "mock")) {
                if (State.eq(x, "testState", "01") && State.eq(x, "mockPaperId", State.text(paper, "id"))) rec = x;
            }
            if (rec == null) {
                rec = Quiz.newRecord(req.state, req.user, "mock", null, State.text(paper, "paperName"),
                        Quiz.questions(req.state, paper.getAsJsonArray("questionIds")));
                rec.addProperty("refId", State.text(rec, "id"));
                rec.add("mockPaperId", paper.get("id"));
            }
            return Reply.ok(ExamRoutes.qzstReport(req.state, req.user, rec));
        });
        r.get("/api/mock/exam/record/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Quiz.records(req.state, req.user, "mock")) {
                if (State.eq(rec, "testState", "02")) out.add(report(req.state, req.user, rec, false));
            }
            Collections.reverse(out);
            return Reply.ok(State.array(out));
        });
        r.get("/api/mock/exam/paper/detail/{paperId}", req -> {
            JsonObject rec = Quiz.record(req, "mock", req.path("paperId"));
            return rec == null || !State.eq(rec, "testState", "02") ? Reply.fail("报告不存在")
                    : Reply.ok(report(req.state, req.user, rec, true));
        });
        r.post("/api/mock/exam/paper/submit", req -> {
            JsonObject rec = Quiz.record(req, "mock", req.str("paperId"));
            if (rec == null) {
                return Reply.fail("试卷不存在");
            }
            if (State.eq(rec, "testState", "02")) {
                return Reply.fail("试卷已提交");
            }
            Quiz.saveSync(req, rec);
            Quiz.submit(req.state, req.user, rec);
            return Reply.ok(State.text(rec, "id"));
        });
    }

    static boolean authorized(User user) {
        return user.authorized.contains("mock") || user.owns("06", 47);
    }

    private static long score(JsonObject rec) {
        int total = rec.getAsJsonArray("questionIds").size();
        return total == 0 ? 0 : Math.round(State.num(rec, "correctNumber", 0) * 100.0 / total);
    }

    /** MockRecordEntity; the leaderboard ranks every submitted sitting of the same mock paper. */
    private static JsonObject report(State state, User user, JsonObject rec, boolean withQuestions) {
        JsonObject s = ExamRoutes.scores(state, rec);
        JsonObject o = new JsonObject();
        o.addProperty("id", State.text(rec, "id"));
        o.add("paperName", rec.get("name"));
        o.add("submitTime", rec.get("submitTime"));
        o.addProperty("correctNumber", String.valueOf(s.get("correctNumber").getAsInt()));
        o.addProperty("userScore", String.valueOf(score(rec)));
        o.addProperty("userTime", State.num(rec, "userTime", 0));
        o.addProperty("coefficient", s.get("coefficient").getAsString());
        List<JsonObject> sittings = state.rows("records", x -> State.eq(x, "kind", "mock") && State.eq(x, "testState", "02")
                && State.eq(x, "mockPaperId", State.text(rec, "mockPaperId")));
        long beaten = sittings.stream().filter(x -> score(x) < score(rec)).count();
        o.addProperty("beatNumber", String.valueOf(beaten));
        o.addProperty("correctRate", s.get("correctRate").getAsDouble());
        o.addProperty("questionNumber", s.get("questionNumber").getAsInt());
        if (withQuestions) {
            JsonArray qs = Quiz.beans(state, user, rec);
            for (JsonElement e : qs) {
                // Qustions.isTrue is an Int
                JsonObject q = e.getAsJsonObject();
                q.addProperty("isTrue", q.get("isTrue").getAsBoolean() ? 1 : 0);
            }
            o.add("questions", qs);
        }
        sittings.sort((a, b) -> Long.compare(score(b), score(a)));
        JsonArray board = new JsonArray();
        for (JsonObject x : sittings.subList(0, Math.min(10, sittings.size()))) {
            JsonObject row = new JsonObject();
            row.add("nickname", CommentRoutes.user(state, State.text(x, "userId")).get("nickname"));
            row.addProperty("userScore", String.valueOf(score(x)));
            board.add(row);
        }
        o.add("leaderboard", board);
        return o;
    }
}
