package com.zaltavan.ssydt.app.login.model;

import java.io.Serializable;

/**
 * Request body for an SMS or voice code. sign is the MD5 of token + mobile + timestamp + salt,
 * with the token and randomStr from the isRegister check. Serializable: LoginCodeActivity gets it
 * as an extra to send the code again.
 */
public class SmsEntity implements Serializable {

    /**
     * mobile : string
     * randomStr : string
     * token : string
     * timestamp : string
     * sign : string
     */
    private String mobile;
    private String randomStr;
    private String token;
    private String timestamp;
    private String sign;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
