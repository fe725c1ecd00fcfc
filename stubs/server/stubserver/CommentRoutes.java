package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CommentApiService: comments (seed "comments": {id, relationType "01" article / "xc" skill
 * article, relationId, userId, content, gmtCreate, authorReply, quoteId, praises[userId...]}),
 * replies (a comment quoting another), praises, deletion of one's own comments.
 */
final class CommentRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.publicRoute("GET", "/api/comment/comments", req -> {
            String type = req.query("relationType"), id = req.query("relationId");
            List<JsonObject> rows = req.state.rows("comments", c -> (type == null || State.eq(c, "relationType", type))
                    && (id == null || State.eq(c, "relationId", id)));
            Collections.reverse(rows);
            return Reply.ok(details(req, Paging.page(rows, req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        r.get("/api/comment/comments/my", req -> {
            List<JsonObject> rows = req.state.rows("comments", "userId", req.userId());
            Collections.reverse(rows);
            return Reply.ok(details(req, Paging.page(rows, req.query("lastId"), req.queryInt("pageSize", 20))));
        });
        r.post("/api/comment/comments", req -> add(req, req.str("relationType"), req.str("relationId"), null));
        r.post("/api/comment/comments/{commentId}", req -> {
            JsonObject quoted = req.state.byId("comments", req.path("commentId"));
            if (quoted == null) {
                return Reply.fail("评论不存在");
            }
            return add(req, State.text(quoted, "relationType"), State.text(quoted, "relationId"), quoted);
        });
        r.post("/api/comment/comments/{commentId}/praises/", req -> praise(req, true));
        r.delete("/api/comment/comments/{commentId}/praises", req -> praise(req, false));
        r.delete("/api/comment/comments/{commentId}", req -> {
            JsonObject c = req.state.byId("comments", req.path("commentId"));
            if (c == null || !State.eq(c, "userId", req.userId())) {
                return Reply.fail("评论不存在");
            }
            req.state.table("comments").remove(c);
            return Reply.ok("删除成功");
        });
        r.publicRoute("GET", "/api/comment/comments/{commentId}", req -> {
            JsonObject c = req.state.byId("comments", req.path("commentId"));
            return c == null ? Reply.fail("评论不存在") : Reply.ok(detail(req, c));
        });
        r.post("/api/ss/xc/comment/save", req -> add(req, "xc", req.str("relationId"), null));
    }

    private static Reply add(Req req, String type, String relationId, JsonObject quoted) {
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        if (relationId == null) {
            return Reply.fail("评论对象不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("relationType", type == null ? "01" : type);
        c.addProperty("relationId", Long.parseLong(relationId));
        c.addProperty("userId", req.userId());
        c.addProperty("content", content);
        c.addProperty("gmtCreate", State.now());
        c.addProperty("authorReply", "");
        if (quoted != null) c.add("quoteId", quoted.get("id"));
        c.add("praises", new JsonArray());
        req.state.insert("comments", c);
        TaskRoutes.advance(req.state, req.user, "comment");
        return Reply.ok("评论成功");
    }

    private static Reply praise(Req req, boolean on) {
        JsonObject c = req.state.byId("comments", req.path("commentId"));
        if (c == null) {
            return Reply.fail("评论不存在");
        }
        JsonArray praises = c.has("praises") ? c.getAsJsonArray("praises") : new JsonArray();
        c.add("praises", praises);
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(req.userId());
        if (on && !praises.contains(me)) praises.add(me);
        if (!on) praises.remove(me);
        return Reply.ok(on ? "点赞成功" : "取消点赞");
    }

    private static JsonArray details(Req req, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) out.add(detail(req, c));
        return out;
    }

    /** NewsCommentDetailEntity */
    private static JsonObject detail(Req req, JsonObject c) {
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("relationId", c.get("relationId"));
        JsonObject a = req.state.byId(State.eq(c, "relationType", "xc") ? "skillArticles" : "articles", State.text(c, "relationId"));
        o.addProperty("title", a == null ? "" : State.text(a, "title"));
        o.add("content", c.get("content"));
        o.add("gmtCreate", c.get("gmtCreate"));
        o.addProperty("authorReply", State.text(c, "authorReply") == null ? "" : State.text(c, "authorReply"));
        JsonArray praises = c.has("praises") ? c.getAsJsonArray("praises") : new JsonArray();
        o.addProperty("praise", req.user != null && praises.contains(new com.google.gson.JsonPrimitive(req.userId())));
        o.addProperty("praiseNumber", praises.size());
        o.add("user", user(req.state, State.text(c, "userId")));
        JsonObject quoted = c.has("quoteId") ? req.state.byId("comments", State.text(c, "quoteId")) : null;
        if (quoted != null) {
            JsonObject q = new JsonObject();
            q.add("content", quoted.get("content"));
            q.add("user", user(req.state, State.text(quoted, "userId")));
            o.add("quoteComment", q);
        }
        return o;
    }

    static JsonObject user(State state, String userId) {
        User u = state.user(userId);
        // the game's stand-in players also rank and comment
        JsonObject player = u == null ? state.row("gamePlayers", "userId", userId) : null;
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("nickname", u != null ? u.nickname : player != null ? State.text(player, "userName") : "用户" + userId);
        o.addProperty("imageUrl", u != null ? u.imageUrl : player != null ? State.text(player, "userImg") : "");
        return o;
    }
}
