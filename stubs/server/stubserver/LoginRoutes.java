package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** LoginApiService: password / SMS / third-party login, registration, SMS codes, passwords, account deletion. */
final class LoginRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.publicRoute("POST", "/api/users/login", this::login);
        r.publicRoute("POST", "/api/users/smsLogin", this::smsLogin);
        r.publicRoute("POST", "/api/users/register", this::registerUser);
        r.publicRoute("POST", "/api/users/sms", this::sms);
        r.publicRoute("POST", "/api/users/sound", this::sms);
        r.publicRoute("GET", "/api/users/mobile/{mobile}/isRegister", this::isRegister);
        r.publicRoute("GET", "/api/users/mobile/{mobile}/isBinding/{thirdAccount}", this::isBinding);
        r.publicRoute("POST", "/api/users/login/{loginType}", this::threeLogin);
        r.publicRoute("POST", "/api/users/binding/mobile", this::bindingMobile);
        r.publicRoute("POST", "/api/users/register/{thirdAccount}", this::threeRegister);
        r.publicRoute("PUT", "/api/users/password", this::forgetPwd);
        r.post("/api/users/updatePassword", this::updatePassword);
        r.post("/api/users/my/setPassword/{Password}", req -> {
            req.user.password = unbase64(req.path("Password"));
            return Reply.ok("");
        });
        r.post("/api/users/my/sms", this::mySms);
        r.post("/api/users/my/sound", this::mySms);
        r.put("/api/users/my/password", req -> {
            if (!req.state.useSmsCode(req.user.mobile, req.str("vaildCode", "validCode", "code"))) {
                return Reply.fail("验证码错误");
            }
            req.user.password = unbase64(req.str("password", "newPassword"));
            return Reply.ok("");
        });
        r.put("/api/users/my/mobile", req -> {
            String mobile = req.str("mobile");
            if (req.state.userByMobile(mobile) != null) {
                return Reply.fail("该手机号码已注册");
            }
            if (!req.state.useSmsCode(mobile, req.str("vaildCode", "validCode", "code"))) {
                return Reply.fail("验证码错误");
            }
            req.user.mobile = mobile;
            return Reply.ok("");
        });
        r.put("/api/users/changeState", req -> {
            if (!req.state.useSmsCode(req.user.mobile, req.str("validCode", "vaildCode", "code"))) {
                return Reply.fail("验证码错误");
            }
            req.user.state = req.str("state");
            if (req.user.deleted()) {
                req.state.revokeAll(req.user.userId);
            }
            return Reply.ok("");
        });
    }

    /** The LoginEntity answer: {code, message, timestamp, results{userId, token (Base64)}}. */
    static Reply loginAnswer(State state, User user) {
        State.Session s = state.login(user);
        JsonObject results = new JsonObject();
        results.addProperty("userId", user.userId);
        results.addProperty("token", Base64.getEncoder().encodeToString(s.token.getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(results, "登录成功").with("timestamp", System.currentTimeMillis());
    }

    static String unbase64(String b64) {
        if (b64 == null) return null;
        try {
            return new String(Base64.getDecoder().decode(b64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Reply login(Req req) {
        User u = req.state.userByMobile(req.str("mobile"));
        String password = unbase64(req.str("password"));
        if (u == null || u.password == null || !u.password.equals(password)) {
            return Reply.fail("手机号或密码错误");
        }
        return loginAnswer(req.state, u);
    }

    /** SMS login; a number not yet registered is registered on the way ("02" from isRegister). */
    private Reply smsLogin(Req req) {
        String mobile = req.str("mobile");
        if (!req.state.useSmsCode(mobile, req.str("vaildCode", "code"))) {
            return Reply.fail("验证码错误");
        }
        User u = req.state.userByMobile(mobile);
        if (u == null) {
            u = req.state.newUser(mobile);
        }
        return loginAnswer(req.state, u);
    }

    private Reply registerUser(Req req) {
        String mobile = req.str("mobile");
        if (req.state.userByMobile(mobile) != null) {
            return Reply.fail("该手机号码已注册");
        }
        if (!req.state.useSmsCode(mobile, req.str("vaildCode", "code"))) {
            return Reply.fail("验证码错误");
        }
        User u = req.state.newUser(mobile);
        u.password = unbase64(req.str("password"));
        return Reply.ok("");
    }

    /** CheckPhone {register, token, randomStr}: the token and randomStr sign the SMS request that follows. */
    private Reply isRegister(Req req) {
        String mobile = req.path("mobile");
        return checkPhone(req.state, mobile, req.state.userByMobile(mobile) != null);
    }

    /** register = the number's user is already bound to an account of this third-party type (QQ / WeChat / Weibo). */
    private Reply isBinding(Req req) {
        User u = req.state.userByMobile(req.path("mobile"));
        String type = req.path("thirdAccount").toLowerCase();
        return checkPhone(req.state, req.path("mobile"), u != null && u.bindings.containsKey(type));
    }

    private static Reply checkPhone(State state, String mobile, boolean register) {
        String[] t = state.issueSmsToken(mobile);
        JsonObject o = new JsonObject();
        o.addProperty("register", register);
        o.addProperty("isRegister", register);
        o.addProperty("randomStr", t[0]);
        o.addProperty("token", t[1]);
        return Reply.ok(o);
    }

    /** Sends a code when the body is signed md5(token + mobile + timestamp + salt) with the isRegister token. */
    private Reply sms(Req req) {
        String mobile = req.str("mobile");
        String[] issued = mobile == null ? null : req.state.smsToken(mobile);
        String token = req.str("token");
        if (issued == null || !issued[1].equals(token) || !issued[0].equals(req.str("randomStr"))) {
            return Reply.fail("请求已失效，请重试");
        }
        String sign = req.str("sign");
        boolean signed = false;
        for (String salt : State.SMS_SALTS) {
            signed |= Auth.md5(token + mobile + req.str("timestamp") + salt).equals(sign);
        }
        if (!signed) {
            return Reply.fail("签名错误");
        }
        req.state.sendSmsCode(mobile);
        return Reply.ok("");
    }

    private Reply mySms(Req req) {
        if (req.user.mobile == null) {
            return Reply.fail("未绑定手机号");
        }
        req.state.sendSmsCode(req.user.mobile);
        return Reply.ok("");
    }

    private Reply forgetPwd(Req req) {
        String mobile = req.str("mobile");
        User u = req.state.userByMobile(mobile);
        if (u == null) {
            return Reply.fail("该手机号码未注册");
        }
        if (!req.state.useSmsCode(mobile, req.str("vaildCode", "validCode", "code"))) {
            return Reply.fail("验证码错误");
        }
        u.password = unbase64(req.str("password", "newPassword"));
        return Reply.ok("");
    }

    private Reply updatePassword(Req req) {
        String old = unbase64(req.str("oldPassword"));
        if (req.user.password != null && !req.user.password.equals(old)) {
            return Reply.fail("原密码错误");
        }
        req.user.password = unbase64(req.str("newPassword"));
        return Reply.ok("");
    }

    /** The third-party id the login body carries for the type: qq openid, wechat unionid, weibo uid. */
    private static String thirdId(String type, Req req) {
        switch (type) {
            case "qq":
                return req.str("openid");
            case "wechat":
                return req.str("unionid", "openid");
            default:
                return req.str("uid");
        }
    }

    /**
     * A bound third-party account logs in. An unbound one must bind a phone first: current clients
     * (newOld "new") get 40012 (bind via register/{thirdAccount}), older ones 40014 (binding/mobile).
     */
    private Reply threeLogin(Req req) {
        String type = req.path("loginType").toLowerCase();
        String id = thirdId(type, req);
        if (id == null) {
            return Reply.fail("授权信息缺失");
        }
        User u = req.state.userByBinding(type, id);
        if (u != null) {
            return loginAnswer(req.state, u);
        }
        return "new".equals(req.str("newOld"))
                ? Reply.envelope("40012", "请绑定手机号", "")
                : Reply.envelope("40014", "请绑定手机号", "");
    }

    /** Binds the third-party id (body token) of type {thirdAccount} to the phone's user, creating the user if needed. */
    private Reply threeRegister(Req req) {
        String type = req.path("thirdAccount").toLowerCase();
        String id = req.str("token");
        if (id == null) {
            return Reply.fail("授权信息缺失");
        }
        User bound = req.state.userByBinding(type, id);
        String mobile = req.str("mobile");
        User u;
        if (mobile == null || mobile.isEmpty()) {
            // skipped phone binding: an account of the third-party id alone
            u = bound != null ? bound : req.state.newUser(null);
        } else {
            if (!req.state.useSmsCode(mobile, req.str("vaildCode", "code"))) {
                return Reply.fail("验证码错误");
            }
            u = req.state.userByMobile(mobile);
            if (u == null) {
                u = req.state.newUser(mobile);
            } else if (u.bindings.containsKey(type) && !id.equals(u.bindings.get(type))) {
                return Reply.fail("该手机号码已绑定其他第三方平台");
            }
        }
        if (req.str("nickname") != null) u.nickname = req.str("nickname");
        if (req.str("imageUrl") != null) u.imageUrl = req.str("imageUrl");
        u.bindings.put(type, id);
        return Reply.ok("");
    }

    /** Old-style binding (type "app"): binds and logs in, answering the LoginEntity envelope. */
    private Reply bindingMobile(Req req) {
        String mobile = req.str("mobile");
        String type = String.valueOf(req.str("thirdAccount")).toLowerCase();
        String id = req.str("token");
        if (id == null) {
            return Reply.fail("授权信息缺失");
        }
        if (!req.state.useSmsCode(mobile, req.str("vaildCode", "code"))) {
            return Reply.fail("验证码错误");
        }
        User u = req.state.userByMobile(mobile);
        if (u == null) {
            u = req.state.newUser(mobile);
        }
        u.bindings.put(type, id);
        return loginAnswer(req.state, u);
    }
}
