package com.zaltavan.ssydt.app.login.model;

/**
 * Request body for changing, resetting or rebinding: the password (Base64) with the SMS code, and
 * the mobile where the request names one.
 */
public class ChangPwdEntity {

    /**
     * mobile : string
     * password : string
     * vaildCode : string
     */
    private String mobile;
    private String password;
    private String vaildCode;

    public ChangPwdEntity() {
    }

    public ChangPwdEntity(String password, String vaildCode) {
        this.password = password;
        this.vaildCode = vaildCode;
    }

    public ChangPwdEntity(String mobile, String password, String vaildCode) {
        this.mobile = mobile;
        this.password = password;
        this.vaildCode = vaildCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVaildCode() {
        return vaildCode;
    }

    public void setVaildCode(String vaildCode) {
        this.vaildCode = vaildCode;
    }
}
