package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A plain stand-in for the game's socket server (not a rebuilt one), on two free ports:
 * "ready" (matching and every push) and "fight" (the client's answers). Frames are
 * {@code HEADContent-length:<N>HEAD_BODY<body>BODY&ss&} (N = body.length()); bodies are
 * '&'-separated, type first. A player who sends {@code matching&<userId>&1&0} is put in a 3v3 room
 * with five stand-in players (seed "gamePlayers"), gets five questions (seed "gameQuestions"),
 * each answer is scored and broadcast, and the game ends with {@code gameOver&<roomId>}; the fight
 * is recorded for GET /api/game/fightReport. The season's entry fee is taken only from a user who
 * has enough diamonds.
 */
public final class GameSocketServer {

    /** timings in ms (tests may shorten them) */
    public static volatile long questionMs = 10000, botMinMs = 600, botMaxMs = 3000, betweenMs = 1500,
            matchStepMs = 150, fightWaitMs = 3000, startDelayMs = 500;
    static final int QUESTIONS = 5, TEAM_SIZE = 3;

    private final State state;
    private final ServerSocket ready;
    private final ServerSocket fight;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "game-stub-timer");
        t.setDaemon(true);
        return t;
    });
    private final Map<Long, Room> rooms = new HashMap<>();
    private final Deque<Room> awaitingFight = new ArrayDeque<>();

    GameSocketServer(State state, InetAddress address) throws IOException {
        this.state = state;
        ready = new ServerSocket(0, 50, address);
        fight = new ServerSocket(0, 50, address);
        acceptLoop(ready, false);
        acceptLoop(fight, true);
    }

    public int readyPort() {
        return ready.getLocalPort();
    }

    public int fightPort() {
        return fight.getLocalPort();
    }

    void close() {
        try {
            ready.close();
            fight.close();
        } catch (IOException ignored) {
        }
        timer.shutdownNow();
    }

    // ------------------------------------------------------------------ connections

    private final class Conn {
        final Socket socket;
        final boolean fightPort;
        Room room;

        Conn(Socket socket, boolean fightPort) {
            this.socket = socket;
            this.fightPort = fightPort;
        }

        synchronized void send(String body) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(encode(body).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                closeQuietly();
            }
        }

        void closeQuietly() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    static String encode(String body) {
        return "HEADContent-length:" + body.length() + "HEAD_BODY" + body + "BODY&ss&";
    }

    /** The body of one frame (delimiter already cut off), or null when the length does not match. */
    static String decode(String frame) {
        int at = frame.indexOf("HEAD_BODY");
        if (at < 0 || !frame.endsWith("BODY")) return null;
        String head = frame.substring(0, at);
        String body = frame.substring(at + 9, frame.length() - 4);
        try {
            return Integer.parseInt(head.substring(head.indexOf(':') + 1).trim()) == body.length() ? body : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void acceptLoop(ServerSocket server, boolean fightPort) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    s.setTcpNoDelay(true);
                    Conn c = new Conn(s, fightPort);
                    if (fightPort) {
                        attachFight(c);
                    }
                    Thread reader = new Thread(() -> read(c), "game-stub-conn");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "game-stub-accept-" + (fightPort ? "fight" : "ready"));
        t.setDaemon(true);
        t.start();
    }

    private void read(Conn c) {
        StringBuilder buf = new StringBuilder();
        char[] chunk = new char[1024];
        try (Reader in = new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8)) {
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.append(chunk, 0, n);
                int end;
                while ((end = buf.indexOf("&ss&")) >= 0) {
                    String body = decode(buf.substring(0, end));
                    buf.delete(0, end + 4);
                    if (body != null) {
                        synchronized (state) {
                            handle(c, body.split("&"));
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        } finally {
            c.closeQuietly();
        }
    }

    private void handle(Conn c, String[] f) {
        switch (f[0]) {
            case "matching":
                if (f.length > 3 && "1".equals(f[3]) && reconnect(c, f[1])) return;
                match(c, f[1]);
                break;
            case "cancelMatch": {
                Room room = f.length > 1 ? rooms.get(parseLong(f[1])) : null;
                if (room != null && !room.started) {
                    room.over = true;
                    rooms.remove(room.id);
                    awaitingFight.remove(room);
                }
                c.send("cancelMatchResponse&" + (f.length > 2 ? f[2] : "") + "&" + (room != null ? 1 : 0));
                break;
            }
            case "fighting": {
                // fighting&roomId&userId&questionId&optionIndex&questionNum
                Room room = f.length > 5 ? rooms.get(parseLong(f[1])) : null;
                if (room == null) return;
                if (c.fightPort && room.fightConn == null) room.fightConn = c;
                Player p = room.player(f[2]);
                if (p != null && room.q == (int) parseLong(f[5]) && State.eq(room.question(), "id", f[3])) {
                    answer(room, p, (int) parseLong(f[4]));
                }
                break;
            }
            default:
                System.out.println("Game stub: unknown message " + f[0]);
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ rooms

    private static final class Player {
        String userId, userName, userImg, frameImg, userTitle;
        int team;
        boolean real;
        int answer = -1;
        boolean answered;
        int score;
    }

    private final class Room {
        long id;
        final List<Player> players = new ArrayList<>();
        List<com.google.gson.JsonObject> questions;
        Conn readyConn, fightConn;
        User user;
        JsonObject season;
        boolean feePaid, started, over;
        int q = -1;
        long askedAt;
        ScheduledFuture<?> timeout;
        final Random rnd = new Random();

        Player player(String userId) {
            for (Player p : players) if (p.userId.equals(userId)) return p;
            return null;
        }

        JsonObject question() {
            return q < 0 || q >= questions.size() ? null : questions.get(q);
        }

        void push(String body) {
            if (readyConn != null) readyConn.send(body);
        }

        int teamScore(int team) {
            int s = 0;
            for (Player p : players) if (p.team == team) s += p.score;
            return s;
        }
    }

    private void match(Conn c, String userId) {
        User user = state.user(userId);
        JsonObject season = GameRoutes.openSeason(state);
        List<JsonObject> bots = new ArrayList<>(state.table("gamePlayers"));
        List<JsonObject> questions = new ArrayList<>(state.table("gameQuestions"));
        if (user == null || season == null || bots.size() < 2 * TEAM_SIZE - 1 || questions.isEmpty()) {
            System.out.println("Game stub: no match for " + userId + (season == null ? " (season closed)" : ""));
            c.closeQuietly();
            return;
        }
        Room room = new Room();
        room.id = state.nextId();
        room.user = user;
        room.season = season;
        room.readyConn = c;
        c.room = room;
        long fee = State.num(season, "consumeDiamondCount", 0);
        if (user.diamondCount >= fee) {
            user.diamondCount -= fee;
            room.feePaid = true;
        }
        Collections.shuffle(bots, room.rnd);
        Collections.shuffle(questions, room.rnd);
        room.questions = new ArrayList<>(questions.subList(0, Math.min(QUESTIONS, questions.size())));
        Player me = new Player();
        me.userId = user.userId;
        me.userName = user.nickname;
        me.userImg = user.imageUrl;
        me.frameImg = user.frameImg;
        me.userTitle = user.userTitle;
        me.real = true;
        me.team = 1;
        room.players.add(me);
        for (int i = 0; i < 2 * TEAM_SIZE - 1; i++) {
            JsonObject b = bots.get(i);
            Player p = new Player();
            p.userId = State.text(b, "userId");
            p.userName = State.text(b, "userName");
            p.userImg = State.text(b, "userImg");
            p.frameImg = State.text(b, "frameImg");
            p.userTitle = State.text(b, "userTitle");
            p.team = room.players.size() < TEAM_SIZE ? 1 : 2;
            room.players.add(p);
        }
        rooms.put(room.id, room);
        for (int i = 0; i < room.players.size(); i++) {
            Player p = room.players.get(i);
            later(matchStepMs * i, () -> room.push("matchingResponse&" + room.id + "&" + p.team + "&" + p.userId + "&"
                    + field(p.userName) + "&" + field(p.userImg) + "&" + field(p.frameImg) + "&" + field(p.userTitle)));
        }
        later(matchStepMs * room.players.size(), () -> {
            JsonObject info = new JsonObject();
            info.add("team1UserDTO", dto(room, 1));
            info.add("team2UserDTO", dto(room, 2));
            room.push("matchingRoomResponse&" + clean(info.toString()));
            awaitingFight.add(room);
            later(fightWaitMs, () -> start(room));
        });
    }

    /** A field that is never empty (the client drops trailing empty fields) and holds no '&'. */
    private static String field(String s) {
        return s == null || s.isEmpty() ? "-" : clean(s);
    }

    private static String clean(String s) {
        return s.replace("&", "");
    }

    private static JsonArray dto(Room room, int team) {
        JsonArray a = new JsonArray();
        for (Player p : room.players) {
            if (p.team != team) continue;
            JsonObject o = new JsonObject();
            o.addProperty("roomId", room.id);
            o.addProperty("userId", p.userId);
            o.addProperty("teamType", p.team);
            o.addProperty("userName", p.userName);
            o.addProperty("userImg", p.userImg);
            o.addProperty("frameImg", p.frameImg);
            o.addProperty("userTitle", p.userTitle);
            a.add(o);
        }
        return a;
    }

    private void attachFight(Conn c) {
        synchronized (state) {
            Room room = awaitingFight.poll();
            if (room == null) {
                // a reconnecting fight connection: the latest running room
                for (Room r : rooms.values()) {
                    if (!r.over && (room == null || r.id > room.id)) room = r;
                }
            }
            if (room == null) return;
            room.fightConn = c;
            c.room = room;
            Room r = room;
            later(startDelayMs, () -> start(r));
        }
    }

    /** After a reconnect of the ready connection: the room's teams and the current question again. */
    private boolean reconnect(Conn c, String userId) {
        for (Room room : rooms.values()) {
            if (room.over || room.player(userId) == null) continue;
            room.readyConn = c;
            c.room = room;
            if (room.started) {
                pushTeams(room);
                if (room.question() != null) pushQuestion(room);
            }
            return true;
        }
        return false;
    }

    private void start(Room room) {
        if (room.started || room.over) return;
        room.started = true;
        awaitingFight.remove(room);
        pushTeams(room);
        ask(room, 0);
    }

    private void pushTeams(Room room) {
        for (int team = 1; team <= 2; team++) {
            JsonObject o = new JsonObject();
            o.addProperty("teamScore", room.teamScore(team));
            JsonArray users = new JsonArray();
            for (Player p : room.players) {
                if (p.team != team) continue;
                JsonObject u = new JsonObject();
                u.addProperty("userId", p.userId);
                u.addProperty("userImg", p.userImg);
                u.addProperty("frameImg", p.frameImg);
                u.addProperty("currentQuestionUserAnswer", p.answered ? p.answer : -1);
                users.add(u);
            }
            o.add("userList", users);
            room.push("team" + team + "&" + clean(o.toString()));
        }
    }

    private void pushQuestion(Room room) {
        JsonObject q = room.question();
        JsonObject o = new JsonObject();
        o.addProperty("roomId", room.id);
        o.add("questionId", q.get("id"));
        o.addProperty("questionNum", room.q);
        o.add("title", q.get("title"));
        room.push("question&" + clean(o.toString()));
        JsonArray options = new JsonArray();
        for (com.google.gson.JsonElement e : q.getAsJsonArray("options")) {
            JsonObject opt = new JsonObject();
            opt.add("answer", e.getAsJsonObject().get("answer"));
            opt.addProperty("isTrue", State.num(e.getAsJsonObject(), "isTrue", 0) == 1 ? 1 : 0);
            options.add(opt);
        }
        room.push("questionOptionList&" + clean(options.toString()));
    }

    private void ask(Room room, int index) {
        if (room.over) return;
        room.q = index;
        for (Player p : room.players) {
            p.answered = false;
            p.answer = -1;
        }
        room.askedAt = System.nanoTime();
        pushQuestion(room);
        JsonArray options = room.question().getAsJsonArray("options");
        int right = 0;
        for (int i = 0; i < options.size(); i++) {
            if (State.num(options.get(i).getAsJsonObject(), "isTrue", 0) == 1) right = i;
        }
        for (Player p : room.players) {
            if (p.real) continue;
            // a stand-in answers right about two times in three
            int choice = room.rnd.nextInt(3) < 2 ? right : room.rnd.nextInt(options.size());
            long delay = botMinMs + (long) (room.rnd.nextDouble() * Math.max(0, botMaxMs - botMinMs));
            later(delay, () -> {
                if (room.q == index) answer(room, p, choice);
            });
        }
        room.timeout = timer.schedule(() -> {
            synchronized (state) {
                if (room.q != index || room.over) return;
                for (Player p : room.players) {
                    if (!p.answered) {
                        p.answered = true;
                        room.push("fightingResponse&" + p.userId + "&" + State.text(room.question(), "id") + "&-1&0");
                    }
                }
                next(room);
            }
        }, questionMs, TimeUnit.MILLISECONDS);
    }

    /** Scores one answer: right = 20 + up to 10 for speed; broadcast to the room. */
    private void answer(Room room, Player p, int option) {
        if (room.over || p.answered) return;
        JsonArray options = room.question().getAsJsonArray("options");
        boolean right = option >= 0 && option < options.size()
                && State.num(options.get(option).getAsJsonObject(), "isTrue", 0) == 1;
        long seconds = (System.nanoTime() - room.askedAt) / 1_000_000_000L;
        int score = right ? 20 + (int) Math.max(0, 10 - seconds) : 0;
        p.answered = true;
        p.answer = option;
        p.score += score;
        room.push("fightingResponse&" + p.userId + "&" + State.text(room.question(), "id") + "&" + option + "&" + score);
        for (Player other : room.players) {
            if (!other.answered) return;
        }
        if (room.timeout != null) room.timeout.cancel(false);
        next(room);
    }

    private void next(Room room) {
        int nextQ = room.q + 1;
        later(betweenMs, () -> {
            if (room.over) return;
            if (nextQ < room.questions.size()) ask(room, nextQ);
            else gameOver(room);
        });
    }

    private void gameOver(Room room) {
        room.over = true;
        rooms.remove(room.id);
        String msg = "gameOver&" + room.id;
        room.push(msg);
        if (room.fightConn != null) room.fightConn.send(msg);
        record(room);
    }

    /** Result codes as the app reads them: 1 win, 2 loss, 0 draw. */
    private static int result(int mine, int theirs) {
        return mine > theirs ? 1 : mine < theirs ? 2 : 0;
    }

    private void record(Room room) {
        int s1 = room.teamScore(1), s2 = room.teamScore(2);
        Player me = room.players.get(0);
        int myResult = result(s1, s2);
        JsonArray teams = new JsonArray();
        boolean meMvp = false;
        for (int team = 1; team <= 2; team++) {
            Player mvp = null;
            for (Player p : room.players) {
                if (p.team == team && (mvp == null || p.score > mvp.score)) mvp = p;
            }
            JsonObject t = new JsonObject();
            t.addProperty("gameResult", team == 1 ? myResult : result(s2, s1));
            t.addProperty("score", team == 1 ? s1 : s2);
            JsonArray users = new JsonArray();
            for (Player p : room.players) {
                if (p.team != team) continue;
                JsonObject u = new JsonObject();
                u.addProperty("userId", p.userId);
                u.addProperty("userName", p.userName);
                u.addProperty("userImg", p.userImg);
                u.addProperty("frameImg", p.frameImg);
                u.addProperty("score", p.score);
                u.addProperty("mvpStatus", p == mvp ? 1 : 0);
                users.add(u);
                if (p == me && p == mvp) meMvp = true;
            }
            t.add("userList", users);
            teams.add(t);
        }
        long award = myResult == 1 && room.feePaid ? State.num(room.season, "awardDiamondCount", 0) : 0;
        room.user.diamondCount += award;
        JsonObject stats = GameRoutes.stats(state, room.user.userId, State.text(room.season, "seasonMonth"));
        long stars = State.num(stats, "stars", 0) + (myResult == 1 ? 1 : myResult == 2 ? -1 : 0);
        stats.addProperty("stars", Math.max(0, stars));
        bump(stats, "totalCount", true);
        bump(stats, "winCount", myResult == 1);
        bump(stats, "mvpCount", meMvp && myResult != 2);
        bump(stats, "sMvpCount", meMvp && myResult == 2);
        JsonObject report = new JsonObject();
        report.addProperty("roomId", room.id);
        report.addProperty("gameResult", myResult);
        report.addProperty("awardDiamondCount", award);
        report.add("teamList", teams);
        report.add("userLevel", GameRoutes.level(state, stats));
        JsonObject fight = new JsonObject();
        fight.addProperty("userId", room.user.userId);
        fight.addProperty("roomId", room.id);
        fight.add("seasonMonth", room.season.get("seasonMonth"));
        fight.addProperty("gameType", 1);
        fight.addProperty("gmtRecord", State.now());
        fight.addProperty("result", myResult);
        fight.addProperty("mvpStatus", meMvp ? 1 : 0);
        fight.add("report", report);
        state.insert("gameFights", fight);
    }

    private static void bump(JsonObject stats, String field, boolean yes) {
        if (yes) stats.addProperty(field, State.num(stats, field, 0) + 1);
    }

    private void later(long ms, Runnable r) {
        timer.schedule(() -> {
            synchronized (state) {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, ms, TimeUnit.MILLISECONDS);
    }
}
