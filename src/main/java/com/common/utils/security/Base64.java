package com.common.utils.security;

/**
 * Base64 编解码（标准字母表，不换行）：密码以 encode 后发送，登录返回的 token 以 decode 还原
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
