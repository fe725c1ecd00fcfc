package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ExamApiService: the paper bank (seed "papers": {id, paperName, paperType, area, belongYearMonth,
 * testNumber, freeNumber, category, questionIds[]}), paper records, the E-AI staged test (every bank question
 * without a "path", {@link #STAGE_SIZE} per stage), wrong questions ("errors"), collected questions
 * ("questionFavos") and the user's exam profile.
 */
final class ExamRoutes implements Routes {

    static final int STAGE_SIZE = 5;

    @Override
    public void register(Router r) {
        r.get("/api/exam/papers", req -> {
            String type = req.query("paperType"), area = req.query("area"), ym = req.query("belongYearMonth"), name = req.query("paperName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.state.table("papers")) {
                if ((type == null || State.eq(p, "paperType", type)) && (area == null || State.eq(p, "area", area))
                        && (ym == null || State.eq(p, "belongYearMonth", ym))
                        && (name == null || String.valueOf(State.text(p, "paperName")).contains(name))) {
                    out.add(paperListItem(req.state, req.user, p));
                }
            }
            return Reply.ok(State.array(Paging.page(out, "paperId", req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        r.post("/api/exam/paper/{paperId}/records", req -> {
            JsonObject paper = req.state.byId("papers", req.path("paperId"));
            if (paper == null) {
                return Reply.fail("试卷不存在");
            }
            JsonObject rec = openPaperRecord(req.state, req.user, paper);
            return Reply.ok(paperReport(req.state, req.user, rec));
        });
        r.get("/api/exam/paper/records/{recordId}", req -> {
            JsonObject rec = Quiz.record(req, "paper", req.path("recordId"));
            return rec == null ? Reply.fail("记录不存在") : Reply.ok(paperReport(req.state, req.user, rec));
        });
        r.post("/api/exam/paper/records/{recordId}", req -> sync(req, "paper", true));
        r.put("/api/exam/paper/records/{recordId}", req -> sync(req, "paper", false));
        r.get("/api/exam/v2/error/{paperId}/questions", req -> {
            List<JsonObject> errors = req.state.rows("errors", e -> State.eq(e, "userId", req.userId())
                    && State.eq(e, "paperId", req.path("paperId")));
            JsonObject o = questionBook(req, errors, "errorId");
            o.addProperty("errorTitle", errors.isEmpty() ? "" : State.text(errors.get(0), "paperName"));
            JsonObject progress = req.state.row("errorProgress", "key", req.userId() + ":" + req.path("paperId"));
            int index = 0;
            for (int i = 0; progress != null && i < errors.size(); i++) {
                if (State.eq(errors.get(i), "id", State.text(progress, "errorQuestionId"))) index = i;
            }
            o.addProperty("indexNumber", index);
            return Reply.ok(o);
        });
        r.get("/api/exam/v2/collection/{paperId}/questions", req -> {
            List<JsonObject> favos = req.state.rows("questionFavos", f -> State.eq(f, "userId", req.userId())
                    && State.eq(f, "paperId", req.path("paperId")));
            JsonObject o = questionBook(req, favos, "favoId");
            o.addProperty("collectionTitle", paperName(req.state, req.path("paperId")));
            o.addProperty("indexNumber", 0);
            return Reply.ok(o);
        });
        r.put("/api/exam/error/records/{belongYearMonth}", req -> {
            // the position reached in the error book, read back as indexNumber
            String key = req.userId() + ":" + req.path("belongYearMonth");
            JsonObject row = req.state.row("errorProgress", "key", key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", key);
                req.state.insert("errorProgress", row);
            }
            row.addProperty("errorQuestionId", req.str("errorQuestionId"));
            return Reply.ok("");
        });
        r.delete("/api/exam/error/questions", req -> {
            req.state.table("errors").removeIf(e -> State.eq(e, "userId", req.userId()));
            return Reply.ok("");
        });
        r.delete("/api/exam/v2/error/questions/{errorId}", req -> {
            boolean removed = req.state.table("errors").removeIf(e -> State.eq(e, "userId", req.userId())
                    && State.eq(e, "id", req.path("errorId")));
            return removed ? Reply.ok("") : Reply.fail("错题不存在");
        });
        r.get("/api/exam/v2/errors", req -> Reply.ok(State.array(groups(req, "errors"))));
        r.get("/api/exam/v2/collections", req -> Reply.ok(State.array(groups(req, "questionFavos"))));
        r.delete("/api/exam/collection/questions", req -> {
            req.state.table("questionFavos").removeIf(f -> State.eq(f, "userId", req.userId()));
            return Reply.ok("");
        });
        r.post("/api/exam/v2/collection/questions", req -> {
            String qid = req.str("questionId");
            if (Quiz.question(req.state, qid) == null) {
                return Reply.fail("试题不存在");
            }
            if (!Quiz.collected(req.state, req.user, qid)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", req.userId());
                f.addProperty("questionId", Long.parseLong(qid));
                String paperId = req.str("paperId");
                f.addProperty("paperId", paperId == null ? "" : paperId);
                f.addProperty("paperName", paperName(req.state, paperId));
                req.state.insert("questionFavos", f);
            }
            return Reply.ok("收藏成功");
        });
        r.delete("/api/exam/v2/collection/questions/{paperId}/{questionId}", req -> {
            req.state.table("questionFavos").removeIf(f -> State.eq(f, "userId", req.userId())
                    && State.eq(f, "questionId", req.path("questionId")));
            return Reply.ok("取消收藏");
        });
        r.post("/api/exam/testsNow", req -> {
            req.user.exam.addProperty("testStarted", true);
            return Reply.ok("");
        });
        r.delete("/api/exam/tests", req -> {
            req.user.exam.remove("testStarted");
            req.state.table("records").removeIf(rec -> State.eq(rec, "userId", req.userId()) && State.eq(rec, "kind", "test"));
            return Reply.ok("");
        });
        r.get("/api/exam/tests/myNow", req -> Reply.ok(progress(req.state, req.user)));
        r.get("/api/exam/paper/parameter/{type}", req -> {
            String type = req.path("type");
            if ("types".equals(type)) {
                // ShiZhengService.getShiZhengTitle ("types?v=2"): the 时政 paper types
                JsonArray out = new JsonArray();
                for (JsonObject t : req.state.table("paperTypes")) {
                    JsonObject o = new JsonObject();
                    o.add("id", t.get("id"));
                    o.add("dictName", t.get("dictName"));
                    out.add(o);
                }
                return Reply.ok(out);
            }
            String field = "areas".equals(type) ? "area" : "year-months".equals(type) ? "belongYearMonth" : null;
            if (field == null) {
                return Reply.fail("参数类型不存在");
            }
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject p : req.state.table("papers")) {
                String v = State.text(p, field);
                if (v != null && !v.isEmpty()) values.add(v);
            }
            JsonArray out = new JsonArray();
            for (String v : values) {
                JsonObject o = new JsonObject();
                o.addProperty("dictName", "area".equals(field) ? areaName(req.state, v) : v);
                o.addProperty("dictValue", v);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/api/exam/test/recordsNow", req -> {
            JsonObject open = null;
            for (JsonObject rec : Quiz.records(req.state, req.user, "test")) {
                if (State.eq(rec, "testState", "01")) open = rec;
            }
            if (open == null) {
                JsonObject progress = progress(req.state, req.user);
                int stage = (int) State.num(progress, "nowStage", 0) + 1;
                List<JsonObject> bank = bank(req.state);
                if ((stage - 1) * STAGE_SIZE >= bank.size()) {
                    return Reply.fail("已完成全部阶段");
                }
                if (stage > 3 && !progress.get("authorization").getAsBoolean()) {
                    return Reply.fail("请开通会员后继续");
                }
                List<JsonObject> qs = bank.subList((stage - 1) * STAGE_SIZE, Math.min(bank.size(), stage * STAGE_SIZE));
                open = Quiz.newRecord(req.state, req.user, "test", "eai", "全真刷题 阶段" + stage, qs);
                open.addProperty("stageNumber", stage);
            }
            return Reply.ok(qzstReport(req.state, req.user, open));
        });
        r.get("/api/exam/test/recordsNow/my", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Quiz.records(req.state, req.user, "test")) {
                JsonObject o = new JsonObject();
                o.add("id", rec.get("id"));
                int total = rec.getAsJsonArray("questionIds").size();
                int correct = Quiz.correct(req.state, rec);
                o.addProperty("questionNumber", total);
                o.addProperty("finishNumber", Quiz.finished(rec));
                o.addProperty("correctNumber", correct);
                o.add("stageNumber", rec.get("stageNumber"));
                o.add("testState", rec.get("testState"));
                o.add("gmtCreate", rec.get("gmtCreate"));
                o.addProperty("correctRate", Quiz.fraction(correct, total));
                out.add(o);
            }
            Collections.reverse(out);
            return Reply.ok(State.array(Paging.page(out, req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        r.get("/api/exam/test/recordsNow/{recordId}", req -> {
            JsonObject rec = Quiz.record(req, "test", req.path("recordId"));
            return rec == null ? Reply.fail("记录不存在") : Reply.ok(qzstReport(req.state, req.user, rec));
        });
        r.post("/api/exam/test/recordsNow/{recordId}", req -> sync(req, "test", true));
        r.put("/api/exam/test/recordsNow/{recordId}", req -> sync(req, "test", false));
        r.get("/api/exam/exam/records/{recordType}", req -> {
            String kind = "01".equals(req.path("recordType")) ? "test" : "03".equals(req.path("recordType")) ? "through" : "paper";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Quiz.records(req.state, req.user, kind)) {
                JsonObject o = new JsonObject();
                boolean done = State.eq(rec, "testState", "02");
                int total = rec.getAsJsonArray("questionIds").size();
                o.addProperty("fulfill", done);
                o.addProperty("correctRate", done ? Math.round(Quiz.rate(Quiz.correct(req.state, rec), total)) + "%" : "未完成");
                o.add("dateTime", rec.get("gmtCreate"));
                o.add("recordId", rec.get("id"));
                String ref = State.text(rec, "refId");
                o.addProperty("paperId", ref != null && ref.matches("\\d+") ? Long.parseLong(ref) : 0);
                o.add("recordName", rec.get("name"));
                // access to the record's bank: the through-train's goods, E-AI's authorization, else VIP
                JsonObject through = req.state.row("throughs", "throughType", State.text(rec, "throughType"));
                o.addProperty("vip", "through".equals(kind) ? through != null && TrainRoutes.authorized(req.user, through)
                        : "test".equals(kind) ? progress(req.state, req.user).get("authorization").getAsBoolean() : req.user.vip);
                o.addProperty("text", done ? "已完成" : "未完成");
                o.addProperty("goodsId", State.num(rec, "goodsId", 0));
                o.addProperty("throughType", State.text(rec, "throughType") == null ? "" : State.text(rec, "throughType"));
                out.add(o);
            }
            Collections.reverse(out);
            return Reply.ok(State.array(Paging.page(out, "recordId", req.query("lastId"), 20)));
        });
        r.get("/api/exam/paper/type-hots", req -> Reply.ok(State.array(req.state.table("paperTypes"))));
        r.put("/api/exam/infos/my", req -> {
            for (Map.Entry<String, JsonElement> e : req.json().entrySet()) {
                if (!e.getValue().isJsonNull()) req.user.exam.add(e.getKey(), e.getValue());
            }
            return Reply.ok("");
        });
        r.get("/api/exam/infos/my", req -> {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"examCity", "examDate", "examProvince", "examRange", "examType", "positionType"}) {
                o.addProperty(f, examField(req.user, f));
            }
            // the app sends the ids it picked and shows what this answers: the names (positionType stays the id)
            o.addProperty("examRange", dictName(req.state, "ExamRange", examField(req.user, "examRange")));
            o.addProperty("examType", dictName(req.state, "ExamType", examField(req.user, "examType")));
            o.addProperty("examProvince", dictName(req.state, "ExamArea", examField(req.user, "examProvince")));
            JsonObject city = req.state.byId("areas", examField(req.user, "examCity"));
            if (city != null) o.add("examCity", city.get("name"));
            return Reply.ok(o);
        });
        r.get("/api/exam/test/question", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("finishCount", String.valueOf(answeredInTests(req.state, req.user)));
            o.addProperty("countQuestion", String.valueOf(bank(req.state).size()));
            return Reply.ok(o);
        });
    }

    /** POST submits (scores) the record, PUT saves the progress; both store the answers sent. */
    static Reply sync(Req req, String kind, boolean submit) {
        JsonObject rec = Quiz.record(req, kind, req.path("recordId"));
        if (rec == null) {
            return Reply.fail("记录不存在");
        }
        if (State.eq(rec, "testState", "02")) {
            return Reply.fail("试卷已提交");
        }
        Quiz.saveSync(req, rec);
        if (submit) {
            Quiz.submit(req.state, req.user, rec);
        }
        return Reply.ok("");
    }

    /** The bank of the E-AI test: the app's own questions (the xclibrary's carry a "path"). */
    static List<JsonObject> bank(State state) {
        return state.rows("questions", q -> State.text(q, "path") == null);
    }

    private static int answeredInTests(State state, User user) {
        int n = 0;
        for (JsonObject rec : Quiz.records(state, user, "test")) {
            n += Quiz.finished(rec);
        }
        return n;
    }

    /** The name of a dictionary value of that type, or the value itself when it is none. */
    private static String dictName(State state, String basType, String value) {
        List<JsonObject> d = state.rows("dicts", row -> State.eq(row, "basType", basType) && State.eq(row, "dictValue", value));
        return d.isEmpty() ? value : State.text(d.get(0), "dictName");
    }

    static String examField(User u, String f) {
        JsonElement e = u.exam.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** UserExamProgressEntity: profile complete ("02") or not ("01"), stages done, paid access. */
    static JsonObject progress(State state, User u) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"examCity", "examDate", "examProvince", "examRange", "examType"}) {
            o.addProperty(f, examField(u, f));
        }
        int done = 0;
        JsonObject open = null;
        for (JsonObject rec : Quiz.records(state, u, "test")) {
            if (State.eq(rec, "testState", "02")) done++;
            else open = rec;
        }
        int total = bank(state).size();
        o.addProperty("nowStage", done);
        o.addProperty("nowQuestion", open == null ? 0 : Quiz.finished(open));
        o.addProperty("questionNumber", total);
        o.addProperty("stageNumber", (total + STAGE_SIZE - 1) / STAGE_SIZE);
        o.addProperty("status", examField(u, "examProvince").isEmpty() || examField(u, "examType").isEmpty() ? "01" : "02");
        o.addProperty("authorization", u.vip || u.authorized.contains("exam"));
        return o;
    }

    private static JsonObject paperListItem(State state, User user, JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("paperId", p.get("id"));
        o.add("paperName", p.get("paperName"));
        o.add("paperType", p.get("paperType"));
        o.add("testNumber", p.get("testNumber"));
        int total = p.getAsJsonArray("questionIds").size();
        o.addProperty("questionNumber", total);
        JsonObject rec = Quiz.latest(state, user, "paper", State.text(p, "id"));
        o.add("paperRecordId", rec == null ? null : rec.get("id"));
        o.addProperty("finishNumber", rec == null ? 0 : Quiz.finished(rec));
        o.addProperty("testState", rec == null ? "03" : State.text(rec, "testState"));
        o.addProperty("correctRate", rec == null ? 0 : Quiz.fraction(Quiz.correct(state, rec), total));
        return o;
    }

    /** The user's open record of the paper, or a new one. */
    static JsonObject openPaperRecord(State state, User user, JsonObject paper) {
        JsonObject rec = Quiz.latest(state, user, "paper", State.text(paper, "id"));
        if (rec == null || State.eq(rec, "testState", "02")) {
            rec = Quiz.newRecord(state, user, "paper", State.text(paper, "id"), State.text(paper, "paperName"),
                    Quiz.questions(state, paper.getAsJsonArray("questionIds")));
        }
        return rec;
    }

    /**
     * A paper's question is shown when it is among the paper's free ones, or the paper or its 时政 pack
     * (goodsType 05, the paper type) is bought, or the user is VIP.
     */
    static boolean authorized(User user, JsonObject paper, int sequence) {
        return user.vip || user.owns("paper", State.text(paper, "id")) || user.owns("05", State.text(paper, "paperType"))
                || sequence <= State.num(paper, "freeNumber", 0);
    }

    /** QuestionsReportEntity / QuestionsEntity of a paper record. */
    static JsonObject paperReport(State state, User user, JsonObject rec) {
        JsonObject paper = state.byId("papers", State.text(rec, "refId"));
        JsonObject o = scores(state, rec);
        o.add("paperName", rec.get("name"));
        o.add("paperRecordId", rec.get("id"));
        o.add("testSate", rec.get("testState"));
        JsonArray qs = Quiz.beans(state, user, rec);
        for (JsonElement e : qs) {
            JsonObject q = e.getAsJsonObject();
            q.addProperty("authorization", paper == null || authorized(user, paper, q.get("sequence").getAsInt()));
        }
        o.add("questions", qs);
        return o;
    }

    /** ExamQZSTReportEntity / QZSTExamQuestionEntity of a test, article, through or mock record. */
    static JsonObject qzstReport(State state, User user, JsonObject rec) {
        JsonObject o = scores(state, rec);
        o.add("title", rec.get("name"));
        o.add("paperName", rec.get("name"));
        o.addProperty("paperId", State.text(rec, "refId"));
        o.add("testState", rec.get("testState"));
        o.addProperty("stageNumber", State.num(rec, "stageNumber", 0));
        if ("article".equals(State.text(rec, "kind"))) {
            o.addProperty("articleId", State.num(rec, "refId", 0));
        }
        if ("test".equals(State.text(rec, "kind"))) {
            o.addProperty("countQuestion", String.valueOf(bank(state).size()));
            o.addProperty("finishCount", String.valueOf(answeredInTests(state, user)));
        }
        o.add("questions", Quiz.beans(state, user, rec));
        return o;
    }

    /** The numbers every report shares. */
    static JsonObject scores(State state, JsonObject rec) {
        JsonObject o = new JsonObject();
        int total = rec.getAsJsonArray("questionIds").size();
        int correct = Quiz.correct(state, rec);
        long beaten = Quiz.beaten(state, rec);
        long others = state.rows("records", r -> r != rec && State.eq(r, "kind", State.text(rec, "kind"))
                && State.eq(r, "refId", State.text(rec, "refId")) && State.eq(r, "testState", "02")).size();
        o.add("recordId", rec.get("id"));
        o.addProperty("questionNumber", total);
        o.addProperty("finishNumber", Quiz.finished(rec));
        o.addProperty("correctNumber", correct);
        o.addProperty("correctRate", Quiz.fraction(correct, total));
        o.addProperty("correctAvgRate", Quiz.avgRate(state, rec));
        o.addProperty("coefficient", 0.6);
        o.addProperty("beatNumber", beaten);
        o.addProperty("beatRate", others == 0 ? 0 : Quiz.fraction((int) beaten, (int) others));
        o.addProperty("userTime", State.num(rec, "userTime", 0));
        return o;
    }

    /** ErrorsQuestionEntity of the given error or favourite rows. */
    private static JsonObject questionBook(Req req, List<JsonObject> rows, String idName) {
        JsonObject o = new JsonObject();
        JsonArray qs = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject q = Quiz.question(req.state, State.text(row, "questionId"));
            if (q == null) continue;
            JsonObject b = Quiz.bean(req.state, req.user, q, qs.size() + 1, new ArrayList<>());
            b.add("errorQuestionId", row.get("id"));
            b.addProperty("errorId", State.text(row, "id"));
            b.addProperty(idName, State.text(row, "id"));
            qs.add(b);
        }
        o.addProperty("errorTitle", "");
        o.addProperty("collectionTitle", "");
        o.addProperty("questionNumber", qs.size());
        o.add("questions", qs);
        return o;
    }

    /**
     * MineErrorsEntity / UserFavoQuestionListEntity: the user's rows of the table grouped by paper, of
     * one tab ("type": a paper's "category" 1 每月时政 / 20 重要会议 / 21 领导讲话, other sheets count as 1;
     * 88 = the tests of course "goodsId").
     */
    private static List<JsonObject> groups(Req req, String table) {
        String type = req.query("type");
        Set<String> coursePapers = new LinkedHashSet<>();
        if ("88".equals(type)) {
            for (JsonObject leaf : CourseRoutes.leaves(req.state, String.valueOf(req.query("goodsId")))) {
                if (leaf.has("testPaperId")) coursePapers.add(State.text(leaf, "testPaperId"));
            }
        }
        Map<String, JsonObject> byPaper = new LinkedHashMap<>();
        for (JsonObject row : req.state.rows(table, "userId", req.userId())) {
            String paperId = State.text(row, "paperId");
            if (type != null && ("88".equals(type) ? !coursePapers.contains(paperId) : !type.equals(category(req.state, paperId)))) continue;
            JsonObject g = byPaper.computeIfAbsent(paperId, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("paperId", paperId);
                String name = State.text(row, "paperName");
                o.addProperty("paperName", name == null || name.isEmpty() ? paperName(req.state, paperId) : name);
                o.addProperty("questionNumber", "0");
                return o;
            });
            g.addProperty("questionNumber", String.valueOf(Long.parseLong(State.text(g, "questionNumber")) + 1));
        }
        String last = req.query("lastPaperId");
        if (last == null) last = req.query("lastId");
        return Paging.page(new ArrayList<>(byPaper.values()), "paperId", last, req.queryInt("pageSize", 20));
    }

    private static String category(State state, String paperId) {
        JsonObject p = paperId == null ? null : state.byId("papers", paperId);
        String c = p == null ? null : State.text(p, "category");
        return c == null ? "1" : c;
    }

    static String paperName(State state, String paperId) {
        JsonObject p = paperId == null ? null : state.byId("papers", paperId);
        if (p != null) return State.text(p, "paperName");
        JsonObject a = paperId == null ? null : state.byId("articles", paperId);
        return a != null ? State.text(a, "title") : "我的收藏";
    }

    private static String areaName(State state, String id) {
        JsonObject a = state.byId("areas", id);
        if (a != null) return State.text(a, "name");
        for (JsonObject d : state.rows("dicts", "dictValue", id)) {
            if (State.eq(d, "basType", "ExamArea")) return State.text(d, "dictName");
        }
        return id;
    }
}
