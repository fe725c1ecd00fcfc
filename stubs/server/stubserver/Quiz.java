package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Questions and answer records shared by the exam, article, through-train, mock, PK and xclibrary
 * routes. Seed "questions": {id, question, questionType SC/MC/TF, analysis, material, typeId, path,
 * options[{answer, isTrue}]}. A record ("records") holds {userId, kind, refId, name, questionIds[],
 * answers{questionId: [option index...]}, times{questionId: ms}, userTime, testState 01/02,
 * correctNumber, gmtCreate}. Answers are 0-based option indexes (the xclibrary sends letters).
 */
final class Quiz {

    private Quiz() {
    }

    static JsonObject question(State state, Object id) {
        return state.byId("questions", id);
    }

    static List<JsonObject> questions(State state, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject q = question(state, id.getAsString());
                if (q != null) out.add(q);
            }
        }
        return out;
    }

    static JsonArray ids(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(r.get("id")));
        return a;
    }

    static TreeSet<Integer> rightIndexes(JsonObject q) {
        TreeSet<Integer> right = new TreeSet<>();
        JsonArray options = q.getAsJsonArray("options");
        for (int i = 0; options != null && i < options.size(); i++) {
            if (State.eq(options.get(i).getAsJsonObject(), "isTrue", true)) right.add(i);
        }
        return right;
    }

    /** Right when the chosen options are exactly the true ones. */
    static boolean right(JsonObject q, Collection<Integer> answers) {
        return answers != null && !answers.isEmpty() && new TreeSet<>(answers).equals(rightIndexes(q));
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        }
        return out;
    }

    static JsonArray intArray(Collection<Integer> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    /** "A,C" -> [0, 2] */
    static List<Integer> fromLetters(String letters) {
        TreeSet<Integer> out = new TreeSet<>();
        if (letters != null) {
            for (String p : letters.split(",")) {
                String t = p.trim();
                if (t.length() == 1 && t.charAt(0) >= 'A' && t.charAt(0) <= 'L') out.add(t.charAt(0) - 'A');
            }
        }
        return new ArrayList<>(out);
    }

    /** [0, 2] -> "A,C" */
    static String letters(Collection<Integer> answers) {
        StringBuilder sb = new StringBuilder();
        for (int i : new TreeSet<>(answers)) {
            if (sb.length() > 0) sb.append(',');
            sb.append((char) ('A' + i));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ records

    static JsonObject newRecord(State state, User user, String kind, Object refId, String name, List<JsonObject> questions) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", user.userId);
        rec.addProperty("kind", kind);
        rec.addProperty("refId", refId == null ? "" : String.valueOf(refId));
        rec.addProperty("name", name);
        rec.add("questionIds", ids(questions));
        rec.add("answers", new JsonObject());
        rec.add("times", new JsonObject());
        rec.addProperty("userTime", 0);
        rec.addProperty("testState", "01");
        rec.addProperty("gmtCreate", State.now());
        return state.insert("records", rec);
    }

    /** The user's record of that kind, or null. */
    static JsonObject record(Req req, String kind, String id) {
        JsonObject rec = req.state.byId("records", id);
        return rec != null && State.eq(rec, "userId", req.userId()) && State.eq(rec, "kind", kind) ? rec : null;
    }

    /** The user's latest record of that kind and reference (any state), or null. */
    static JsonObject latest(State state, User user, String kind, Object refId) {
        JsonObject found = null;
        for (JsonObject rec : state.rows("records", "userId", user.userId)) {
            if (State.eq(rec, "kind", kind) && (refId == null || State.eq(rec, "refId", refId))) found = rec;
        }
        return found;
    }

    static List<JsonObject> records(State state, User user, String kind) {
        return state.rows("records", r -> State.eq(r, "userId", user.userId) && State.eq(r, "kind", kind));
    }

    static List<Integer> answers(JsonObject rec, Object questionId) {
        return ints(rec.getAsJsonObject("answers").get(String.valueOf(questionId)));
    }

    /** Stores the answers of a QuestionsSyncEntity / QZSTSyncExamEntity body (questions[{questionId | testQuestionId | questionRecordId, userAnswers}]). */
    static void saveSync(Req req, JsonObject rec) {
        JsonObject body = req.json();
        JsonElement qs = body.get("questions");
        if (qs != null && qs.isJsonArray()) {
            for (JsonElement e : qs.getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject();
                String qid = State.text(q, "questionId");
                if (qid == null) qid = State.text(q, "testQuestionId");
                if (qid == null) qid = State.text(q, "questionRecordId"); // the article quiz's card and progress
                JsonElement ua = q.get("userAnswers");
                if (qid != null && ua != null && ua.isJsonArray() && rec.getAsJsonArray("questionIds").contains(parseId(qid))) {
                    rec.getAsJsonObject("answers").add(qid, ua);
                }
            }
        }
        if (body.has("userTime")) rec.addProperty("userTime", State.num(body, "userTime", 0));
    }

    /** Stores the answers of a SaveEaiBean body (questionList[{questionId, userAnswer "A,C", oneTime}]). */
    static void saveCards(Req req, JsonObject rec) {
        JsonObject body = req.json();
        JsonElement list = body.get("questionList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                String qid = State.text(c, "questionId");
                if (qid == null || !rec.getAsJsonArray("questionIds").contains(parseId(qid))) continue;
                String ua = State.text(c, "userAnswer");
                if (ua != null && !ua.isEmpty()) {
                    rec.getAsJsonObject("answers").add(qid, intArray(fromLetters(ua)));
                }
                rec.getAsJsonObject("times").addProperty(qid, State.num(c, "oneTime", 0));
            }
        }
        if (body.has("totalTime")) rec.addProperty("userTime", State.num(body, "totalTime", 0));
        if (body.has("currentQuestionId")) rec.add("currentQuestionId", body.get("currentQuestionId"));
    }

    private static JsonElement parseId(String id) {
        return new JsonPrimitive(Long.parseLong(id));
    }

    static int finished(JsonObject rec) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject("answers").entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0) n++;
        }
        return n;
    }

    /**
     * Scores the record against the stored answers and closes it: correctNumber, wrong questions to
     * the user's error book ("errors"), one "answer" task step per answered question.
     */
    static void submit(State state, User user, JsonObject rec) {
        int correct = 0;
        for (JsonObject q : questions(state, rec.getAsJsonArray("questionIds"))) {
            List<Integer> ua = answers(rec, State.text(q, "id"));
            if (ua.isEmpty()) continue;
            if (right(q, ua)) {
                correct++;
            } else {
                addError(state, user, rec, q);
            }
            TaskRoutes.advance(state, user, "answer");
        }
        rec.addProperty("correctNumber", correct);
        rec.addProperty("finishNumber", finished(rec));
        rec.addProperty("testState", "02");
        rec.addProperty("submitTime", State.now());
    }

    /**
     * The app's error book groups wrong questions by a numeric paper id: the paper or article of the
     * record, else the record itself. The xclibrary's sessions keep their own wrong-answer views.
     */
    private static void addError(State state, User user, JsonObject rec, JsonObject q) {
        String kind = State.text(rec, "kind");
        if (q.has("path") || kind.contains("-")) return;
        for (JsonObject e : state.rows("errors", "userId", user.userId)) {
            if (State.eq(e, "questionId", State.text(q, "id"))) return;
        }
        JsonObject e = new JsonObject();
        e.addProperty("userId", user.userId);
        e.add("questionId", q.get("id"));
        e.addProperty("paperId", "paper".equals(kind) || "article".equals(kind) ? State.text(rec, "refId") : State.text(rec, "id"));
        e.addProperty("paperName", State.text(rec, "name"));
        e.addProperty("kind", State.text(rec, "kind"));
        state.insert("errors", e);
    }

    static int correct(State state, JsonObject rec) {
        int correct = 0;
        for (JsonObject q : questions(state, rec.getAsJsonArray("questionIds"))) {
            if (right(q, answers(rec, State.text(q, "id")))) correct++;
        }
        return correct;
    }

    /** Percent right, one decimal (the xclibrary's rates). */
    static double rate(int correct, int total) {
        return total == 0 ? 0 : Math.round(correct * 1000.0 / total) / 10.0;
    }

    /** The share right, 0..1 to three decimals (the app's own reports multiply it by 100). */
    static double fraction(int correct, int total) {
        return total == 0 ? 0 : Math.round(correct * 1000.0 / total) / 1000.0;
    }

    /** How many other submitted records of the same kind and reference scored lower. */
    static long beaten(State state, JsonObject rec) {
        long correct = State.num(rec, "correctNumber", 0);
        return state.rows("records", r -> r != rec && State.eq(r, "kind", State.text(rec, "kind"))
                && State.eq(r, "refId", State.text(rec, "refId")) && State.eq(r, "testState", "02")
                && State.num(r, "correctNumber", 0) < correct).size();
    }

    static double avgRate(State state, JsonObject rec) {
        List<JsonObject> all = state.rows("records", r -> State.eq(r, "kind", State.text(rec, "kind"))
                && State.eq(r, "refId", State.text(rec, "refId")) && State.eq(r, "testState", "02"));
        double sum = 0;
        for (JsonObject r : all) {
            sum += fraction((int) State.num(r, "correctNumber", 0), r.getAsJsonArray("questionIds").size());
        }
        return all.isEmpty() ? 0 : Math.round(sum * 1000 / all.size()) / 1000.0;
    }

    static boolean collected(State state, User user, Object questionId) {
        for (JsonObject f : state.rows("questionFavos", "userId", user.userId)) {
            if (State.eq(f, "questionId", questionId)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ app question beans

    /**
     * A question as the app's QuestionsBean classes read it (QuestionsReportEntity, ExamQZSTReportEntity,
     * StartEntity, ErrorsQuestionEntity): options with isTrue and sequence, the user's answers and
     * whether they are right.
     */
    static JsonObject bean(State state, User user, JsonObject q, int sequence, List<Integer> userAnswers) {
        JsonObject o = new JsonObject();
        o.add("questionId", q.get("id"));
        o.add("testQuestionId", q.get("id"));
        o.add("questionRecordId", q.get("id"));
        o.addProperty("question", State.text(q, "question"));
        // the app's question pages read "01" single choice (and true/false), "02" multiple choice
        o.addProperty("questionType", State.eq(q, "questionType", "MC") ? "02" : "01");
        o.addProperty("analysis", State.text(q, "analysis"));
        o.addProperty("sequence", sequence);
        o.addProperty("isTrue", right(q, userAnswers));
        o.addProperty("isEmphasis", State.eq(q, "isEmphasis", true));
        o.addProperty("isCard", false);
        o.addProperty("isCollection", collected(state, user, State.text(q, "id")));
        o.addProperty("authorization", true);
        JsonArray options = new JsonArray();
        JsonArray src = q.getAsJsonArray("options");
        for (int i = 0; src != null && i < src.size(); i++) {
            JsonObject opt = new JsonObject();
            opt.addProperty("answer", State.text(src.get(i).getAsJsonObject(), "answer"));
            opt.addProperty("isTrue", State.eq(src.get(i).getAsJsonObject(), "isTrue", true));
            opt.addProperty("sequence", i);
            options.add(opt);
        }
        o.add("options", options);
        o.add("userAnswers", intArray(userAnswers));
        return o;
    }

    static JsonArray beans(State state, User user, JsonObject rec) {
        JsonArray out = new JsonArray();
        int seq = 1;
        for (JsonObject q : questions(state, rec.getAsJsonArray("questionIds"))) {
            out.add(bean(state, user, q, seq++, answers(rec, State.text(q, "id"))));
        }
        return out;
    }
}
