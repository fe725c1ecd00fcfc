package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A user of the replacement server (seed "users" or registered through the app). Paid state
 * (vip, bought, authorized) is set only by test code through this Java API, never by a route.
 */
public final class User {
    public String userId;
    public String mobile;
    /** plain text; the app sends it Base64-encoded */
    public String password;
    public String nickname;
    public String imageUrl = "";
    public String gender = "";
    public String province = "";
    public String city = "";
    public String county = "";
    public String frameImg = "";
    public String userTitle = "";
    /** gold coins (earned by tasks and sign-ins) */
    public long coin;
    public long diamondCount;
    /** "01" active, "02" deleted (PUT /api/users/changeState) */
    public String state = "01";

    // ---- paid state: unpaid unless a test sets it ----
    public boolean vip;
    /** 0 VIP, 1 SVIP */
    public int vipType;
    public String vipEndTime = "";
    /** bought goods, "<goodsType>:<goodsId>" (e.g. "05:12" a 时政 pack, "course:42") */
    public Set<String> bought = new HashSet<>();
    /** named authorizations: "mock", "exam", "quiz", ... */
    public Set<String> authorized = new HashSet<>();

    /** third-party accounts: "qq"/"wechat"/"weibo" -> openid/unionid/uid */
    public Map<String, String> bindings = new LinkedHashMap<>();
    /** exam profile (examProvince, examCity, examDate, examRange, examType, postId, ... as the app sends them) */
    public JsonObject exam = new JsonObject();
    public JsonObject shippingAddress;
    /** Getui client id */
    public String clientId;
    /** yyyy-MM-dd of the last coin-task sign-in */
    public String lastSignDate;
    public int signDays;

    public boolean deleted() {
        return "02".equals(state);
    }

    public boolean owns(String goodsType, Object goodsId) {
        return bought.contains(goodsType + ":" + goodsId);
    }

    /** 138****0000, as the app itself masks a changed number */
    public String maskedMobile() {
        return mobile == null || mobile.length() < 7 ? mobile
                : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
