package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks the sign the app's TokenInterceptor puts on every URL:
 * {@code sign = md5(head + "?loginId=" + loginId + "&timestamp=" + ts + "&token=" + token)} (32 lowercase hex),
 * head = scheme://host:port/path exactly as the client called it. The token itself is never sent:
 * the server tries the tokens it gave the user.
 */
public final class Auth {

    private Auth() {
    }

    /** null when the request may go on (req.user set if signed in), else the refusal. */
    static Reply check(Req req, Router.Access access) {
        if (access == Router.Access.OPEN) {
            return null;
        }
        String loginId = req.query.get("loginId");
        String timestamp = req.query.get("timestamp");
        String sign = req.query.get("sign");
        if (timestamp == null || sign == null) {
            return Reply.status(403, "403", "缺少签名");
        }
        String head = "http://" + req.header("host") + req.rawPath;
        if (loginId == null || "null".equals(loginId) || loginId.isEmpty()) {
            if (!sign.equals(sign(head, "null", timestamp, "null"))) {
                return Reply.status(403, "403", "签名错误");
            }
            return access == Router.Access.USER ? Reply.envelope("40002", "请先登录", "") : null;
        }
        User user = req.state.user(loginId);
        if (user == null || user.deleted()) {
            return Reply.envelope("40002", "登录已失效，请重新登录", "");
        }
        for (State.Session s : req.state.sessions(loginId)) {
            if (!sign.equals(sign(head, loginId, timestamp, s.token))) continue;
            if (s.revoked) {
                return Reply.envelope("40002", "登录已失效，请重新登录", "");
            }
            if (s.replaced) {
                return Reply.envelope("40004", "您的账号已在其他设备登录", "");
            }
            if (System.currentTimeMillis() > s.expiresAt) {
                return Reply.envelope("40003", "登录超时，请重新登录", "");
            }
            req.user = user;
            return null;
        }
        // no token of this user makes this sign: a token the server never gave
        return Reply.envelope("40002", "登录已失效，请重新登录", "");
    }

    static String sign(String head, String loginId, String timestamp, String token) {
        return md5(head + "?loginId=" + loginId + "&timestamp=" + timestamp + "&token=" + token);
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
