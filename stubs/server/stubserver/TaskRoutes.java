package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * TaskApiService: coin tasks (seed "tasks": {id, name, content, goldNumber, needNumber, event, daily})
 * with per-user progress rows ("taskRecords"), and the daily sign-in (seed "signRewards": coins per
 * consecutive day).
 */
final class TaskRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("/api/task/tasks", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject task : req.state.table("tasks")) {
                JsonObject rec = record(req.state, req.user, task);
                JsonObject o = State.copy(task);
                o.remove("id");
                o.add("taskId", task.get("id"));
                o.add("taskRecordId", rec.get("id"));
                o.add("alreadyNumber", rec.get("alreadyNumber"));
                o.add("status", rec.get("status"));
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/api/task/tasks/{taskRecordId}", req -> {
            JsonObject rec = req.state.byId("taskRecords", req.path("taskRecordId"));
            if (rec == null || !State.eq(rec, "userId", req.userId())) {
                return Reply.fail("任务不存在");
            }
            if (!State.eq(rec, "status", "02")) {
                return Reply.fail(State.eq(rec, "status", "03") ? "奖励已领取" : "任务未完成");
            }
            JsonObject task = req.state.byId("tasks", State.text(rec, "taskId"));
            rec.addProperty("status", "03");
            MineRoutes.addCoins(req.state, req.user, State.num(task, "goldNumber", 0), "完成任务：" + State.text(task, "name"));
            return Reply.ok("");
        });
        r.post("/api/task/sign/", req -> {
            User u = req.user;
            String today = State.today();
            if (today.equals(u.lastSignDate)) {
                return Reply.fail("今日已签到");
            }
            String yesterday = LocalDate.parse(today).minusDays(1).toString();
            u.signDays = yesterday.equals(u.lastSignDate) ? u.signDays + 1 : 1;
            u.lastSignDate = today;
            java.util.List<JsonObject> rewards = req.state.table("signRewards");
            long coins = rewards.isEmpty() ? 0
                    : State.num(rewards.get(Math.min(u.signDays, rewards.size()) - 1), "goldNumber", 0);
            MineRoutes.addCoins(req.state, u, coins, "签到第" + u.signDays + "天");
            advance(req.state, u, "sign");
            return Reply.ok(coins);
        });
    }

    /**
     * Counts one occurrence of an event ("sign", "answer", "share", ...) toward the user's tasks of
     * that event; a task reaching needNumber becomes claimable ("02"). Routes of other modules call this.
     */
    public static void advance(State state, User user, String event) {
        for (JsonObject task : state.rows("tasks", "event", event)) {
            JsonObject rec = record(state, user, task);
            long already = State.num(rec, "alreadyNumber", 0) + 1;
            long need = State.num(task, "needNumber", 1);
            if (State.eq(rec, "status", "01")) {
                rec.addProperty("alreadyNumber", Math.min(already, need));
                if (already >= need) rec.addProperty("status", "02");
            }
        }
    }

    /** The user's progress row of the task (today's for a daily task), created at "01" (to do). */
    private static JsonObject record(State state, User user, JsonObject task) {
        boolean daily = !"false".equals(State.text(task, "daily"));
        String day = daily ? State.today() : "";
        for (JsonObject rec : state.rows("taskRecords", "userId", user.userId)) {
            if (State.eq(rec, "taskId", State.text(task, "id")) && State.eq(rec, "day", day)) return rec;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", user.userId);
        rec.add("taskId", task.get("id"));
        rec.addProperty("day", day);
        rec.addProperty("alreadyNumber", 0);
        rec.addProperty("status", "01");
        return state.insert("taskRecords", rec);
    }
}
