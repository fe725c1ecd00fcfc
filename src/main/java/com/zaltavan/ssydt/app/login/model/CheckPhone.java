package com.zaltavan.ssydt.app.login.model;

/**
 * Answer of the isRegister and isBinding checks: whether the mobile is taken, and the token and
 * random string that sign the following SMS request.
 */
public class CheckPhone {

    /**
     * register : true
     * token : string
     * randomStr : string
     */
    private boolean register;
    private String token;
    private String randomStr;

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }
}
