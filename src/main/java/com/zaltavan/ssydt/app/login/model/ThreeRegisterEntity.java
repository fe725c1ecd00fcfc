/*
 * A passive holder for the request that ties a third-party identity to a mobile number, with
 * twelve private String fields and no logic. The caller combines the platform's token and account
 * id with the mobile and its SMS code. All checks on these values happen elsewhere, since every
 * setter here only assigns.
 */
package com.zaltavan.ssydt.app.login.model;

/**
 * Request body that joins a third-party account to a mobile: the platform token, the mobile and
 * its SMS code, with the profile and device fields.
 */
public class ThreeRegisterEntity {

    /**
     * type : app
     * thirdAccount : string
     * token : string
     * mobile : string
     * vaildCode : string
     * nickname : string
     * imageUrl : string
     * terminal : Android
     * deviceCode : string
     * deviceType : string
     * deviceOperation : string
     * clientVersion : string
     */
    private String type;
    /**
     * A single field for the platform account id, unlike ThreeLoginEntity, which has separate
     * openid, unionid and uid fields; the caller picks which id to put here.
     */
    private String thirdAccount;
    /**
     * The platform token, which sits in the same request as the SMS code below.
     */
    private String token;
    private String mobile;
    /**
     * Keeps the vaildCode spelling used in RegisterEntity, so both bodies carry the SMS code under
     * the same key.
     */
    private String vaildCode;
    /**
     * Profile data sent with the join; both this and imageUrl may stay null.
     */
    private String nickname;
    private String imageUrl;
    /**
     * The device fields repeat those of the other request bodies one for one; keep them in step
     * when adding a field.
     */
    private String terminal;
    private String deviceCode;
    private String deviceType;
    private String deviceOperation;
    private String clientVersion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVaildCode() {
        return vaildCode;
    }

    public void setVaildCode(String vaildCode) {
        this.vaildCode = vaildCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceOperation() {
        return deviceOperation;
    }

    public void setDeviceOperation(String deviceOperation) {
        this.deviceOperation = deviceOperation;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
