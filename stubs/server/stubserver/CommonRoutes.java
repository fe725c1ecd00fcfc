package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * CommonApiService: areas, hot searches, banners, share info, feedback, upload token and file
 * upload (served back under /files/), the new-user reward and the notice.
 */
final class CommonRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.publicRoute("GET", "/api/common/provinces", req -> Reply.ok(areas(req.state, null)));
        r.publicRoute("GET", "/api/common/province/{provinceId}/citys", req -> Reply.ok(areas(req.state, req.path("provinceId"))));
        r.publicRoute("GET", "/api/common/province/city/{cityId}/countys", req -> Reply.ok(areas(req.state, req.path("cityId"))));
        r.publicRoute("POST", "/api/common/hotSearch", req -> Reply.ok(State.array(req.state.table("hotWords"))));
        r.publicRoute("POST", "/api/common/banners", req -> {
            String location = req.str("imgLocation");
            String terminal = req.str("terminalType");
            List<JsonObject> rows = req.state.rows("banners", row ->
                    (location == null || State.eq(row, "imgLocation", location))
                            && (terminal == null || !row.has("terminalType") || State.eq(row, "terminalType", terminal)));
            rows.sort(Comparator.comparingLong(row -> State.num(row, "sort", 0)));
            return Reply.ok(State.array(rows));
        });
        r.publicRoute("GET", "/api/common/share/question/{questionId}", req -> {
            JsonObject q = req.state.byId("questions", req.path("questionId"));
            String title = q == null ? "每日一题" : plain(State.text(q, "title") != null ? State.text(q, "title") : State.text(q, "question"));
            return Reply.ok(share(req, title, "一起来做这道题", "share/question/" + req.path("questionId")));
        });
        r.publicRoute("GET", "/api/common/share/article/{articleId}", req -> {
            JsonObject a = req.state.byId("articles", req.path("articleId"));
            if (a == null) a = req.state.byId("skillArticles", req.path("articleId")); // XCContentActivity shares skill articles
            if (a == null) {
                return Reply.fail("文章不存在");
            }
            String summary = State.text(a, "summary");
            return Reply.ok(share(req, State.text(a, "title"), summary != null ? summary : "", "api/article/articles/" + req.path("articleId")));
        });
        r.publicRoute("GET", "/api/common/share/game", req -> {
            String who = req.user == null ? "我" : req.user.nickname;
            return Reply.ok(share(req, "答题排位赛", who + "邀请你来一场3V3答题对战", "share/game"
                    + (req.user == null ? "" : "?userId=" + req.user.userId)));
        });
        r.get("/api/common/share/exam-report/type/{type}/recordId/{recordId}", req -> {
            JsonObject rec = req.state.byId("records", req.path("recordId"));
            String content = rec != null && rec.has("correctNumber")
                    ? "我答对了" + State.text(rec, "correctNumber") + "道题，来挑战我吧" : "来看看我的成绩报告";
            return Reply.ok(share(req, req.user.nickname + "的成绩报告", content,
                    "share/report/" + req.path("type") + "/" + req.path("recordId")));
        });
        r.post("/api/common/feedback", req -> {
            JsonObject fb = new JsonObject();
            fb.addProperty("userId", req.userId());
            fb.addProperty("describeContent", req.str("describeContent"));
            JsonElement imgs = req.json().get("imageList");
            fb.add("imgs", imgs != null && imgs.isJsonArray() ? imgs : new JsonArray());
            fb.addProperty("responseContent", "");
            fb.addProperty("gmtCreate", State.now());
            req.state.insert("feedbacks", fb);
            return Reply.ok(State.text(fb, "id"));
        });
        r.get("/api/common/feedback/{feedbackId}", req -> {
            JsonObject fb = req.state.byId("feedbacks", req.path("feedbackId"));
            if (fb == null || !State.eq(fb, "userId", req.userId())) {
                return Reply.fail("反馈不存在");
            }
            return Reply.ok(fb);
        });
        r.get("/api/common/qiniu/simpleUpToken/{number}", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", req.state.randomHex(16));
            o.addProperty("number", req.path("number"));
            o.addProperty("domain", req.baseUrl + "files/");
            o.addProperty("uploadUrl", req.baseUrl + "upload");
            return Reply.ok(o);
        });
        r.publicRoute("POST", "/upload", req -> {
            for (Req.Part p : req.parts()) {
                if (p.data.length > 0) {
                    return Reply.ok(req.state.storeFile(p.fileName != null ? p.fileName : p.name, p.data));
                }
            }
            return Reply.fail("没有文件");
        });
        r.route("GET", "/files/{id}/{name}", Router.Access.OPEN, req -> {
            byte[] data = req.state.file(req.path("id") + "/" + req.path("name"));
            return data == null ? Reply.status(404, "404", "Not Found") : Reply.bytes(data, contentType(req.path("name")));
        });
        r.get("/api/activity/reward", req -> Reply.ok(rewardOpen(req.state) != null && !rewarded(req)));
        r.post("/api/activity/reward", req -> {
            JsonObject open = rewardOpen(req.state);
            if (open == null || rewarded(req)) {
                return Reply.fail("奖励已领取");
            }
            long amount = State.num(open, "attr3", 0);
            req.user.diamondCount += amount;
            JsonObject row = new JsonObject();
            row.addProperty("userId", req.userId());
            row.addProperty("diamondCount", amount);
            req.state.insert("rewards", row);
            return Reply.ok("");
        });
        r.publicRoute("GET", "/api/common/notice", req -> {
            List<JsonObject> notices = req.state.table("notices");
            return Reply.ok(notices.isEmpty() ? null : notices.get(notices.size() - 1));
        });
    }

    private static JsonArray areas(State state, String parentId) {
        return State.array(state.rows("areas", row -> parentId == null
                ? State.text(row, "parentId") == null || State.eq(row, "parentId", "0")
                : State.eq(row, "parentId", parentId)).stream()
                .map(row -> {
                    JsonObject o = new JsonObject();
                    o.add("id", row.get("id"));
                    o.add("name", row.get("name"));
                    return o;
                }).collect(Collectors.toList()));
    }

    /** ShareEntity {title, content, imagesUrl, linkUrl} */
    private static JsonObject share(Req req, String title, String content, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("imagesUrl", "");
        o.addProperty("linkUrl", req.baseUrl + path);
        return o;
    }

    /** The "is_open"/"00" dictionary row when the reward is switched on (attr2 "1"). */
    private static JsonObject rewardOpen(State state) {
        for (JsonObject row : state.rows("dicts", "basType", "is_open")) {
            if (State.eq(row, "dictValue", "00") && State.eq(row, "attr2", "1")) return row;
        }
        return null;
    }

    private static boolean rewarded(Req req) {
        return req.state.row("rewards", "userId", req.userId()) != null;
    }

    private static String plain(String html) {
        String t = html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
        return t.length() > 30 ? t.substring(0, 30) + "…" : t;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }
}
