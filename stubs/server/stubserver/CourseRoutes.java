package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SLCourseService: courses (seed "courses": {id = goodsId, courseName, brief, price, ...}) and their
 * chapters (seed "courseCatalogs": {goodsId, catalogName, catalogPrefix, leafCatalogs[{catalogId,
 * catalogName, isFree, recourceType, gmtRelease, outline, content, testPaperId...}]}), the user's study
 * state per chapter ("courseStudy"). Paid: a course is bought only through the test API
 * ("course:&lt;goodsId&gt;" or "03:&lt;goodsId&gt;").
 */
final class CourseRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("/api/money/getCourseInfo/{goodsId}", req -> {
            JsonObject course = req.state.byId("courses", req.path("goodsId"));
            return course == null ? Reply.fail("课程不存在") : Reply.ok(info(req.state, req.user, course));
        });
        r.get("/api/money/catalogList/{goodsId}", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : req.state.rows("courseCatalogs", "goodsId", req.path("goodsId"))) {
                JsonObject o = new JsonObject();
                o.add("catalogName", cat.get("catalogName"));
                o.add("catalogPrefix", cat.get("catalogPrefix"));
                o.addProperty("goodsId", State.num(cat, "goodsId", 0));
                o.addProperty("isOpen", out.size() == 0);
                JsonArray leaves = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("leafCatalogs")) {
                    JsonObject leaf = e.getAsJsonObject();
                    JsonObject l = new JsonObject();
                    l.addProperty("itemType", 1);
                    l.addProperty("recourceId", State.text(leaf, "catalogId"));
                    l.addProperty("clickNumber", State.num(leaf, "clickNumber", 0));
                    l.addProperty("isFree", State.num(leaf, "isFree", 0));
                    l.add("recourceType", leaf.get("recourceType"));
                    l.add("catalogPrefix", leaf.get("catalogPrefix"));
                    l.add("catalogName", leaf.get("catalogName"));
                    l.add("catalogNameRoot", cat.get("catalogName"));
                    l.add("catalogPrefixRoot", cat.get("catalogPrefix"));
                    l.addProperty("catalogId", State.text(leaf, "catalogId"));
                    l.addProperty("studyState", studyState(req.state, req.user, req.path("goodsId"), State.text(leaf, "catalogId")));
                    l.add("gmtRelease", leaf.get("gmtRelease"));
                    leaves.add(l);
                }
                o.add("leafCatalogs", leaves);
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/money/getMyCourseList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject course : req.state.table("courses")) {
                String id = State.text(course, "id");
                boolean studied = !req.state.rows("courseStudy", s -> State.eq(s, "userId", req.userId()) && State.eq(s, "goodsId", id)).isEmpty();
                if (bought(req.user, id) || studied) out.add(info(req.state, req.user, course));
            }
            return Reply.ok(out);
        });
    }

    static boolean bought(User user, String goodsId) {
        return user.owns("course", goodsId) || user.owns("03", goodsId);
    }

    /** SLCourseInfoEntity: the seed row plus the user's buyState ("01" bought, "02" not) and last chapter. */
    private static JsonObject info(State state, User user, JsonObject course) {
        JsonObject o = State.copy(course);
        o.remove("id");
        String id = State.text(course, "id");
        o.addProperty("goodsId", Long.parseLong(id));
        o.addProperty("courseId", Long.parseLong(id));
        o.addProperty("buyState", bought(user, id) ? "01" : "02");
        o.addProperty("gmtExpiration", bought(user, id) ? java.time.LocalDate.now().plusYears(1).toString() : "");
        List<JsonObject> studied = state.rows("courseStudy", s -> State.eq(s, "userId", user.userId) && State.eq(s, "goodsId", id));
        o.addProperty("lastIndex", studied.isEmpty() ? "" : State.text(studied.get(studied.size() - 1), "catalogId"));
        o.addProperty("courseNumber", String.valueOf(leaves(state, id).size()));
        return o;
    }

    static List<JsonObject> leaves(State state, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : state.rows("courseCatalogs", "goodsId", goodsId)) {
            for (JsonElement e : cat.getAsJsonArray("leafCatalogs")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject leaf(State state, String goodsId, String catalogId) {
        for (JsonObject l : leaves(state, goodsId)) {
            if (State.eq(l, "catalogId", catalogId)) return l;
        }
        return null;
    }

    /** "01" not studied, "02" studying (opened), "03" mastered. */
    static String studyState(State state, User user, String goodsId, String catalogId) {
        for (JsonObject s : state.rows("courseStudy", "userId", user.userId)) {
            if (State.eq(s, "goodsId", goodsId) && State.eq(s, "catalogId", catalogId)) return State.text(s, "studyState");
        }
        return "01";
    }

    static void setStudyState(State state, User user, String goodsId, String catalogId, String value) {
        for (JsonObject s : state.rows("courseStudy", "userId", user.userId)) {
            if (State.eq(s, "goodsId", goodsId) && State.eq(s, "catalogId", catalogId)) {
                s.addProperty("studyState", value);
                return;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("userId", user.userId);
        s.addProperty("goodsId", goodsId);
        s.addProperty("catalogId", catalogId);
        s.addProperty("studyState", value);
        state.insert("courseStudy", s);
    }
}
