package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * NewsApiService: article types (seed "articleTypes": {id, name}), articles (seed "articles": {id,
 * articleTypeId, title, summary, imageUrl, belongDate, clickNumber, html, questionIds[]}) with the raw
 * HTML page, praises and collections ("articlePraises", "articleFavos"), the article quiz (records of
 * kind "article") and the books (ShuBenEntity): the seed "courses" rows that have a throughClass.
 */
final class NewsRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.publicRoute("GET", "/api/article/article-types", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : req.state.table("articleTypes")) {
                JsonObject o = new JsonObject();
                o.add("articleTypeId", t.get("id"));
                o.add("name", t.get("name"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.publicRoute("GET", "/api/article/articles", req -> {
            String type = req.query("articleTypeId"), title = req.query("title");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : req.state.table("articles")) {
                if ((type == null || State.eq(a, "articleTypeId", type))
                        && (title == null || String.valueOf(State.text(a, "title")).contains(title))) {
                    out.add(listItem(a, null));
                }
            }
            return Reply.ok(State.array(Paging.page(out, req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        // the page NewsContentActivity loads into its WebView (raw HTML, no envelope)
        r.publicRoute("GET", "/api/article/articles/{articleId}", req -> {
            JsonObject a = req.state.byId("articles", req.path("articleId"));
            if (a == null) {
                return Reply.status(404, "404", "Not Found");
            }
            a.addProperty("clickNumber", State.num(a, "clickNumber", 0) + 1);
            return Reply.html(page(State.text(a, "title"), State.text(a, "belongDate"), State.text(a, "html")));
        });
        r.post("/api/article/articles/{articleId}/praises", req -> mark(req, "articlePraises", true, "点赞成功"));
        r.delete("/api/article/articles/{articleId}/praises", req -> mark(req, "articlePraises", false, "取消点赞"));
        r.post("/api/article/articles/{articleId}/collections", req -> mark(req, "articleFavos", true, "收藏成功"));
        r.delete("/api/article/articles/{articleId}/collections", req -> mark(req, "articleFavos", false, "取消收藏"));
        r.get("/api/article/articles/{articleId}/bottom", req -> {
            String id = req.path("articleId");
            if (req.state.byId("articles", id) == null) {
                return Reply.fail("文章不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("commentNumber", req.state.rows("comments", c -> State.eq(c, "relationType", "01") && State.eq(c, "relationId", id)).size());
            o.addProperty("praiseNumber", req.state.rows("articlePraises", "articleId", id).size());
            o.addProperty("collection", marked(req, "articleFavos", id) != null);
            o.addProperty("praise", marked(req, "articlePraises", id) != null);
            o.addProperty("testAuthorization", req.user.vip || req.user.authorized.contains("article"));
            return Reply.ok(o);
        });
        r.get("/api/article/api/article/articles/collections", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.state.rows("articleFavos", "userId", req.userId())) {
                JsonObject a = req.state.byId("articles", State.text(f, "articleId"));
                if (a != null) out.add(listItem(a, f));
            }
            Collections.reverse(out);
            return Reply.ok(State.array(Paging.page(out, "articleCollectId", req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        r.delete("/api/article/api/article/articles/collections", req -> {
            req.state.table("articleFavos").removeIf(f -> State.eq(f, "userId", req.userId()));
            return Reply.ok("");
        });
        r.post("/api/exam/article/{articleId}/records", req -> {
            JsonObject a = req.state.byId("articles", req.path("articleId"));
            if (a == null || !a.has("questionIds") || a.getAsJsonArray("questionIds").size() == 0) {
                return Reply.fail("该文章没有测试题");
            }
            if (!req.user.vip && !req.user.authorized.contains("article")) {
                return Reply.fail("请开通会员后答题");
            }
            JsonObject rec = Quiz.latest(req.state, req.user, "article", req.path("articleId"));
            if (rec == null || State.eq(rec, "testState", "02")) {
                rec = Quiz.newRecord(req.state, req.user, "article", req.path("articleId"), State.text(a, "title"),
                        Quiz.questions(req.state, a.getAsJsonArray("questionIds")));
            }
            return Reply.ok(ExamRoutes.qzstReport(req.state, req.user, rec));
        });
        r.put("/api/exam/article/records/{recordId}", req -> ExamRoutes.sync(req, "article", false));
        r.post("/api/exam/article/records/{recordId}", req -> ExamRoutes.sync(req, "article", true));
        r.get("/api/exam/article/records/{recordId}", req -> {
            JsonObject rec = Quiz.record(req, "article", req.path("recordId"));
            return rec == null ? Reply.fail("记录不存在") : Reply.ok(ExamRoutes.qzstReport(req.state, req.user, rec));
        });
        r.publicRoute("GET", "/api/money/shGoods", req -> {
            String cls = req.query("throughClass");
            JsonArray out = new JsonArray();
            for (JsonObject c : req.state.rows("courses", g -> g.has("throughClass") && (cls == null || State.eq(g, "throughClass", cls)))) {
                JsonObject o = State.copy(c);
                o.add("bagName", c.get("courseName"));
                o.add("content", c.get("brief"));
                o.add("goodsImage", c.get("courseImageUrl"));
                out.add(o);
            }
            return Reply.ok(out);
        });
    }

    /** NewsListEntity {id, title, imageUrl, belongDate, clickNumber, articleCollectId} */
    private static JsonObject listItem(JsonObject a, JsonObject favo) {
        JsonObject o = new JsonObject();
        o.add("id", a.get("id"));
        o.add("title", a.get("title"));
        o.addProperty("imageUrl", State.text(a, "imageUrl") == null ? "" : State.text(a, "imageUrl"));
        o.add("belongDate", a.get("belongDate"));
        o.addProperty("clickNumber", String.valueOf(State.num(a, "clickNumber", 0)));
        o.addProperty("articleCollectId", favo == null ? 0 : State.num(favo, "id", 0));
        return o;
    }

    static String page(String title, String date, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p class=\"date\">" + (date == null ? "" : date) + "</p>" + (body == null ? "" : body)
                + "</body></html>";
    }

    private static JsonObject marked(Req req, String table, String articleId) {
        for (JsonObject row : req.state.rows(table, "userId", req.userId())) {
            if (State.eq(row, "articleId", articleId)) return row;
        }
        return null;
    }

    private static Reply mark(Req req, String table, boolean on, String message) {
        String id = req.path("articleId");
        if (req.state.byId("articles", id) == null) {
            return Reply.fail("文章不存在");
        }
        JsonObject row = marked(req, table, id);
        if (on && row == null) {
            row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("articleId", id);
            row.addProperty("gmtCreate", State.now());
            req.state.insert(table, row);
        } else if (!on && row != null) {
            req.state.table(table).remove(row);
        }
        return Reply.ok(message);
    }
}
