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
 * The xclibrary services (CommonApi, XCEaiBrushService, XCSpecialService, XCSpeedTrainService,
 * XCZTService) for both banks, {path} "xc" (职测) and "gj" (公基): questions of the bank carry
 * {path, typeId (a specialTypes child)}; real papers are seed "ztPapers" {id, path, paperName, area,
 * year, positionType, examTime, questionIds[]}. A session is a record of kind "eai-", "special-",
 * "speed-" or "zhenti-" + path; answers arrive as letters ("A,C"). Collected questions are
 * "xcQuestionFavos". Every answer has a non-null results ("" / [] / 0): the library's RxJava 2
 * chains fail on null.
 */
final class XcRoutes implements Routes {

    /** questions in one E-AI or speed session */
    static final int SESSION_SIZE = 5;
    /** seconds a speed-training question may take */
    static final int SPEED_SECONDS = 60;
    static final String[] MODES = {"", "eai", "special", "speed", "zhenti"};

    @Override
    public void register(Router r) {
        // ---- CommonApi
        r.get("/practice/api/ss/exam/pastPaper/collection/questions", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", "真题收藏");
            int n = 0;
            for (JsonObject f : req.state.rows("xcQuestionFavos", "userId", req.userId())) {
                if (inAnyPaper(req.state, State.text(f, "questionId"))) n++;
            }
            o.addProperty("questionNum", n);
            return Reply.ok(o);
        });
        r.get("/api/ss/{path}/collection/question/{typeId}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : typeQuestions(req.state, req.path("typeId"))) {
                if (collected(req.state, req.user, State.text(q, "id"))) {
                    out.add(bean(req.state, req.user, q, out.size() + 1, ""));
                }
            }
            return Reply.ok(out);
        });
        r.post("/api/ss/{path}/respondence", req -> {
            int examType = (int) State.num(req.json(), "examType", 1);
            String kind = MODES[Math.max(1, Math.min(4, examType))] + "-" + req.path("path");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Quiz.records(req.state, req.user, kind)) {
                int total = rec.getAsJsonArray("questionIds").size();
                JsonObject o = new JsonObject();
                o.add("examName", rec.get("name"));
                o.addProperty("isNeedVip", false);
                o.addProperty("isSubmit", State.eq(rec, "testState", "02"));
                o.addProperty("paperId", kind.startsWith("zhenti") ? State.num(rec, "refId", 0) : 0);
                o.addProperty("record", State.num(rec, "id", 0));
                o.addProperty("score", String.valueOf(Quiz.rate(Quiz.correct(req.state, rec), total)));
                o.addProperty("submitDate", State.text(rec, "submitTime") == null ? State.text(rec, "gmtCreate") : State.text(rec, "submitTime"));
                o.addProperty("typeId", kind.startsWith("special") ? State.num(rec, "refId", 0) : 0);
                out.add(o);
            }
            Collections.reverse(out);
            return Reply.ok(State.array(Paging.page(out, "record", State.text(req.json(), "lastId"), Paging.DEFAULT_PAGE_SIZE)));
        });
        r.post("/api/ss/xc/article/my/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.state.rows("xcFavos", "userId", req.userId())) {
                JsonObject a = req.state.byId("skillArticles", State.text(f, "relationId"));
                if (a == null) continue;
                JsonObject type = req.state.row("skillTypes", "sysId", State.text(a, "typeId"));
                JsonObject o = new JsonObject();
                o.addProperty("sysId", State.text(f, "id"));
                o.add("articelTitle", a.get("title"));
                o.addProperty("typeName", type == null ? "" : State.text(type, "columnName"));
                o.add("createDate", f.get("gmtCreate"));
                o.add("relationalType", f.get("relationalType"));
                o.add("relationId", f.get("relationId"));
                out.add(o);
            }
            Collections.reverse(out);
            JsonObject body = req.json();
            int size = (int) State.num(body, "pageSize", Paging.DEFAULT_PAGE_SIZE);
            return Reply.ok(State.array(Paging.page(out, "sysId", State.text(body, "nextPage"), size)));
        });
        r.post("/app/collection/article/delete", req -> {
            String id = req.param("relationId");
            if (id == null) {
                return Reply.fail("请选择要删除的文章");
            }
            req.state.table("xcFavos").removeIf(f -> State.eq(f, "userId", req.userId()) && State.eq(f, "relationId", id));
            return Reply.ok("");
        });
        r.get("/api/ss/{path}/collection/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject top : req.state.rows("specialTypes", t -> State.eq(t, "path", req.path("path")) && State.text(t, "parentId") == null)) {
                JsonArray children = new JsonArray();
                int total = 0;
                for (JsonObject child : req.state.rows("specialTypes", "parentId", State.text(top, "id"))) {
                    int n = collectedIn(req, State.text(child, "id"));
                    if (n == 0) continue;
                    JsonObject c = new JsonObject();
                    c.add("typeId", child.get("id"));
                    c.add("typeName", child.get("typeName"));
                    c.addProperty("questionIdNum", n);
                    children.add(c);
                    total += n;
                }
                if (total == 0) continue;
                JsonObject o = new JsonObject();
                o.add("typeId", top.get("id"));
                o.add("typeName", top.get("typeName"));
                o.addProperty("questionIdNum", total);
                o.add("typeDTOList", children);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/ss/xc/eai/collection/{questionId}", req -> {
            String qid = req.path("questionId");
            if (Quiz.question(req.state, qid) == null) {
                return Reply.fail("试题不存在");
            }
            if (!collected(req.state, req.user, qid)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", req.userId());
                f.addProperty("questionId", qid);
                req.state.insert("xcQuestionFavos", f);
            }
            return Reply.ok("收藏成功");
        });
        r.get("/api/ss/xc/eai/collection/delete/{questionId}", req -> {
            req.state.table("xcQuestionFavos").removeIf(f -> State.eq(f, "userId", req.userId())
                    && State.eq(f, "questionId", req.path("questionId")));
            return Reply.ok("取消收藏");
        });

        // ---- E-AI brush
        r.get("/api/ss/{type}/eai/questions", req -> {
            String path = req.path("type");
            JsonObject rec = open(req, "eai-" + path, path);
            if (rec == null) {
                List<JsonObject> bank = bank(req.state, path);
                // questions not yet answered right first
                List<JsonObject> pick = new ArrayList<>();
                for (JsonObject q : bank) if (!answeredRight(req.state, req.user, State.text(q, "id"))) pick.add(q);
                for (JsonObject q : bank) if (!pick.contains(q)) pick.add(q);
                rec = Quiz.newRecord(req.state, req.user, "eai-" + path, path, "智能刷题", pick.subList(0, Math.min(SESSION_SIZE, pick.size())));
            }
            return Reply.ok(session(req, rec));
        });
        r.post("/api/ss/{type}/eai/questions", req -> save(req, "eai-" + req.path("type"), false));
        r.post("/api/ss/{type}/eai/submit/questions", req -> save(req, "eai-" + req.path("type"), true));
        r.get("/api/ss/{type}/eai/report/{recordId}", req -> report(req, "eai-" + req.path("type")));
        r.get("/api/ss/{type}/eai/question/record/{reportId}/{lookType}", req -> back(req, "eai-" + req.path("type")));
        r.get("/api/ss/{path}/special/question/record/{reportId}/{lookType}", req -> back(req, "special-" + req.path("path")));
        r.get("/api/ss/{path}/question/record/{reportId}/{lookType}", req -> back(req, "speed-" + req.path("path")));
        r.get("/api/ss/{path}/pastPaper/paper/{reportId}/{lookType}", req -> back(req, "zhenti-" + req.path("path")));

        // ---- special practice
        r.get("/api/ss/{type}/special/{typeId}/questions", req -> {
            String path = req.path("type"), typeId = req.path("typeId");
            JsonObject type = req.state.byId("specialTypes", typeId);
            if (type == null) {
                return Reply.fail("专项不存在");
            }
            JsonObject rec = open(req, "special-" + path, typeId);
            if (rec == null) {
                rec = Quiz.newRecord(req.state, req.user, "special-" + path, typeId, State.text(type, "typeName"), typeQuestions(req.state, typeId));
            }
            return Reply.ok(session(req, rec));
        });
        r.post("/api/ss/{type}/special/questions", req -> save(req, "special-" + req.path("type"), false));
        r.post("/api/ss/{type}/special/submit/questions", req -> save(req, "special-" + req.path("type"), true));
        r.get("/api/ss/{type}/special/report/{recordId}", req -> report(req, "special-" + req.path("type")));

        // ---- speed training
        r.get("/api/ss/{type}/questions", req -> speed(req, req.path("type")));
        r.post("/api/ss/{type}/questions", req -> save(req, "speed-" + req.path("type"), false));
        r.post("/api/ss/{type}/savequestions", req -> save(req, "speed-" + req.path("type"), true));
        r.get("/api/ss/{type}/report/{recordId}", req -> report(req, "speed-" + req.path("type")));

        // ---- real papers (真题)
        r.get("/api/ss/xc/{type}", req -> {
            if ("questions".equals(req.path("type"))) {
                // GET /api/ss/xc/questions is the speed training of the xc bank
                return speed(req, "xc");
            }
            String field = "areas".equals(req.path("type")) ? "area" : "years".equals(req.path("type")) ? "year" : null;
            if (field == null) {
                return Reply.fail("参数类型不存在");
            }
            Set<String> values = new LinkedHashSet<>();
            for (JsonObject p : req.state.table("ztPapers")) {
                if (State.text(p, field) != null) values.add(State.text(p, field));
            }
            JsonArray out = new JsonArray();
            values.forEach(out::add);
            return Reply.ok(out);
        });
        r.post("/api/ss/{path}/pastPaper/papers", req -> {
            JsonObject b = req.json();
            String area = State.text(b, "area"), year = State.text(b, "year"), name = State.text(b, "name"), post = State.text(b, "positionType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.state.rows("ztPapers", "path", req.path("path"))) {
                if (!blank(area) && !State.eq(p, "area", area) || !blank(year) && !State.eq(p, "year", year)
                        || !blank(name) && !String.valueOf(State.text(p, "paperName")).contains(name)
                        || !blank(post) && p.has("positionType") && !State.eq(p, "positionType", post)) continue;
                JsonObject rec = Quiz.latest(req.state, req.user, "zhenti-" + req.path("path"), State.text(p, "id"));
                JsonObject o = new JsonObject();
                o.add("paperId", p.get("id"));
                o.add("paperName", p.get("paperName"));
                o.addProperty("answerCount", req.state.rows("records", x -> State.eq(x, "kind", "zhenti-" + req.path("path"))
                        && State.eq(x, "refId", State.text(p, "id")) && State.eq(x, "testState", "02")).size());
                o.addProperty("status", rec == null ? 1 : State.eq(rec, "testState", "02") ? 3 : 2);
                o.addProperty("recordId", rec == null ? 0 : State.num(rec, "id", 0));
                out.add(o);
            }
            return Reply.ok(State.array(Paging.page(out, "paperId", State.text(b, "lastId"), Paging.DEFAULT_PAGE_SIZE)));
        });
        r.get("/api/ss/{path}/pastPaper/paper/{paperId}/questions", req -> {
            String kind = "zhenti-" + req.path("path");
            JsonObject paper = req.state.byId("ztPapers", req.path("paperId"));
            if (paper == null || !State.eq(paper, "path", req.path("path"))) {
                return Reply.fail("试卷不存在");
            }
            JsonObject rec = open(req, kind, req.path("paperId"));
            if (rec == null) {
                rec = Quiz.newRecord(req.state, req.user, kind, req.path("paperId"), State.text(paper, "paperName"),
                        Quiz.questions(req.state, paper.getAsJsonArray("questionIds")));
            }
            JsonObject s = session(req, rec);
            JsonObject o = new JsonObject();
            o.addProperty("examTime", State.num(paper, "examTime", 7200));
            o.addProperty("lookTime", 0);
            o.addProperty("totalTime", State.num(rec, "userTime", 0));
            o.add("currentQuestionNum", s.get("currentQuestionNum"));
            o.add("paperName", paper.get("paperName"));
            o.add("questionList", s.get("questionList"));
            o.add("questionTypeDTOList", typeGroups(req.state, rec));
            return Reply.ok(o);
        });
        r.post("/api/ss/{path}/pastPaper/paper/{paperId}/submitAnswer", req -> save(req, "zhenti-" + req.path("path"), true));
        r.post("/api/ss/{path}/pastPaper/paper/{paperId}/saveAnswer", req -> save(req, "zhenti-" + req.path("path"), false));
        r.get("/api/ss/{path}/pastPaper/paper/{recordId}/report", req -> ztReport(req));
        r.get("/api/ss/{path}/pastPaper/paper/{recordId}/report/v2", req -> ztReport(req));
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** The questions of a bank: those whose path is "xc" or "gj". */
    static List<JsonObject> bank(State state, String path) {
        return state.rows("questions", "path", path);
    }

    /** The questions of a special type, or of its child types. */
    static List<JsonObject> typeQuestions(State state, String typeId) {
        Set<String> types = new LinkedHashSet<>();
        types.add(typeId);
        for (JsonObject c : state.rows("specialTypes", "parentId", typeId)) types.add(State.text(c, "id"));
        return state.rows("questions", q -> types.contains(State.text(q, "typeId")));
    }

    static boolean answeredBy(State state, User user, String questionId) {
        for (JsonObject rec : state.rows("records", "userId", user.userId)) {
            if (rec.getAsJsonObject("answers").has(questionId)) return true;
        }
        return false;
    }

    private static boolean answeredRight(State state, User user, String questionId) {
        JsonObject q = Quiz.question(state, questionId);
        for (JsonObject rec : state.rows("records", "userId", user.userId)) {
            if (Quiz.right(q, Quiz.answers(rec, questionId))) return true;
        }
        return false;
    }

    private static boolean collected(State state, User user, String questionId) {
        for (JsonObject f : state.rows("xcQuestionFavos", "userId", user.userId)) {
            if (State.eq(f, "questionId", questionId)) return true;
        }
        return false;
    }

    private static int collectedIn(Req req, String typeId) {
        int n = 0;
        for (JsonObject q : typeQuestions(req.state, typeId)) {
            if (collected(req.state, req.user, State.text(q, "id"))) n++;
        }
        return n;
    }

    private static boolean inAnyPaper(State state, String questionId) {
        for (JsonObject p : state.table("ztPapers")) {
            for (JsonElement id : p.getAsJsonArray("questionIds")) {
                if (id.getAsString().equals(questionId)) return true;
            }
        }
        return false;
    }

    /** The user's unfinished session of that kind and reference, or null. */
    private static JsonObject open(Req req, String kind, String refId) {
        JsonObject rec = Quiz.latest(req.state, req.user, kind, refId);
        return rec != null && State.eq(rec, "testState", "01") ? rec : null;
    }

    private static Reply speed(Req req, String path) {
        JsonObject rec = open(req, "speed-" + path, path);
        if (rec == null) {
            List<JsonObject> bank = bank(req.state, path);
            int done = Quiz.records(req.state, req.user, "speed-" + path).size();
            List<JsonObject> pick = new ArrayList<>();
            for (int i = 0; i < Math.min(SESSION_SIZE, bank.size()); i++) {
                pick.add(bank.get((done * SESSION_SIZE + i) % bank.size()));
            }
            rec = Quiz.newRecord(req.state, req.user, "speed-" + path, path, "速度训练", pick);
        }
        // speed questions count down (oneTime = seconds left): one not yet shown gets the full allowance
        JsonObject s = session(req, rec);
        for (JsonElement b : s.getAsJsonArray("questionList")) {
            if (!rec.getAsJsonObject("times").has(State.text(b.getAsJsonObject(), "id"))) b.getAsJsonObject().addProperty("oneTime", SPEED_SECONDS);
        }
        return Reply.ok(s);
    }

    /** EAIBrushBean of a session: gettime names the session, currentQuestionNum is where the user left off. */
    private static JsonObject session(Req req, JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("gettime", State.text(rec, "id"));
        o.addProperty("totalTime", State.num(rec, "userTime", 0));
        JsonArray list = new JsonArray();
        int current = 1;
        for (JsonObject q : Quiz.questions(req.state, rec.getAsJsonArray("questionIds"))) {
            String qid = State.text(q, "id");
            JsonObject b = bean(req.state, req.user, q, list.size() + 1, Quiz.letters(Quiz.answers(rec, qid)));
            b.addProperty("oneTime", State.num(rec.getAsJsonObject("times"), qid, 0));
            if (State.eq(rec, "currentQuestionId", qid)) current = list.size() + 1;
            list.add(b);
        }
        o.addProperty("currentQuestionNum", current);
        o.add("questionList", list);
        return o;
    }

    /** EAIBrushBean.QuestionListBean: type 1 single, 2 multiple, 3 with material; options lettered A, B, ... */
    static JsonObject bean(State state, User user, JsonObject q, int num, String userAnswer) {
        JsonObject o = new JsonObject();
        o.add("id", q.get("id"));
        o.addProperty("questionNum", num);
        String material = State.text(q, "material");
        o.addProperty("type", material != null && !material.isEmpty() ? 3 : State.eq(q, "questionType", "MC") ? 2 : 1);
        o.add("question", q.get("question"));
        o.addProperty("material", material == null ? "" : material);
        o.add("analysis", q.get("analysis"));
        o.addProperty("analysisUrl", "");
        o.addProperty("difficultyNum", State.text(q, "difficulty") == null ? "3" : State.text(q, "difficulty"));
        o.addProperty("collectionStatus", collected(state, user, State.text(q, "id")) ? 1 : 0);
        o.addProperty("userAnswer", userAnswer);
        o.addProperty("oneTime", 0);
        JsonArray options = new JsonArray();
        JsonArray src = q.getAsJsonArray("options");
        for (int i = 0; src != null && i < src.size(); i++) {
            JsonObject opt = new JsonObject();
            opt.addProperty("questionOption", String.valueOf((char) ('A' + i)));
            opt.add("optionValue", src.get(i).getAsJsonObject().get("answer"));
            opt.addProperty("rightStatus", State.eq(src.get(i).getAsJsonObject(), "isTrue", true) ? 1 : 0);
            opt.addProperty("userAnswer", userAnswer);
            opt.addProperty("isSelected", false);
            options.add(opt);
        }
        o.add("xcExamQuestionOptionDOList", options);
        return o;
    }

    /** The session a SaveEaiBean names (gettime, else the open one of the kind); saves it, submitting when asked. */
    private static Reply save(Req req, String kind, boolean submit) {
        JsonObject rec = null;
        String gettime = req.str("gettime");
        if (gettime != null) rec = Quiz.record(req, kind, gettime);
        if (rec == null) {
            for (JsonObject x : Quiz.records(req.state, req.user, kind)) {
                if (State.eq(x, "testState", "01") && (req.path("paperId") == null || State.eq(x, "refId", req.path("paperId")))) rec = x;
            }
        }
        if (rec == null) {
            return Reply.fail("练习不存在");
        }
        if (State.eq(rec, "testState", "02")) {
            return Reply.fail("练习已提交");
        }
        Quiz.saveCards(req, rec);
        if (!submit) {
            return Reply.ok("保存成功", "保存成功");
        }
        Quiz.submit(req.state, req.user, rec);
        return Reply.ok(State.num(rec, "id", 0));
    }

    /** XCEaiReportEntity */
    private static Reply report(Req req, String kind) {
        JsonObject rec = Quiz.record(req, kind, req.path("recordId"));
        if (rec == null || !State.eq(rec, "testState", "02")) {
            return Reply.fail("报告不存在");
        }
        List<JsonObject> qs = Quiz.questions(req.state, rec.getAsJsonArray("questionIds"));
        int right = Quiz.correct(req.state, rec);
        JsonObject o = new JsonObject();
        o.addProperty("reportId", State.num(rec, "id", 0));
        o.addProperty("userRightRate", Quiz.rate(right, qs.size()));
        o.addProperty("totalTime", State.num(rec, "userTime", 0));
        o.addProperty("rightCount", right);
        o.addProperty("questionCount", qs.size());
        o.addProperty("difficulty", "3.0");
        JsonArray extend = new JsonArray();
        for (Map.Entry<String, int[]> e : byType(req.state, rec).entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("typeName", typeName(req.state, e.getKey()));
            x.addProperty("rightRate", Quiz.rate(e.getValue()[0], e.getValue()[1]));
            extend.add(x);
        }
        o.add("extendList", extend);
        JsonArray list = new JsonArray();
        int num = 1;
        for (JsonObject q : qs) {
            JsonObject x = new JsonObject();
            x.addProperty("questionNum", num++);
            x.addProperty("isRight", Quiz.right(q, Quiz.answers(rec, State.text(q, "id"))) ? 1 : 0);
            list.add(x);
        }
        o.add("questionList", list);
        return Reply.ok(o);
    }

    /** EAIBackBean list of a finished session: lookType 1 every question, 2 the ones not answered right. */
    private static Reply back(Req req, String kind) {
        JsonObject rec = Quiz.record(req, kind, req.path("reportId"));
        if (rec == null || !State.eq(rec, "testState", "02")) {
            return Reply.fail("报告不存在");
        }
        boolean wrongOnly = "2".equals(req.path("lookType"));
        JsonArray out = new JsonArray();
        int num = 1;
        for (JsonObject q : Quiz.questions(req.state, rec.getAsJsonArray("questionIds"))) {
            List<Integer> ua = Quiz.answers(rec, State.text(q, "id"));
            boolean right = Quiz.right(q, ua);
            int n = num++;
            if (wrongOnly && right) continue;
            JsonObject b = bean(req.state, req.user, q, n, Quiz.letters(ua));
            b.remove("questionNum");
            b.remove("type");
            b.addProperty("correctOption", Quiz.letters(Quiz.rightIndexes(q)));
            b.addProperty("rightAnswer", "");
            b.addProperty("questionRight", right ? "1" : "0");
            b.addProperty("oneTime", State.num(rec.getAsJsonObject("times"), State.text(q, "id"), 0));
            for (JsonElement opt : b.getAsJsonArray("xcExamQuestionOptionDOList")) {
                opt.getAsJsonObject().addProperty("correctOption", Quiz.letters(Quiz.rightIndexes(q)));
                opt.getAsJsonObject().remove("isSelected");
            }
            out.add(b);
        }
        return Reply.ok(out);
    }

    /** typeId -> {right, total} over the record's questions */
    private static Map<String, int[]> byType(State state, JsonObject rec) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (JsonObject q : Quiz.questions(state, rec.getAsJsonArray("questionIds"))) {
            int[] c = m.computeIfAbsent(String.valueOf(State.text(q, "typeId")), k -> new int[2]);
            if (Quiz.right(q, Quiz.answers(rec, State.text(q, "id")))) c[0]++;
            c[1]++;
        }
        return m;
    }

    private static String typeName(State state, String typeId) {
        JsonObject t = state.byId("specialTypes", typeId);
        return t == null ? "综合" : State.text(t, "typeName");
    }

    /** QuestionTypeDTOListBean list: the record's questions by type, each with rightOrError (1 right, 0 not) and the answer. */
    private static JsonArray typeGroups(State state, JsonObject rec) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        int num = 1;
        for (JsonObject q : Quiz.questions(state, rec.getAsJsonArray("questionIds"))) {
            List<Integer> ua = Quiz.answers(rec, State.text(q, "id"));
            JsonObject a = new JsonObject();
            a.addProperty("rightOrError", Quiz.right(q, ua) ? 1 : 0);
            a.addProperty("questionNum", num++);
            a.addProperty("userAnswer", Quiz.letters(ua));
            groups.computeIfAbsent(String.valueOf(State.text(q, "typeId")), k -> new JsonArray()).add(a);
        }
        JsonArray out = new JsonArray();
        groups.forEach((typeId, answers) -> {
            JsonObject g = new JsonObject();
            g.addProperty("typeId", "null".equals(typeId) ? 0 : Long.parseLong(typeId));
            g.addProperty("typeName", typeName(state, typeId));
            g.add("questionAnw", answers);
            out.add(g);
        });
        return out;
    }

    /** XCZTReportEntity: score out of 100, the average of all sittings of the paper, sittings beaten. */
    private static Reply ztReport(Req req) {
        String kind = "zhenti-" + req.path("path");
        JsonObject rec = Quiz.record(req, kind, req.path("recordId"));
        if (rec == null || !State.eq(rec, "testState", "02")) {
            return Reply.fail("报告不存在");
        }
        int total = rec.getAsJsonArray("questionIds").size();
        int right = Quiz.correct(req.state, rec);
        double score = Quiz.rate(right, total);
        List<JsonObject> sittings = req.state.rows("records", x -> State.eq(x, "kind", kind)
                && State.eq(x, "refId", State.text(rec, "refId")) && State.eq(x, "testState", "02"));
        double sum = 0;
        int beaten = 0;
        for (JsonObject x : sittings) {
            double s = Quiz.rate(Quiz.correct(req.state, x), total);
            sum += s;
            if (s < score) beaten++;
        }
        JsonObject paper = req.state.byId("ztPapers", State.text(rec, "refId"));
        JsonObject o = new JsonObject();
        o.addProperty("allAverage", Math.round(sum * 10 / Math.max(1, sittings.size())) / 10.0);
        o.addProperty("defeat", beaten);
        o.addProperty("diff", "3.0");
        o.addProperty("paperName", paper == null ? State.text(rec, "name") : State.text(paper, "paperName"));
        o.addProperty("recordId", State.num(rec, "id", 0));
        o.addProperty("rightAnswerCount", right);
        o.addProperty("score", String.valueOf(score));
        o.addProperty("totalQuestionCount", total);
        o.addProperty("totalScore", 100);
        o.addProperty("totalTime", State.num(rec, "userTime", 0));
        JsonArray extend = new JsonArray();
        for (Map.Entry<String, int[]> e : byType(req.state, rec).entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("rightRate", String.valueOf(Quiz.rate(e.getValue()[0], e.getValue()[1])));
            x.addProperty("typeId", "null".equals(e.getKey()) ? 0 : Long.parseLong(e.getKey()));
            x.addProperty("typeName", typeName(req.state, e.getKey()));
            extend.add(x);
        }
        o.add("extendList", extend);
        JsonArray groups = typeGroups(req.state, rec);
        o.add("questionTypeDTOList", groups);
        JsonArray flat = new JsonArray();
        for (JsonElement g : groups) flat.addAll(g.getAsJsonObject().getAsJsonArray("questionAnw"));
        o.add("questionAnw", flat);
        return Reply.ok(o);
    }
}
