/*
 * Keeps the login id, token and a time value in static fields mirrored to SPUtil storage, and
 * signs request URLs with them. Each getter returns the in-memory value when set, otherwise
 * restores it from storage; encodeUrl combines all three into an MD5 signature.
 */
package com.common.http;

import android.text.TextUtils;

import com.common.common.CommonGlobal;
import com.common.utils.SPUtil;
import com.common.utils.security.MD5;

public class URLHelper {

    /**
     * The one server address for every host the app calls, read once from the system property
     * "ssydt.baseUrl" (set it before the app starts); the default is this machine.
     */
    public static final String BASE_URL = System.getProperty("ssydt.baseUrl", "http://127.0.0.1:8080/");

    public static String KEY_LOGINID = "loginId";

    /**
     * 登录验证时间戳
     */
    public static String KEY_TIMESTAMP = "timestamp";


    public static String KEY_TOKEN = "token";
    public static long TIMESTAMP = 0;
    public static String LOGINID;
    public static  String TOKEN;

    /**
     * When TOKEN is set it is written back to storage on every call; otherwise a non-empty stored
     * token is cached. Returns null when both are empty, as after clearLoginInfo stores "".
     */
    public static String getUserToken() {
        if(!TextUtils.isEmpty(TOKEN)){
            SPUtil.put(CommonGlobal.getApplicationContext(),KEY_TOKEN,TOKEN);
            return TOKEN;
        }else {
            String token = (String) SPUtil.get(CommonGlobal.getApplicationContext(),KEY_TOKEN,"");
            if(!TextUtils.isEmpty(token)){
                TOKEN = token;
                return token;
            }
        }
        return null;
    }

    public static void setUserToken(String token) {
        TOKEN = token;
        SPUtil.put(CommonGlobal.getApplicationContext(),KEY_TOKEN,TOKEN);
    }

    /**
     * Same memory-then-storage lookup as getUserToken, applied to the login id.
     */
    public static String getUserLoginId() {
        if(!TextUtils.isEmpty(LOGINID)){
            SPUtil.put(CommonGlobal.getApplicationContext(),KEY_LOGINID,LOGINID);
            return LOGINID;
        }else {
            String loginId = (String) SPUtil.get(CommonGlobal.getApplicationContext(),KEY_LOGINID,"");
            if(!TextUtils.isEmpty(loginId)){
                LOGINID = loginId;
                return loginId;
            }
        }
        return null;
    }

    public static void setUserLoginId(String loginId) {
        LOGINID = loginId;
        SPUtil.put(CommonGlobal.getApplicationContext(),KEY_LOGINID,LOGINID);
    }

    /**
     * Zero means unset, so a stored 0 falls through and the method returns 0L.
     */
    public static long getTimestamp() {
        if(TIMESTAMP!=0){
            SPUtil.put(CommonGlobal.getApplicationContext(),KEY_TIMESTAMP,TIMESTAMP);
            return TIMESTAMP;
        }else {
            long timestamp = (long) SPUtil.get(CommonGlobal.getApplicationContext(),KEY_TIMESTAMP,0L);
            if(timestamp!=0){
                TIMESTAMP = timestamp;
                return timestamp;
            }
        }
        return 0L;
    }

    public static void setTimestamp(long timestamp) {
        TIMESTAMP = timestamp;
        SPUtil.put(CommonGlobal.getApplicationContext(),KEY_TIMESTAMP, TIMESTAMP);
    }

    /**
     * 退出登录
     */
    public static void clearLoginInfo() {
		setUserToken("");
		setTimestamp(0L);
		setUserLoginId("");
    }


    /**
     * 为请求地址附加登录ID、时间戳和签名
     */
    public static String encodeUrl(String url) {
        // The stored value is added to the device clock: with the clock at 1000 and 500 stored,
        // the URL carries 1500.
        long timestamp = System.currentTimeMillis() + getTimestamp();
        // The signed text includes the token, but the returned URL puts sign where token was, so
        // the token itself is not sent; a missing token or login id is formatted as the text null.
        String encryptExceptSign = String.format("%s?loginId=%s&timestamp=%s&token=%s",
                url, getUserLoginId(), String.valueOf(timestamp), getUserToken());

        String encryptSign = MD5.md5To32(encryptExceptSign);

        return String.format("%s?loginId=%s&timestamp=%s&sign=%s", url, getUserLoginId(), String.valueOf(timestamp), encryptSign);
    }

}
