package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SkillApiService plus the xclibrary article pages: skill columns (seed "skillTypes": {sysId,
 * columnName}), skill articles (seed "skillArticles": {id, typeId, title, releaseDate, clickCount,
 * html, resourceType 01 audio / 02 video, resourceUrl, originalUrl, urlDuration}) with praises and
 * collections ("xcPraises", "xcFavos"), the special-practice type trees (seed "specialTypes": {id,
 * path xc/gj, typeName, parentId}), course chapters' resources and study state, and the unit videos
 * (seed "videos": {id, type, videoTitle, videoUrl, isVip}).
 */
final class SkillRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/api/ss/xc/praise/save", req -> mark(req, "xcPraises", true));
        r.post("/api/ss/xc/praise/delete", req -> mark(req, "xcPraises", false));
        r.post("/api/ss/xc/article/save", req -> mark(req, "xcFavos", true));
        r.post("/api/ss/xc/article/delete", req -> mark(req, "xcFavos", false));
        r.publicRoute("GET", "/api/ss/xc/xc/searchArticle", req -> {
            String typeId = req.query("typeId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state.table("skillArticles")) {
                if (typeId != null && !State.eq(a, "typeId", typeId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("articleId", State.text(a, "id"));
                o.add("title", a.get("title"));
                o.add("releaseDate", a.get("releaseDate"));
                o.addProperty("clickCount", String.valueOf(State.num(a, "clickCount", 0)));
                out.add(o);
            }
            return Reply.ok(State.array(Paging.page(out, "articleId", req.query("lastId"), Paging.DEFAULT_PAGE_SIZE)));
        });
        r.publicRoute("GET", "/api/ss/xc/xc/searchType", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : req.state.table("skillTypes")) {
                JsonObject o = new JsonObject();
                o.addProperty("sysId", State.text(t, "sysId"));
                o.add("columnName", t.get("columnName"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.get("/api/ss/xc/special/types", req -> Reply.ok(specialTree(req.state, req.user, "xc")));
        r.get("/api/ss/gj/special/types", req -> Reply.ok(specialTree(req.state, req.user, "gj")));
        r.get("/api/ss/xc/article/interact/info/{articleId}", req -> {
            String id = req.path("articleId");
            if (req.state.byId("skillArticles", id) == null) {
                return Reply.fail("文章不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("commentsNum", String.valueOf(req.state.rows("comments", c -> State.eq(c, "relationType", "xc")
                    && State.eq(c, "relationId", id)).size()));
            o.addProperty("praiseNum", req.state.rows("xcPraises", "relationId", id).size());
            o.addProperty("isCollection", marked(req, "xcFavos", id) != null ? "01" : "02");
            o.addProperty("isPraise", marked(req, "xcPraises", id) != null ? "01" : "02");
            return Reply.ok(o);
        });
        // raw pages of XCContentActivity (HttpUtil GET, "//api/..." as the app writes it)
        r.publicRoute("GET", "/api/ss/xc/article/detail/{id}", req -> {
            JsonObject a = req.state.byId("skillArticles", req.path("id"));
            if (a == null) {
                return Reply.status(404, "404", "Not Found");
            }
            a.addProperty("clickCount", State.num(a, "clickCount", 0) + 1);
            return Reply.html(NewsRoutes.page(State.text(a, "title"), State.text(a, "releaseDate"), State.text(a, "html")));
        });
        r.publicRoute("GET", "/api/ss/xc/AppArticle/detail/{id}", req -> {
            JsonObject a = req.state.byId("skillArticles", req.path("id"));
            if (a == null) {
                return Reply.fail("文章不存在");
            }
            JsonObject o = new JsonObject();
            o.add("title", a.get("title"));
            for (String f : new String[]{"resourceType", "resourceUrl", "originalUrl"}) {
                o.addProperty(f, State.text(a, f) == null ? "" : State.text(a, f));
            }
            o.addProperty("urlDuration", State.num(a, "urlDuration", 0));
            return Reply.ok(o);
        });
        r.get("/api/money/getCourseResource/{goodsId}/{catalogId}", req -> {
            JsonObject course = req.state.byId("courses", req.path("goodsId"));
            JsonObject leaf = CourseRoutes.leaf(req.state, req.path("goodsId"), req.path("catalogId"));
            if (course == null || leaf == null) {
                return Reply.fail("章节不存在");
            }
            leaf.addProperty("clickNumber", State.num(leaf, "clickNumber", 0) + 1);
            String state = CourseRoutes.studyState(req.state, req.user, req.path("goodsId"), req.path("catalogId"));
            if ("01".equals(state)) {
                CourseRoutes.setStudyState(req.state, req.user, req.path("goodsId"), req.path("catalogId"), "02");
                state = "02";
            }
            return Reply.ok(resource(req, course, leaf, state));
        });
        r.get("/api/money/updateCourseResource/{goodsId}/{catalogId}", req -> {
            JsonObject leaf = CourseRoutes.leaf(req.state, req.path("goodsId"), req.path("catalogId"));
            if (leaf == null) {
                return Reply.fail("章节不存在");
            }
            if (!State.eq(leaf, "isFree", 1) && !CourseRoutes.bought(req.user, req.path("goodsId"))) {
                return Reply.fail("请先购买课程");
            }
            CourseRoutes.setStudyState(req.state, req.user, req.path("goodsId"), req.path("catalogId"), "03");
            return Reply.ok("");
        });
        r.publicRoute("GET", "/admin/video", req -> {
            String type = req.query("type");
            List<JsonObject> rows = req.state.rows("videos", v -> type == null || State.eq(v, "type", type));
            int size = req.queryInt("pageSize", Paging.DEFAULT_PAGE_SIZE), page = Math.max(1, req.queryInt("pageNumber", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JsonObject o = new JsonObject();
                o.add("videoTitle", rows.get(i).get("videoTitle"));
                o.add("videoUrl", rows.get(i).get("videoUrl"));
                o.addProperty("isVip", State.num(rows.get(i), "isVip", 0));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return Reply.ok(o);
        });
    }

    /** CourseEntity of a chapter: the full content when free or bought, the outline only otherwise. */
    private static JsonObject resource(Req req, JsonObject course, JsonObject leaf, String studyState) {
        boolean free = State.eq(leaf, "isFree", 1);
        boolean bought = CourseRoutes.bought(req.user, State.text(course, "id"));
        JsonObject o = new JsonObject();
        o.add("title", leaf.get("catalogName"));
        o.addProperty("authorName", State.text(leaf, "authorName") == null ? "" : State.text(leaf, "authorName"));
        o.add("gmtRelease", leaf.get("gmtRelease"));
        o.addProperty("clickNum", String.valueOf(State.num(leaf, "clickNumber", 0)));
        o.addProperty("isFree", free ? 1 : 0);
        o.addProperty("buyState", bought ? "01" : "02");
        o.addProperty("studyState", studyState);
        o.addProperty("content", free || bought ? State.text(leaf, "content") : "");
        o.add("outline", leaf.get("outline"));
        for (String f : new String[]{"resourceType", "soundUrl", "originalUrl"}) {
            o.addProperty(f, free || bought ? (State.text(leaf, f) == null ? "" : State.text(leaf, f)) : "");
        }
        o.addProperty("urlDuration", State.num(leaf, "urlDuration", 0));
        JsonArray tests = new JsonArray();
        if (leaf.has("testPaperId")) {
            JsonObject paper = req.state.byId("papers", State.text(leaf, "testPaperId"));
            JsonObject rec = Quiz.latest(req.state, req.user, "paper", State.text(leaf, "testPaperId"));
            if (paper != null) {
                JsonObject t = new JsonObject();
                t.add("resourceId", paper.get("id"));
                t.add("testName", paper.get("paperName"));
                t.addProperty("testState", rec == null ? "03" : State.text(rec, "testState"));
                t.add("paperRecordId", rec == null ? null : rec.get("id"));
                tests.add(t);
            }
        }
        o.add("hstCourseTests", tests);
        JsonArray related = new JsonArray();
        for (JsonObject other : CourseRoutes.leaves(req.state, State.text(course, "id"))) {
            if (other == leaf) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", State.text(other, "catalogId"));
            c.add("title", other.get("catalogName"));
            related.add(c);
        }
        o.add("relationCatalogs", related);
        return o;
    }

    /** XCSpecialAllBean: top types with their child types; userRank = questions answered / questions. */
    private static JsonArray specialTree(State state, User user, String path) {
        JsonArray out = new JsonArray();
        for (JsonObject t : state.rows("specialTypes", x -> State.eq(x, "path", path) && State.text(x, "parentId") == null)) {
            JsonObject o = specialNode(state, user, t);
            JsonArray children = new JsonArray();
            for (JsonObject c : state.rows("specialTypes", "parentId", State.text(t, "id"))) {
                children.add(specialNode(state, user, c));
            }
            o.add("childTypeList", children);
            out.add(o);
        }
        return out;
    }

    private static JsonObject specialNode(State state, User user, JsonObject t) {
        List<JsonObject> qs = XcRoutes.typeQuestions(state, State.text(t, "id"));
        int answered = 0;
        for (JsonObject q : qs) {
            if (XcRoutes.answeredBy(state, user, State.text(q, "id"))) answered++;
        }
        JsonObject o = new JsonObject();
        o.add("typeId", t.get("id"));
        o.add("typeName", t.get("typeName"));
        o.addProperty("userRank", answered + "/" + qs.size());
        return o;
    }

    private static JsonObject marked(Req req, String table, String id) {
        for (JsonObject row : req.state.rows(table, "userId", req.userId())) {
            if (State.eq(row, "relationId", id)) return row;
        }
        return null;
    }

    /** Praise or collect (on) / undo (off) a skill article; PraiseEntity {relationId, relationalType}. */
    private static Reply mark(Req req, String table, boolean on) {
        String id = req.str("relationId");
        if (id == null || req.state.byId("skillArticles", id) == null) {
            return Reply.fail("文章不存在");
        }
        JsonObject row = marked(req, table, id);
        if (on && row == null) {
            row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("relationId", id);
            row.addProperty("relationalType", req.str("relationalType") == null ? "01" : req.str("relationalType"));
            row.addProperty("gmtCreate", State.now());
            req.state.insert(table, row);
        } else if (!on && row != null) {
            req.state.table(table).remove(row);
        }
        return Reply.ok("");
    }
}
